/*
 * Shows a list of HomeInfoPic thumbnails, each loaded from the picture host plus pathPrefix plus
 * "small_" plus the file name. On a tap it calls the shared HomeInfoAdapter.PicClickListener in
 * one of two modes fixed at construction. With useFixedIndex it passes fixedIndex and the tapped
 * position. Otherwise it passes the tapped position and the URLs of all pictures in the list.
 * setPics replaces the list and redraws every row.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.entity.info.HomeInfoPic;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.recyclerview.viewholder.HomeInfoPicHolder;
import com.torritor.mixture.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeInfoPic> pics;

    private String pathPrefix;
    private HomeInfoAdapter.PicClickListener clickListener;
    /**
     * Chooses the click mode for the adapter's whole life; fixedIndex is read only when this is
     * true.
     */
    private boolean useFixedIndex;
    private int fixedIndex;

    public HomeInfoPicAdapter(Context context, String pathPrefix, boolean useFixedIndex, int fixedIndex) {
        this.context = context;
        this.pathPrefix = pathPrefix;
        this.useFixedIndex = useFixedIndex;
        this.fixedIndex = fixedIndex;
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeInfoPicHolder) {
            bindPicItem(((HomeInfoPicHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_info_pic, viewGroup, false);
        return new HomeInfoPicHolder(view);
    }

    public void setClickListener(HomeInfoAdapter.PicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPics(List<HomeInfoPic> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    private void bindPicItem(HomeInfoPicHolder holder, final int position) {
        // Each bind reads pics directly, so pics must be non-null once rows exist; setPics keeps
        // the two in step.
        HomeInfoPic data = pics.get(position);
        String url = AppUrl.getPicUrl() + pathPrefix;
        url = url + "small_" + data.getFile_url();
        ImageUtils.loadImageWithDefault(context, url, 5, holder.sdv_item_pic);
        // The full URL list is rebuilt on every bind so the listener gets every picture in list
        // order; for example, three pictures give three URLs, and a tap on the second passes
        // position 1 with all three.
        final List<String> urls = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            urls.add(AppUrl.getPicUrl() + pathPrefix + "small_" + pics.get(i).getFile_url());
        }
        holder.sdv_item_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (useFixedIndex) {
                        // In fixed mode the listener gets fixedIndex first and the tapped position
                        // second, and no URL list.
                        clickListener.onPicClick(fixedIndex, position);
                    } else {
                        clickListener.onPicsClick(position, urls);
                    }
                }
            }
        });
    }
}
