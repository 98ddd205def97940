/*
 * Shows a list of HomeInfoList entries as one image each in a RecyclerView, and reports taps on an
 * image to an optional listener. setItems stores the list and redraws every row.
 * onCreateViewHolder inflates a HomeInfoNewPicHolder, and onBindViewHolder passes each such holder
 * to bindPicItem. bindPicItem builds the image URL for that position and wires the tap.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.recyclerview.viewholder.HomeInfoNewPicHolder;
import com.torritor.mixture.util.ImageUtils;

import java.util.List;

public class HomeInfoNewPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stays null until setItems is called; getItemCount reports 0 while it is null.
     */
    private List<HomeInfoList> items;

    /**
     * May stay null, in which case taps on an image do nothing.
     */
    private OnItemClickListener itemClickListener;

    public HomeInfoNewPicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeInfoNewPicHolder) {
            bindPicItem(((HomeInfoNewPicHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_info_new_pic, viewGroup, false);
        return new HomeInfoNewPicHolder(view);
    }

    public void setItems(List<HomeInfoList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void bindPicItem(HomeInfoNewPicHolder holder, final int position) {
        final HomeInfoList data = items.get(position);
        // With no first picture the URL stays empty, and ImageUtils gets an empty string together
        // with the default image as both of its fallback images.
        String url = "";
        if (data.getMessge_first_pic() != null) {
            // The URL joins the picture host, the item's picture path, "big_" and the file name;
            // for example, path a/ and file b.jpg give host + a/big_b.jpg.
            url = AppUrl.getPicUrl() + data.getMessge_first_pic_path();
            url = url + "big_" + data.getMessge_first_pic().getFile_url();
        }
        ImageUtils.loadImageWithPlaceholder(context, url, R.mipmap.image_default, R.mipmap.image_default, holder.iv_home_info_item);
        holder.iv_home_info_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position and data are captured when the row is bound, so the callback gets
                    // the values from this row's last bind.
                    itemClickListener.onItemClick(position, data);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeInfoList detail);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }
}
