/*
 * Shows the product category screen, with a grid of subclasses and a grid of seasons filled from
 * one network request. loadData sends the request. ProductClassLoadCallback merges the reply into
 * the fragment's subList and seasonList fields, keeping earlier selections by id, and then calls
 * showData. showData passes the lists to SubClassAdapter and SeasonAdapter, sets each adapter's
 * mode and the fold toggle, resizes the grids and picks which sections are visible. A tap on a
 * grid item calls the adapter's select method and opens ProductListActivity with that item's id,
 * and the search button opens SearchActivity.
 */
package com.torritor.mixture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductListActivity;
import com.torritor.mixture.activity.SearchActivity;
import com.torritor.mixture.adapter2.SeasonAdapter;
import com.torritor.mixture.adapter2.SubClassAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.entity.Season;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductClassFragment extends BaseFragment {

    @BindView(R.id.class1_layout)
    RelativeLayout class1_layout;
    @BindView(R.id.class4_layout)
    RelativeLayout class4_layout;
    @BindView(R.id.class1_all_tv)
    TextView class1_all_tv;
    @BindView(R.id.class4_all_tv)
    TextView class4_all_tv;
    @BindView(R.id.class1_all_layout)
    LinearLayout class1_all_layout;
    @BindView(R.id.class4_all_layout)
    LinearLayout class4_all_layout;
    @BindView(R.id.class1_gridview)
    GridView class1_gridview;
    @BindView(R.id.class4_gridview)
    GridView class4_gridview;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * class1Adapter feeds class1_gridview with Sub items and class4Adapter feeds class4_gridview
     * with Season items; both stay null until initViews creates them.
     */
    private SubClassAdapter class1Adapter;
    private SeasonAdapter class4Adapter;
    /**
     * These fields are package-private so ProductClassLoadCallback can read and replace them. They
     * hold the latest server lists with their select flags, which the next load copies over by id.
     */
    List<Sub> subList;
    List<Season> seasonList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_class;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        title_tv.setText(AppPreferences.getShopSysName());
        ViewUtils.adjustLayoutHeight(getActivity(), top_layout, 43, false);
        ViewUtils.setViewHeightToStatusBar(getActivity(), top_view);

        class1Adapter = new SubClassAdapter(activity);
        class4Adapter = new SeasonAdapter(activity);

        class1_gridview.setAdapter(class1Adapter);
        class4_gridview.setAdapter(class4Adapter);
        class1Adapter.setShowImages(true);

        // Both grids keep two layout columns; the adapter's own column count is a separate value
        // that the fragment compares against 1, 2 and 3 to drive the fold toggle.
        class1_gridview.setNumColumns(2);
        class4_gridview.setNumColumns(2);

        // The constructor overload that takes SubClassAdapter or SeasonAdapter decides which
        // adapter field is set, and so which branch onItemClick takes.
        class1_gridview.setOnItemClickListener(new GridItemClickListener(class1Adapter, class1_all_layout, class1_all_tv, class1_gridview, 1));
        class4_gridview.setOnItemClickListener(new GridItemClickListener(class4Adapter, class4_all_layout, class4_all_tv, class4_gridview, 4));
        // The toggle switches class1Adapter's column count between 1 and 3; see
        // AllToggleClickListener.
        class1_all_layout.setOnClickListener(new AllToggleClickListener(class1Adapter, class1_all_layout, class1_all_tv, class1_gridview));

    }

    /**
     * This only refreshes the subclass grid. The null check covers a call made before initViews
     * has created the adapter.
     */
    @Override
    public void initListeners() {
        if (class1Adapter != null)
            class1Adapter.notifyDataSetChanged();
    }

    /**
     * Start with empty, non-null lists. ProductClassLoadCallback loops over seasonList without a
     * null check, and GridItemClickListener indexes both lists.
     */
    @Override
    protected void initData() {
        subList = new ArrayList<>();
        seasonList = new ArrayList<>();
    }


    /**
     * Each tap flips the subclass adapter between column count 1 and 3, updates the label and
     * resizes the grid. Example with five subs: from count 1 a tap sets 3 and the label reads
     * fold, and the next tap sets 1 and it reads unfold. At count 2, which showData sets when a
     * subclass was selected, the mode stays the same and only the height is recomputed.
     */
    class AllToggleClickListener implements View.OnClickListener {

        private SubClassAdapter subAdapter;
        private LinearLayout allLayout;
        private TextView allTv;
        private GridView gridView;

        public AllToggleClickListener(SubClassAdapter subAdapter, LinearLayout allLayout, TextView allTv, GridView gridView) {
            this.subAdapter = subAdapter;
            this.allLayout = allLayout;
            this.allTv = allTv;
            this.gridView = gridView;
        }

        @Override
        public void onClick(View view) {
            if (subAdapter.getColumnCount() == 1) {
                subAdapter.setColumnCount(3);
                updateToggle(subAdapter, allLayout, allTv);
            } else if (subAdapter.getColumnCount() == 3) {
                subAdapter.setColumnCount(1);
                updateToggle(subAdapter, allLayout, allTv);
            }
            // The height is recomputed on every tap, even when the count was neither 1 nor 3.
            ViewUtils.setGridViewHeight(gridView, 2, DensityUtil.dpToPx(15.0F));
        }

        /**
         * This applies the same rules as the fragment's own updateToggle. The toggle hides at
         * three subs or fewer, a count that includes the leading all-categories entry, and for any
         * count other than 1 or 3.
         */
        private void updateToggle(SubClassAdapter adapter, LinearLayout layout, TextView toggleText) {
            if (adapter.getColumnCount() == 1) {
                if (adapter.getSubs().size() <= 3) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    toggleText.setText(LangUtils.getLangByKey("unfold"));
                }
            } else if (adapter.getColumnCount() == 3) {
                if (adapter.getSubs().size() <= 3) {
                    layout.setVisibility(android.view.View.GONE);
                } else {
                    layout.setVisibility(android.view.View.VISIBLE);
                    toggleText.setText(LangUtils.getLangByKey("fold"));
                }
            } else if (adapter.getColumnCount() == 2) {
                layout.setVisibility(android.view.View.GONE);
            } else {
                layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens the product list for the tapped row: a subclass passes its id and class level as
     * "class_id" and "level", a season its id as "season_value".
     */
    class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        /**
         * Exactly one of subAdapter and seasonAdapter is set, by whichever constructor ran; the
         * other stays null.
         */
        private SubClassAdapter subAdapter;
        private SeasonAdapter seasonAdapter;
        private LinearLayout allLayout;
        private TextView allTv;
        private GridView gridView;

        public GridItemClickListener(SubClassAdapter subAdapter, LinearLayout allLayout, TextView allTv, GridView gridView, int sflag) {
            this.subAdapter = subAdapter;
            this.allLayout = allLayout;
            this.allTv = allTv;
            this.gridView = gridView;
        }

        public GridItemClickListener(SeasonAdapter seasonAdapter, LinearLayout allLayout, TextView allTv, GridView gridView, int sflag) {
            this.seasonAdapter = seasonAdapter;
            this.allLayout = allLayout;
            this.allTv = allTv;
            this.gridView = gridView;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {


            if (subAdapter != null)
                subAdapter.selectItem(2, position);
            else if (seasonAdapter != null)
                seasonAdapter.selectSeason(2, position);
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            if (subAdapter != null) {
                // position indexes the fragment's subList, which is the same list object handed to
                // class1Adapter in showData. The all-categories entry at position 0 sends an empty
                // class_id and an empty level.
                Sub sub = subList.get(position);
                intent.putExtra("class_id", sub.getId());
                intent.putExtra("level", sub.getClass_level());
            } else {
                // A season opens all categories in that season.
                intent.putExtra("class_id", "");
                intent.putExtra("level", "");
                // showData's loop has already removed the id "0" seasons from this same list
                // object, so positions match the list given to class4Adapter.
                intent.putExtra("season_value", seasonList.get(position).getId());
            }
            startActivity(intent);

        }

    }


    @OnClick(R.id.search_btn)
    void search() {
        LoginNavigator.launchActivity(activity, SearchActivity.class);
    }

    /**
     * The first load starts once the host activity exists, with the loading indicator shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(true);
    }

    /**
     * refresh only decides whether the loading indicator appears. It is stored in the callback so
     * that a retry after auto-login reloads the same way, and each callback outcome ends in either
     * dismissLoading or a new loadData.
     */
    public void loadData(final boolean refresh) {
        if (refresh) showLoading();
        NetManager.doGet(AppUrl.getProductClassUrl(), new ProductClassLoadCallback(this, refresh));
    }

    /**
     * @param isSelectSub    选中子类
     * @param isSelectSeason 选中季节
     */
    final void showData(List<Sub> subList, List<Season> seasonList, boolean isSelectSub, boolean isSelectSeason, int flag) {
        // The load callback always sends a sub list that starts with the all-categories entry, so
        // this return is not reached from there.
        if (subList.isEmpty() && seasonList.isEmpty()) return;
        // The adapters exist only after initViews; before that, nothing is pushed.
        if (class1Adapter == null || class4Adapter == null) return;

        // Flag 1 fills only the subclass grid, and flags 3 and 4 fill both grids. Any other flag
        // changes no adapter but still reaches updateLayoutVisibility.
        switch (flag) {
            case 1://子类
                // A carried-over subclass selection sets count 2, which hides the fold toggle.
                // Otherwise count 1 shows the unfold label when there are more than three subs.
                if (isSelectSub) {
                    class1Adapter.setColumnCount(2);
                } else {
                    class1Adapter.setColumnCount(1);
                }
                class1Adapter.setSubs(subList);

                updateToggle(class1Adapter, class1_all_layout, class1_all_tv);
                ViewUtils.setGridViewHeight(class1_gridview, 2, DensityUtil.dpToPx(15.0F));
                break;


            case 4://季节
            case 3://季节
                if (isSelectSub) {
                    class1Adapter.setColumnCount(2);
                } else {
                    class1Adapter.setColumnCount(1);
                }
                class1Adapter.setSubs(subList);

                // Unlike case 1, this path does not call updateToggle, so the toggle keeps
                // whatever visibility it already had.
                ViewUtils.setGridViewHeight(class1_gridview, 2, DensityUtil.dpToPx(15.0F));

                if (isSelectSeason) {
                    class4Adapter.setDisplayMode(2);
                } else {
                    class4Adapter.setDisplayMode(1);
                }

                //移除season 0 数据
                for (int i = 0; i < seasonList.size(); i++) {
                    Season season = seasonList.get(i);
                    if ("0".equals(season.getId())) {
                        seasonList.remove(i);
                        i--;
                    }
                }
                class4Adapter.setSeasons(seasonList);
                ViewUtils.setGridViewHeight(class4_gridview, 2, DensityUtil.dpToPx(15.0F));
                break;
        }

        updateLayoutVisibility(flag);
    }

    /**
     * Example: at count 1 with 5 subs the toggle shows and reads unfold, and at count 3 with 5
     * subs it reads fold. With 3 subs or fewer, at count 2, or at any other count, it is hidden.
     */
    private void updateToggle(SubClassAdapter adapter, LinearLayout layout, TextView toggleText) {
        if (adapter.getColumnCount() == 1) {
            if (adapter.getSubs().size() <= 3) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                toggleText.setText(LangUtils.getLangByKey("unfold"));
            }
        } else if (adapter.getColumnCount() == 3) {
            if (adapter.getSubs().size() <= 3) {
                layout.setVisibility(android.view.View.GONE);
            } else {
                layout.setVisibility(android.view.View.VISIBLE);
                toggleText.setText(LangUtils.getLangByKey("fold"));
            }
        } else if (adapter.getColumnCount() == 2) {
            layout.setVisibility(android.view.View.GONE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Flags 1 and 2 show only the subclass section, while 3 and 4 show both sections. Any other
     * value leaves visibility as it was.
     */
    private void updateLayoutVisibility(int flag) {
        if (flag == 1) {
            class1_layout.setVisibility(View.VISIBLE);
            class4_layout.setVisibility(View.GONE);
        } else if (flag == 2) {
            class1_layout.setVisibility(View.VISIBLE);
            class4_layout.setVisibility(View.GONE);
        } else if (flag == 3) {
            class1_layout.setVisibility(View.VISIBLE);
            class4_layout.setVisibility(View.VISIBLE);
        } else if (flag == 4) {
            class1_layout.setVisibility(View.VISIBLE);
            class4_layout.setVisibility(View.VISIBLE);
        }
    }
}
