/*
 * Shows home info posts in a RecyclerView, one HomeInfoHolder row per post. setItems swaps in the
 * whole list and redraws, then bindItem fills each row. A row gets its title, a pin icon, a time,
 * an HTML body in a WebView and an expandable text copy with a more/less button. Pictures show as
 * one image or as a three-column grid backed by HomeInfoPicAdapter. Picture taps go to the
 * PicClickListener. Link taps inside the WebView open a confirm dialog and then an external view
 * intent.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter.SpacingItemDecoration;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.entity.info.HomeInfoListDetail;
import com.torritor.mixture.entity.info.HomeInfoPic;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.recyclerview.viewholder.HomeInfoHolder;
import com.torritor.mixture.util.DateUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.view.ExpandTextView;
import com.torritor.mixture.view.HintDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setItems runs; getItemCount and getItems treat null as empty, and bindItem only
     * runs once rows exist.
     */
    private List<HomeInfoList> items;
    /**
     * Optional; when it is null, a tap on the single-picture view does nothing.
     */
    private PicClickListener listener;

    public HomeInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds HomeInfoHolder, so every bound row takes this branch.
        if (holder instanceof HomeInfoHolder) {
            bindItem((HomeInfoHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_home_info, parent, false);
        return new HomeInfoHolder(view);

    }

    public List<HomeInfoList> getItems() {
        // Before setItems this returns a fresh empty list, so adding to it does not reach the
        // adapter; once set, the adapter's own list is returned.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<HomeInfoList> items) {
        this.items = items;
        // The caller's list is kept by reference, so later edits to it show only after another
        // setItems or notify call.
        notifyDataSetChanged();
    }

    private void bindItem(final HomeInfoHolder holder, int position) {
        // The footer view appears only under the last row; with 5 items, only position 4 shows it.
        if (position == items.size() - 1) {
            holder.view_item.setVisibility(View.VISIBLE);
        } else {
            holder.view_item.setVisibility(View.GONE);
        }
        final HomeInfoList list = items.get(position);

        holder.tv_item_name.setText(StringUtils.unescapeHtml(list.getTitle()));
        // getIs_top must not be null; the value "1" marks a pinned post.
        if (list.getIs_top().equals("1")) {
            holder.iv_item_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_top.setVisibility(View.GONE);
        }
        holder.tv_item_time.setText(DateUtil.formatDateTime(list.getPush_time()));
        // Hidden first; only the ExpandTextView callbacks below make it visible again.
        holder.ib_item_text_more.setVisibility(View.GONE);

        // 设置WebView
        setupWebView(holder);

        // WebView 加载内容
        String fullHtml = StringUtils.buildHtmlPage(list.getContent());
        holder.web_item.loadDataWithBaseURL("file:///android_asset/", fullHtml, "text/html", "utf-8", null);


        // 设置展开文字
        holder.tv_item_text.setContent(StringUtils.unescapeHtml(list.getContent()), list.isExpanded(), new ExpandTextView.ExpandListener() {
            @Override
            public void onNoOverflow() {
                holder.ib_item_text_more.setVisibility(View.GONE);
            }

            @Override
            public void onCollapsed() {
                holder.ib_item_text_more.setVisibility(View.VISIBLE);
                setMoreIcon(holder, false);
            }

            @Override
            public void onExpanded() {
                holder.ib_item_text_more.setVisibility(View.VISIBLE);
                setMoreIcon(holder, true);
            }
        });
        // Both the text and the button flip the expanded flag stored on the model, so the state
        // survives recycling and setContent restores it on the next bind.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.setExpanded(!list.isExpanded());
                holder.tv_item_text.setChanged(list.isExpanded());
            }
        };
        holder.ib_item_text_more.setOnClickListener(clickListener);
        holder.tv_item_text.setOnClickListener(clickListener);

        // 设置图片
        if (list.getPush_type().equals("2")) {
            // Push type "2" shows the post's own pictures; getPush_type and getPic must not be
            // null.
            if (!list.getPic().isEmpty()) {
                // A single picture uses the image view with its small_ thumbnail: pics path "p/"
                // and file "a.jpg" give the picture base URL followed by "p/small_a.jpg".
                if (list.getPic().size() == 1) {
                    holder.sdv_item_pic.setVisibility(View.VISIBLE);
                    holder.rv_item_pic.setVisibility(View.GONE);
                    final String picUrl = AppUrl.getPicUrl() + list.getPics_path() + "small_" + list.getPic().get(0).getFile_url();
                    // 加载图片
                    ImageUtils.loadImageWithDefault(context, picUrl, 5, holder.sdv_item_pic);

                    // A tap sends just this thumbnail URL, with start index 0, through
                    // onPicsClick.
                    final List<String> pics = new ArrayList<>();
                    pics.add(picUrl);
                    holder.sdv_item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPicsClick(0, pics); // 回调点击事件
                            }
                        }

                    });
                } else {
                    holder.sdv_item_pic.setVisibility(View.GONE);
                    holder.rv_item_pic.setVisibility(View.VISIBLE);
                    // 设置列表
                    if (!list.getPic().isEmpty()) {
                        // isSmall is false for the post's own pictures and true for the push type
                        // "3" thumbnails.
                        setupPicList(holder, position, list.getPics_path(), false, list.getPic());
                    }
                }
            } else {
                holder.sdv_item_pic.setVisibility(View.GONE);
                holder.rv_item_pic.setVisibility(View.GONE);
            }
        } else if (list.getPush_type().equals("3")) {
            // Push type "3": one thumbnail per detail, taken from the detail's first picture; with
            // no details no picture view shows. getDetail must not be null.
            holder.sdv_item_pic.setVisibility(View.GONE);
            holder.rv_item_pic.setVisibility(View.VISIBLE);

            List<HomeInfoListDetail> details = list.getDetail();
            if (!details.isEmpty()) {
                List<HomeInfoPic> pics = new ArrayList<>();
                // The grid uses one path for every thumbnail, taken from the first detail.
                final String pics_path = details.get(0).getPics_path();

                // Exactly one entry is added per detail, so grid index i matches detail i; a
                // detail with null or empty pics gets a placeholder with an empty file_url.
                for (int i = 0; i < details.size(); i++) {
                    List<HomeInfoPic> detailPics = details.get(i).getPics();
                    // 如果当前 detail 的 pic 为空，补空数据
                    if (detailPics != null) {
                        if (detailPics.isEmpty()) {
                            HomeInfoPic emptyPic = new HomeInfoPic();
                            emptyPic.setFile_url(""); // 设置空图片链接
                            pics.add(emptyPic);
                        } else {
                            pics.add(detailPics.get(0));
                        }
                    } else {
                        HomeInfoPic emptyPic = new HomeInfoPic();
                        emptyPic.setFile_url(""); // 设置空图片链接
                        pics.add(emptyPic);
                    }
                }

                // 设置图片列表
                setupPicList(holder, position, pics_path, true, pics);

            } else {
                // Overrides the VISIBLE set above when there are no details.
                holder.rv_item_pic.setVisibility(View.GONE);
            }
        } else {
            // Any other push type shows no picture view.
            holder.sdv_item_pic.setVisibility(View.GONE);
            holder.rv_item_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind and reapplies settings and clients to the recycled WebView. bindItem
     * calls it before the content load, so that load already uses these settings.
     */
    private void setupWebView(final HomeInfoHolder holder) {
        final WebSettings webSettings = holder.web_item.getSettings();

        // 允许 WebView 使用 JavaScript 脚本
        webSettings.setJavaScriptEnabled(true); // 根据需求启用或禁用 JavaScript

        webSettings.setUseWideViewPort(true); // 适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true); // 内容适应屏幕宽度

        // 设置文字编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // 禁用密码保存
        webSettings.setSavePassword(false);

        // 禁止页面脚本访问本地文件
        webSettings.setAllowFileAccess(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Both setters exist only from API 16, hence the guard.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 支持自动适配字号
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 4.4 以上优先使用 TEXT_AUTOSIZING
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            // 4.4 以下使用 SINGLE_COLUMN
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // 以兼容模式加载混合内容（适用于 API 21 以上）
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The check is strictly greater than LOLLIPOP, so this runs from API 22 up.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        // Fixed at 100 percent, so the system font-size setting does not scale the page text.
        webSettings.setTextZoom(100);
        holder.web_item.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Every navigation, link taps included, is caught here; the page stays put and
                // only the dialog's confirm opens the URL.
                HintDialog hintDialog = new HintDialog(context);
                hintDialog.setMessage("查看链接？");
                hintDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(android.net.Uri.parse(url.replace("file:///android_asset/", url.contains("https://") ? "" : "https://")));

                        context.startActivity(intent);
                    }
                });
                hintDialog.show();
                // 返回 true 表示当前 WebView 不加载该URL，确认后交由外部浏览器打开
                return true;
            }
        });
        holder.web_item.setWebChromeClient(new WebChromeClient());
    }


    private void setMoreIcon(final HomeInfoHolder holder, boolean isOpen) {
        if (isOpen) {
            holder.ib_item_text_more.setImageResource(R.mipmap.ic_text_open); // 展开的图标
        } else {
            holder.ib_item_text_more.setImageResource(R.mipmap.ic_text_close); // 收起的图标
        }
    }

    /**
     * Runs on each bind of a multi-picture row and builds a new grid layout manager and a new
     * HomeInfoPicAdapter each time.
     */
    private void setupPicList(HomeInfoHolder holder, int position, String pics_path, boolean isSmall, List<HomeInfoPic> pic) {
        holder.rv_item_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 3));

        // The RecyclerView is recycled along with its row, so the decoration is added only once;
        // otherwise the spacing would stack on every bind.
        if (holder.rv_item_pic.getItemDecorationCount() == 0) {
            holder.rv_item_pic.addItemDecoration(new SpacingItemDecoration(10, 10, 0, 10, 0, 10));
        }

        HomeInfoPicAdapter adapter = new HomeInfoPicAdapter(context, pics_path, isSmall, position);
        holder.rv_item_pic.setAdapter(adapter);

        // The listener is handed over at bind time, so a later setPicListener reaches this grid
        // only after the row binds again.
        adapter.setClickListener(listener);
        adapter.setPics(pic);
    }

    /**
     * onPicsClick gets a start index and the list of picture URLs to show, as the single-picture
     * tap sends it.
     */
    public interface PicClickListener {
        void onPicClick(int pos, int index);

        void onPicsClick(int pos, List<String> pics);
    }

    public void setPicListener(PicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids shift when rows are inserted or removed.
        return position;
    }
}
