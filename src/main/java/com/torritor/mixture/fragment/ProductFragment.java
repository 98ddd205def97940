/*
 * Shows a paged product list as either a one-column list or a two-column grid, with a sort bar on
 * top and a category/season filter in a drawer owned by the host activity. Sort clicks, sidebar
 * confirm and pull-to-refresh reset paging and call loadProducts. loadProducts posts the map from
 * buildRequestParams, which also advances pageNumber, and on success appends the page to the
 * shared products list. It then pushes that list to both adapters through refreshAdapters, which
 * reapplies the current mode through switchViewMode. The filter button fetches the category tree
 * with loadClassFilters, keeps earlier selections by id, and fills the drawer grids through
 * applyFilterData. A response status of 999 runs an auto-login and then repeats the same request.
 */
package com.torritor.mixture.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductListActivity;
import com.torritor.mixture.activity.SearchActivity;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductListAdapter;
import com.torritor.mixture.adapter2.SeasonAdapter;
import com.torritor.mixture.adapter2.SubClassAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.entity.Season;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductClass;
import com.torritor.mixture.entity.product.ProductListItem;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views marked with BindView are bound by ButterKnife from getLayoutId's layout; the drawer views
 * are looked up by hand in initFilterView from a separate layout added to the host activity's
 * right frame.
 */
public class ProductFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout_pic)
    RefreshLayout refresh_layout_pic;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.sort_list_tv)
    TextView sort_list_tv;
    @BindView(R.id.iv_list_type)
    ImageView iv_sort;
    @BindView(R.id.sort_type_layout)
    LinearLayout sort_type_layout;
    @BindView(R.id.integrated_sort_tv)
    TextView integrated_sort_tv;
    @BindView(R.id.new_product_tv)
    TextView new_product_tv;
    @BindView(R.id.price_high2low_tv)
    TextView price_high2low_tv;
    @BindView(R.id.price_low2high_tv)
    TextView price_low2high_tv;
    @BindView(R.id.filter_tv)
    TextView filter_tv;
    @BindView(R.id.product_view)
    View mProductView;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.sales_tv)
    TextView sales_tv;

    /**
     * True shows refresh_layout_pic and recycler_view_pic (grid), false shows refresh_layout and
     * recycler_view (list); read from AppPreferences in initData and written back whenever
     * switchViewMode toggles it.
     */
    private boolean picMode;    //图片模式

    /**
     * initListView and initPicView each store their wrapper here, so after initViews the field
     * holds the grid's wrapper; each RecyclerView keeps the wrapper it was given in setAdapter.
     */
    private RecyclerAdapterWithHF wrapperAdapter;
    private ProductAdapter picAdapter;  //图片模式adapter
    private ProductListAdapter listAdapter; //列表模式adapter

    /**
     * One list serves both modes: it is emptied on a reload or refresh, extended page by page in
     * loadProducts, and handed to both adapters by refreshAdapters.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Latest category list from the server; the select flags on its entries carry the sidebar
     * choice, and loadClassFilters copies them onto a newly fetched list by matching ids.
     */
    private List<Sub> subs;
    private List<Season> seasons;

    /**
     * Non-empty classId makes buildRequestParams send this class directly and ignore the sidebar;
     * the confirm button clears it along with classLevel and seasonValue.
     */
    private String classId; //点击二级目录传过来的一级菜单id
    private String classLevel;  //点击二级目录传过来的一级菜单层级
    private String seasonValue; //点击季节传过来的季节id

    /**
     * An empty orderType or sortField is left out of the request map entirely, as with the "sales"
     * tab, which passes an empty sort.
     */
    private String orderType = "";  //榜单排序类型 composite , sales , price , shelf
    private String sortField = "";  //用户手工选择排序类型，asc - 从小到大排序，desc - 从大到小排序

    /**
     * Number of the last page asked for; 0 means none yet. buildRequestParams pre-increments it,
     * so a reset to 0 makes the next request ask for page 1, and a failed request decrements it
     * back.
     */
    private int pageNumber = 0;
    /**
     * Set once pageNumber reaches the server's totalPages; it stops the scroll listeners from
     * loading further until a reset clears it.
     */
    private boolean noMorePages = false;
    /**
     * Armed after every response or failure and disarmed by a scroll listener as soon as it starts
     * a request, so at most one load-more is started per response.
     */
    private boolean canLoadMore = false;
    /**
     * Set with noMorePages and cleared after the end-of-list toast, so that toast shows once per
     * reached end.
     */
    private boolean showNoDataHint = false;

    /**
     * Each scroll listener records the first visible position of its own view; switchViewMode
     * scrolls the view being shown to the position saved from the view being left.
     */
    private int listScrollPos = 0;  //图片模式记住列表位置
    private int picScrollPos = 0;  //列表模式记住图片位置

    /**
     * True from the start of loadProducts until either callback returns; only the list-mode scroll
     * listener checks it.
     */
    private boolean requesting = false; //是否有请求正在进行中

    /**
     * All drawer fields below are assigned in initFilterView and stay null before it runs.
     */
    private RelativeLayout class1Layout; //一级分类容器
    private LinearLayout class1AllLayout; //全部按钮所在容器
    private TextView class1AllTv; //全部按钮文字
    private GridView class1Grid; //一级分类gridview
    private SubClassAdapter classAdapter1;   //一级分类adapter
    private RelativeLayout class2Layout; //二级分类容器
    private LinearLayout class2AllLayout; //全部按钮所在容器
    private TextView class2AllTv; //全部按钮文字
    private GridView class2Grid; //二级分类gridview
    private SubClassAdapter classAdapter2;   //二级分类adapter
    private RelativeLayout class3Layout; //三级分类容器
    private LinearLayout class3AllLayout; //全部按钮所在容器
    private TextView class3AllTv; //全部按钮文字
    private GridView class3Grid; //三级分类gridview
    private SubClassAdapter classAdapter3;   //三级分类adapter
    private RelativeLayout class4Layout; //季节分类容器
    private LinearLayout class4AllLayout; //全部按钮所在容器
    private TextView class4AllTv; //全部按钮文字
    private GridView class4Grid; //季节分类gridview
    private SeasonAdapter seasonAdapter;   //季节分类adapter
    private TextView restartTv; //重置按钮
    private TextView confirmTv; //确认按钮
    private TextView refineTv;  //“提炼”字样
    private TextView categoryTag; //分类的标签
    private TextView secondaryCategoryTag; //二级分类的标签
    private TextView tertiaryCategoryTag; //三级分类的标签
    private TextView seasonTag; //季节分类的标签

    private View filterView;    //侧边栏视图控件

    @OnClick(R.id.back_btn)
    void back() {
        // Finishes the host activity, which closes this screen.
        getActivity().finish();
    }

    @OnClick(R.id.iv_list_type)
    public void changeType() {
        // false means toggle: the mode flips, is saved, and the other view is shown at the
        // matching scroll position.
        switchViewMode(false);
    }

    @OnClick(R.id.scan_btn)
    void scan() {
        // The camera check only exists on ProductListActivity; in any other host the button does
        // nothing.
        if (getActivity() instanceof ProductListActivity) {
            ((ProductListActivity) getActivity()).checkCamera();
        }
    }

    @OnClick(R.id.search_layout)
    void searchClick() {
        // Opens the search screen through LoginNavigator rather than starting it directly.
        LoginNavigator.launchActivity(activity, SearchActivity.class);
    }

    @OnClick({R.id.integrated_sort_layout, R.id.new_product_layout, R.id.price_high2low_layout, R.id.price_low2high_layout})
    void sortClick(RelativeLayout sortLayout) {   //综合，上新，价格
        // Each layout maps to its own TextView; selectSortOption then picks the order from that
        // view's text, not from the id.
        switch (sortLayout.getId()) {
            case R.id.integrated_sort_layout:
                selectSortOption(integrated_sort_tv);
                break;
            case R.id.new_product_layout:
                selectSortOption(new_product_tv);
                break;
            case R.id.price_high2low_layout:
                selectSortOption(price_high2low_tv);
                break;
            case R.id.price_low2high_layout:
                selectSortOption(price_low2high_tv);
                break;
        }
    }

    @OnClick(R.id.sales_layout)
    void saleClick() {  //销量
        // Closes the sort dropdown and highlights only the sales tab before reloading.
        sort_type_layout.setVisibility(View.GONE);
        ViewUtils.setTextColorRes(sort_list_tv, R.color.text_normal);
        ViewUtils.setTextColorRes(sales_tv, R.color.title_color);
        ViewUtils.setTextColorRes(filter_tv, R.color.text_normal);
        // An empty sort direction means no "sort" parameter is sent, only orderType "sales".
        setSortAndReload("sales", "");
    }

    @OnClick(R.id.sort_list_layout)
    void sortListClick() {  //展开或收起排序下拉
        // Colours are changed only when opening; closing leaves the highlight as it was.
        if (sort_type_layout.getVisibility() == View.VISIBLE) {
            sort_type_layout.setVisibility(View.GONE);
        } else {
            ViewUtils.setTextColorRes(sort_list_tv, R.color.title_color);
            ViewUtils.setTextColorRes(sales_tv, R.color.text_normal);
            ViewUtils.setTextColorRes(filter_tv, R.color.text_normal);
            sort_type_layout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.filter_layout)
    void filterClick() {    //筛选
        sort_type_layout.setVisibility(View.GONE);
        // The drawer is opened only after the category data arrives, inside loadClassFilters'
        // callbacks.
        loadClassFilters();
    }

    @OnClick(R.id.sort_type_layout)
    void sortTypeClick() {  //点击空白处隐藏下拉
        // The dropdown layout also acts as its own backdrop, so a tap outside the options hides
        // it.
        sort_type_layout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initData() {
        // The class id and level come from the arguments under the keys "class_id" and "level",
        // a season tapped on the category screen under "season_value".
        classId = getArguments().getString("class_id");
        classLevel = getArguments().getString("level");
        seasonValue = getArguments().getString("season_value");
        // The saved mode is restored here so the first load shows the layout the user last chose.
        picMode = AppPreferences.isImageType();
        sort_list_tv.setTextColor(getResources().getColor(R.color.title_color));
        // Both start empty; loadClassFilters relies on subs being empty to know it is the first
        // fetch and to preselect classId.
        subs = new ArrayList<>();
        seasons = new ArrayList<>();
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        ViewUtils.adjustLayoutHeight(getActivity(), mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(getActivity(), mProductView);

        // The list and grid are both built up front so switching modes only changes visibility;
        // the filter drawer is built last.
        initListView();
        initPicView();
        initFilterView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the superclass call the first page is requested with the composite order,
        // descending, which also sets the first sort state.
        super.onActivityCreated(savedInstanceState);
        //设置综合排序
        setSortAndReload("composite", "desc");
    }

    @Override
    public void initListeners() {
        //中英文方式
        mSearchTv.setText(LangUtils.getLangByKey("product_name") + "/" + LangUtils.getLangByKey("product_no"));
        LangUtils.setLangText("relevance", sort_list_tv);
        LangUtils.setLangText("popular", sales_tv);
        LangUtils.setLangText("relevance", integrated_sort_tv);
        LangUtils.setLangText("new_products", new_product_tv);
        LangUtils.setLangText("price_high_to_low", price_high2low_tv);
        LangUtils.setLangText("price_low_to_high", price_low2high_tv);
        LangUtils.setLangText("refine", filter_tv);
        // Adapters are redrawn so rows pick up texts for the current language as well.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        updateFilterLabels();
    }

    private void updateFilterLabels() {
        // The drawer labels exist only after initFilterView; seasonTag being set stands for all of
        // them being looked up, since they are found together.
        if (seasonTag != null) {
            LangUtils.setLangText("reset", restartTv);
            LangUtils.setLangText("confirm", confirmTv);
            LangUtils.setLangText("refine", refineTv);
            LangUtils.setLangText("category", categoryTag);
            LangUtils.setLangText("secondary_category", secondaryCategoryTag);
            LangUtils.setLangText("tertiary_category", tertiaryCategoryTag);
            LangUtils.setLangText("season", seasonTag);
        }
    }

    //上拉加载时请求产品列表数据的网络参数
    @NonNull
    private Map<String, String> buildRequestParams() {
        // targetId only records whether any filter is active, for the filter tab colour: empty
        // means none. Each call also advances pageNumber, so it must be called once per request.
        // Example: no passed class, level-2 grid active with ids "4" and "9" selected, no season:
        // class_id "4,9", class_level from that adapter, filter tab highlighted.
        String targetId;
        Map<String, String> map = new HashMap<>();
        // With orderType "price" and sortField "asc" the map gets both keys; with "sales" and ""
        // it gets only orderType.
        if (!StringUtils.isEmpty(orderType)) {
            map.put("orderType", orderType);
        }
        if (!StringUtils.isEmpty(sortField)) {
            map.put("sort", sortField);
        }
        SubClassAdapter filterAdapter = null;
        // No class passed in, so the sidebar decides; if no level is active in selected mode, no
        // class parameters are sent at all.
        if (TextUtils.isEmpty(classId)) {
            targetId = "";
            filterAdapter = getActiveClassAdapter();
            if (filterAdapter != null) {
                List<String> selectedIds = filterAdapter.getSelectedIds();
                // Ids are joined with commas and the last one gets none: ["3","7","9"] gives
                // "3,7,9"; an empty selection gives "".
                for (int i = 0; i < selectedIds.size(); i++) {//已选择的的标签
                    String string = selectedIds.get(i);
                    if (i == selectedIds.size() - 1) {
                        targetId += string;
                    } else {
                        targetId = targetId + string + ",";
                    }
                    //重新标记获取到的新数据中已标记的项
                    for (Sub sub : subs) {
                        if (string.equals(sub.getId())) {
                            sub.setSelect(true);
                        }
                    }
                }
                map.put("class_id", targetId);
                map.put("class_level", filterAdapter.getSelectedClassLevel());
            }
        } else {
            // A passed-in class is sent as is; targetId stays empty, so unless a season is set the
            // filter tab is not highlighted.
            targetId = "";
            map.put("class_id", classId);
            map.put("class_level", classLevel);
        }
        if (seasonAdapter != null && !StringUtils.isEmpty(seasonAdapter.getSelectedId())) {
            // A selected season overwrites targetId. This means the filter label below is
            // highlighted when either a class or a season is selected, but not for a class id
            // passed in from outside.
            targetId = seasonAdapter.getSelectedId();
            map.put("season_value", targetId);
            //重新标记获取到的新数据中已标记的项
            for (Season season : seasons) {
                if (targetId.equals(season.getId())) {
                    season.setSelect(true);
                }
            }
        } else if (!StringUtils.isEmpty(seasonValue)) {
            // A season passed in is used until the sidebar is confirmed.
            targetId = seasonValue;
            map.put("season_value", seasonValue);
        }
        if (StringUtils.isEmpty(targetId)) {    //请求的数据与标志按钮颜色
            ViewUtils.setTextColorRes(filter_tv, R.color.text_normal);
        } else {
            ViewUtils.setTextColorRes(filter_tv, R.color.text_high_light);
        }
        // Fixed page size of 20 rows per request.
        map.put("listRows", "20");
        // Pre-increment: pageNumber 0 sends "1" and leaves pageNumber at 1, which loadProducts
        // then compares against 1 to decide whether to replace or append.
        map.put("nextPage", ++pageNumber + "");
        return map;
    }

    private SubClassAdapter getActiveClassAdapter() {  //找到点击的是第几级分类
        // Checks the deepest level first; a level counts only when its container is visible and
        // its adapter is in column count 2, the mode applyFilterData uses for a level with a
        // selection.
        if (classAdapter3 != null && class3Layout.getVisibility() == View.VISIBLE && classAdapter3.getColumnCount() == 2) {
            return classAdapter3;
        } else if (classAdapter2 != null && class2Layout.getVisibility() == View.VISIBLE && classAdapter2.getColumnCount() == 2) {
            return classAdapter2;
        } else if (classAdapter1 != null && class1Layout.getVisibility() == View.VISIBLE && classAdapter1.getColumnCount() == 2) {
            return classAdapter1;
        }
        return null;
    }

    //获取筛选侧边栏的数据
    private void loadClassFilters() {
        // Loading is dismissed in every end branch except when auto-login succeeds, where the
        // repeated fetch finishes it.
        NetManager.doGet(AppUrl.getProductClassUrl(), new NetCallBack() {
            @Override
            public void onFail(Throwable t) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String json) {
                ProductClass productClass = JsonParser.parserJson(json, ProductClass.class);

                if (productClass != null) {
                    // Status 999 runs LoginNavigator.autoLogin; on its success the whole fetch
                    // starts over, on failure only the loading indicator is dismissed.
                    if (productClass.getStatus() == 999) {
                        LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable t) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String json) {
                                loadClassFilters();
                            }
                        });
                    } else {
                        List<Sub> list = productClass.getList();
                        if (list != null) {
                            boolean classSelected = false;
                            // For each new entry the old list is searched by id; classSelected
                            // becomes true if any carried-over entry was selected. Example: old id
                            // "5" selected, new list contains "5": the new "5" is selected and
                            // classSelected is true.
                            for (int i = 0; i < list.size(); i++) {
                                Sub subNew = list.get(i);
                                //先前已有的标签选中状态保留
                                for (int j = 0; j < subs.size(); j++) {
                                    Sub subOld = subs.get(j);
                                    if (subNew.getId().equals(subOld.getId())) {
                                        if (subOld.isSelect()) {
                                            classSelected = true;
                                        }
                                        subNew.setSelect(subOld.isSelect());
                                    }
                                }
                                //传入的分类默认选中
                                if (subs.isEmpty() && !TextUtils.isEmpty(classId) && subNew.getId().equals(classId)) {
                                    // Only on the first fetch is the passed-in class preselected;
                                    // this does not set classSelected.
                                    subNew.setSelect(true);
                                }
                            }
                            // The new objects replace the old so later flag changes and
                            // buildRequestParams act on what the grids show.
                            subs = list;

                            // Season selections are carried over the same way, by id, into the new
                            // season list.
                            List<Season> season = productClass.getSeason();
                            if (season != null) {
                                boolean seasonSelected = false;
                                //先前已有的标签选中状态保留
                                for (Season seasonNew : season) {
                                    for (Season seasonOld : seasons) {
                                        if (seasonNew.getId().equals(seasonOld.getId())) {
                                            if (seasonOld.isSelect()) {
                                                seasonSelected = true;
                                            }
                                            seasonNew.setSelect(seasonOld.isSelect());
                                        }
                                    }
                                }
                                seasons = season;

                                // With a season list, mode 4 shows level 1 and the season grid;
                                // classSelected is passed but case 4 does not use it.
                                applyFilterData(subs, seasons, classSelected, seasonSelected, 4);
                            } else {
                                // Without seasons only level 1 is shown; the seasons field keeps
                                // its previous list.
                                applyFilterData(subs, new ArrayList<Season>(), classSelected, false, 1);
                            }
                        }
                        // The drawer is opened here too, so it opens even when the category list
                        // is null.
                        if (getActivity() instanceof ProductListActivity) {
                            ((ProductListActivity) getActivity()).getDrawerLayout().openDrawer(Gravity.END);
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }

    private void initFilterView() {
        // Any earlier drawer content is removed first so only one filter layout sits in the
        // activity's right frame.
        if (getActivity() instanceof ProductListActivity) {
            ((ProductListActivity) getActivity()).getRightFrameLayout().removeAllViews();
            filterView = LayoutInflater.from(activity).inflate(R.layout.view_filter_class, null, false);
            ((ProductListActivity) getActivity()).getRightFrameLayout().addView(filterView);
        }

        class1Layout = (RelativeLayout) filterView.findViewById(R.id.class1_layout);
        class2Layout = (RelativeLayout) filterView.findViewById(R.id.class2_layout);
        class3Layout = (RelativeLayout) filterView.findViewById(R.id.class3_layout);
        class4Layout = (RelativeLayout) filterView.findViewById(R.id.class4_layout);
        class1AllLayout = (LinearLayout) filterView.findViewById(R.id.class1_all_layout);
        class2AllLayout = (LinearLayout) filterView.findViewById(R.id.class2_all_layout);
        class3AllLayout = (LinearLayout) filterView.findViewById(R.id.class3_all_layout);
        class4AllLayout = (LinearLayout) filterView.findViewById(R.id.class4_all_layout);
        class1Grid = (GridView) filterView.findViewById(R.id.class1_gridview);
        class2Grid = (GridView) filterView.findViewById(R.id.class2_gridview);
        class3Grid = (GridView) filterView.findViewById(R.id.class3_gridview);
        class4Grid = (GridView) filterView.findViewById(R.id.class4_gridview);
        class1AllTv = (TextView) filterView.findViewById(R.id.class1_all_tv);
        class2AllTv = (TextView) filterView.findViewById(R.id.class2_all_tv);
        class3AllTv = (TextView) filterView.findViewById(R.id.class3_all_tv);
        class4AllTv = (TextView) filterView.findViewById(R.id.class4_all_tv);
        // Three category grids share SubClassAdapter and the fourth uses SeasonAdapter; the season
        // grid gets an item listener but no expand toggle.
        classAdapter1 = new SubClassAdapter(activity);
        classAdapter2 = new SubClassAdapter(activity);
        classAdapter3 = new SubClassAdapter(activity);
        seasonAdapter = new SeasonAdapter(activity);
        class1Grid.setAdapter(classAdapter1);
        class2Grid.setAdapter(classAdapter2);
        class3Grid.setAdapter(classAdapter3);
        class4Grid.setAdapter(seasonAdapter);
        // Each grid's listener gets its own adapter, so a tap changes selection only within that
        // level.
        class1Grid.setOnItemClickListener(new FilterItemClickListener(classAdapter1, class1AllLayout, class1AllTv, class1Grid, 1));
        class2Grid.setOnItemClickListener(new FilterItemClickListener(classAdapter2, class2AllLayout, class2AllTv, class2Grid, 2));
        class3Grid.setOnItemClickListener(new FilterItemClickListener(classAdapter3, class3AllLayout, class3AllTv, class3Grid, 3));
        class4Grid.setOnItemClickListener(new FilterItemClickListener(seasonAdapter, class4AllLayout, class4AllTv, class4Grid, 4));
        // The "all" row under each category grid toggles between one row and the full grid for
        // that level.
        class1AllLayout.setOnClickListener(new FilterToggleListener(classAdapter1, class1AllLayout, class1AllTv, class1Grid));
        class2AllLayout.setOnClickListener(new FilterToggleListener(classAdapter2, class2AllLayout, class2AllTv, class2Grid));
        class3AllLayout.setOnClickListener(new FilterToggleListener(classAdapter3, class3AllLayout, class3AllTv, class3Grid));

        restartTv = (TextView) filterView.findViewById(R.id.restart_tv);
        confirmTv = (TextView) filterView.findViewById(R.id.OK_tv);
        refineTv = (TextView) filterView.findViewById(R.id.title_tv);
        categoryTag = (TextView) filterView.findViewById(R.id.class1_tag);
        secondaryCategoryTag = (TextView) filterView.findViewById(R.id.class2_tag);
        tertiaryCategoryTag = (TextView) filterView.findViewById(R.id.class3_tag);
        seasonTag = (TextView) filterView.findViewById(R.id.class4_tag);
        updateFilterLabels();
        // Clears every flag in both lists and redraws level 1 and the seasons unselected; products
        // are not reloaded until confirm is pressed.
        restartTv.setOnClickListener(new View.OnClickListener() {    //重置
            @Override
            public void onClick(View v) {
                for (Sub sub : subs) {
                    sub.setSelect(false);
                }
                for (Season season : seasons) {
                    season.setSelect(false);
                }
                applyFilterData(subs, seasons, false, false, 4);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {    //确定
            @Override
            public void onClick(View v) {
                // Clearing the passed-in class and season makes buildRequestParams read the
                // sidebar selection instead.
                classId = "";
                classLevel = "";
                seasonValue = "";
                // Reloading with the current order and direction restarts at page 1 with the
                // sidebar selection applied, then the drawer is closed.
                setSortAndReload(orderType, sortField);
                if (getActivity() instanceof ProductListActivity) {
                    ((ProductListActivity) getActivity()).getDrawerLayout().closeDrawers();
                }
            }
        });
    }

    private void initListView() {           //初始化列表模式, 上拉加载和下拉刷新
        // The list uses a vertical layout manager; its scroll listener below casts to
        // LinearLayoutManager accordingly.
        recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        listAdapter = new ProductListAdapter(activity);
        wrapperAdapter = new RecyclerAdapterWithHF(listAdapter);
        recycler_view.setAdapter(wrapperAdapter);

        refresh_layout.setRefreshEnable(true);//设置下拉刷新
        refresh_layout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // A pull-down reset keeps the sort and filter but restarts paging, so the next
                // request asks for page 1.
                pageNumber = 0;
                noMorePages = false;
                products.clear();
                refreshAdapters(products);
                loadProducts();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early while a request is running, so no positions are recorded and no
                // load-more starts then.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null || requesting) {
                    return;
                }
                // Saved so that switching to the grid can reopen at about the same item.
                listScrollPos = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more only when pages remain, the last product is visible, the user is
                // scrolling down and the previous response armed canLoadMore. Example: 20
                // products, last visible index 19, dy 12: page 2 is requested.
                if (!noMorePages && lastVisibleItemPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                    loadProducts();
                    canLoadMore = false;    //防止不断请求
                } else if (noMorePages && lastVisibleItemPosition == products.size() - 1 && showNoDataHint && pageNumber > 1) {   //第一页不显示
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                    showNoDataHint = false; //防止不断弹toast
                }
            }
        });
    }

    private void initPicView() {    //初始化图片模式, 上拉加载和下拉刷新
        // Two columns per row in the grid mode.
        recycler_view_pic.setLayoutManager(LayoutManagers.createGridLayoutManager(activity, 2));
        picAdapter = new ProductAdapter(activity);
        wrapperAdapter = new RecyclerAdapterWithHF(picAdapter);
        recycler_view_pic.setAdapter(wrapperAdapter);

        refresh_layout_pic.setRefreshEnable(true);//设置下拉刷新
        refresh_layout_pic.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                pageNumber = 0;
                noMorePages = false;
                products.clear();
                refreshAdapters(products);
                loadProducts();
            }
        });

        recycler_view_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Unlike the list listener, this one does not check requesting; canLoadMore alone
                // prevents repeated requests.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                picScrollPos = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Same load-more rule as the list: pages left, last item visible, scrolling down,
                // and armed.
                if (!noMorePages && lastVisibleItemPosition == products.size() - 1 && dy > 0 && canLoadMore) {
                    loadProducts();
                    canLoadMore = false;    //防止不断请求
                } else if (noMorePages && lastVisibleItemPosition == products.size() - 1 && showNoDataHint && pageNumber > 1) {//第一页不显示
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                    showNoDataHint = false; //防止不断弹toast
                }
            }
        });
    }

    /**
     * The lock covers building and sending the request; requesting and canLoadMore are what keep
     * scroll events from stacking requests while a response is pending.
     */
    private synchronized void loadProducts() {  //同样的请求不能不断进行
        requesting = true;
        showLoading();
        // buildRequestParams is evaluated here, so pageNumber is already advanced when either
        // callback runs.
        NetManager.doPost(AppUrl.getProductListUrl(), buildRequestParams(), new NetCallBack() {
            @Override
            public void onFail(Throwable t) {
                dismissLoading();
                // Both refresh layouts are finished because either may be the visible one.
                if (refresh_layout != null)
                    refresh_layout.finishRefresh(); //停止下拉刷新
                if (refresh_layout_pic != null)
                    refresh_layout_pic.finishRefresh(); //停止下拉刷新
                requesting = false;
                // The failed page is asked again by the next scroll to the end.
                pageNumber--;
                canLoadMore = true;
            }

            @Override
            public void onSuccess(String json) {
                if (refresh_layout != null)
                    refresh_layout.finishRefresh(); //停止下拉刷新
                if (refresh_layout_pic != null)
                    refresh_layout_pic.finishRefresh(); //停止下拉刷新
                requesting = false;
                ProductListItem productListItem = JsonParser.parserJson(json, ProductListItem.class);
                if (productListItem != null) {
                    if (productListItem.getStatus() == 999) {
                        // Before retrying after auto-login, pageNumber is decremented so the
                        // retry's pre-increment asks for the same page: 2 becomes 1 and the retry
                        // sends 2.
                        LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable t) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String json) {
                                pageNumber--;   //再加回来
                                loadProducts();
                            }
                        });
                    } else {
                        if (productListItem.getRs() != null && productListItem.getRs().getList() != null) {
                            // Page 1 replaces whatever the list still held; later pages are
                            // appended to it.
                            if (pageNumber == 1) {
                                products.clear();
                            }
                            products.addAll(productListItem.getRs().getList());
                            refreshAdapters(products);
                        } else {
                            // A response without a list still ends the refresh; on page 1 it
                            // leaves the view empty.
                            if (pageNumber == 1) {
                                products.clear();
                            }
                            refreshAdapters(products);
                        }
                        // This and onFail re-arm loading more. The scroll listeners disarm it
                        // when they fire, which allows one request per page.
                        canLoadMore = true;
                        // Example: totalPages "3" and pageNumber 3 stops further loads and arms
                        // the one-time end toast.
                        if (productListItem.getPageInfo() != null && pageNumber >= NumberUtils.parseIntOrZero(productListItem.getPageInfo().getTotalPages())) {
                            noMorePages = true;
                            showNoDataHint = true;
                            // Load-more is switched off on both refresh layouts, since both views
                            // show the same data.
                            if (picAdapter != null) {
                                refresh_layout_pic.setLoadMoreEnable(false);
                            }
                            if (listAdapter != null) {
                                refresh_layout.setLoadMoreEnable(false);
                            }
                        }

                        // An empty list after the merge shows the no-data toast once per response.
                        if (products.isEmpty()) {
                            ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                        }
                        dismissLoading();
                    }
                } else {
                    // An unparseable response empties both adapters with a new list; the products
                    // field keeps its items.
                    dismissLoading();
                    refreshAdapters(new ArrayList<Product>());
                    ToastUtils.showToast(LangUtils.getLangByKey("no_data"));
                }
            }
        });
    }

    private void refreshAdapters(List<Product> products) {  //加载数据之后刷新两种adapter
        // Both adapters get the same list so a mode switch shows the same products without another
        // request.
        if (picAdapter != null) {
            picAdapter.setProducts(products);
        }
        if (listAdapter != null) {
            listAdapter.setProducts(products);
        }
        // true redraws the current mode without toggling it or touching scroll positions.
        if (refresh_layout_pic != null && refresh_layout != null) {//需要根据状态决定显示哪种模式
            switchViewMode(true);
        }
    }

    public void switchViewMode(boolean firstLoad) {  //为true时只按当前模式刷新显示，为false时切换模式并保存
        // Only a user toggle flips the mode and stores it; refreshes keep it as it is.
        if (!firstLoad) {
            picMode = !picMode;
            AppPreferences.setImageType(picMode);
        }

        // Example: in list mode scrolled to position 25, a toggle sets picMode, shows the grid and
        // scrolls it to 25.
        if (picMode) {  //图片模式
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_text);

            if (!firstLoad) {   //还原到上一次的位置
                recycler_view_pic.scrollToPosition(listScrollPos);
            }
            refresh_layout_pic.setVisibility(View.VISIBLE);
            recycler_view_pic.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);

            if (listAdapter != null) {
                // The grid takes the list adapter's products so both modes stay in step.
                picAdapter.setProducts(listAdapter.getProducts());
            }
        } else {//列表模式
            ViewUtils.setImageDrawableRes(iv_sort, R.mipmap.ic_sort_img);

            // Rebuilds the list view if its adapter is missing before it is shown.
            if (listAdapter == null) {
                initListView();
            }
            if (!firstLoad) {   //还原到上一次的位置
                recycler_view.scrollToPosition(picScrollPos);
            }
            refresh_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            refresh_layout_pic.setVisibility(View.GONE);
            recycler_view_pic.setVisibility(View.GONE);

            if (picAdapter != null) {
                // The list takes the grid adapter's products, mirroring the grid branch.
                listAdapter.setProducts(picAdapter.getProducts());
            }
        }
    }

    private void selectSortOption(TextView textView) {        //点击排序选项后重新设置排序并重载
        // The chosen option's text becomes the dropdown title.
        sort_list_tv.setText(textView.getText().toString());
        sort_type_layout.setVisibility(View.GONE);
        // The order is picked by comparing the text with the localized strings; if none matches,
        // only the title changes and nothing is reloaded.
        if (textView.getText().toString().equals(LangUtils.getLangByKey("relevance"))) {
            setSortAndReload("composite", "desc");
        } else if (textView.getText().toString().equals(LangUtils.getLangByKey("new_products"))) {
            setSortAndReload("shelf", "desc");
        } else if (textView.getText().toString().equals(LangUtils.getLangByKey("price_high_to_low"))) {
            setSortAndReload("price", "desc");
        } else if (textView.getText().toString().equals(LangUtils.getLangByKey("price_low_to_high"))) {
            setSortAndReload("price", "asc");
        }
    }

    private void setSortAndReload(String newOrderType, String newSortField) {
        // The new order is stored before loadProducts so buildRequestParams reads it.
        orderType = newOrderType;
        sortField = newSortField;
        // Paging is reset and both adapters emptied before page 1 is requested.
        pageNumber = 0;
        noMorePages = false;
        products.clear();
        refreshAdapters(products);
        loadProducts();
        // Both views go back to the top, as the old positions no longer match the new order.
        recycler_view.scrollToPosition(0);
        recycler_view_pic.scrollToPosition(0);
    }


    /**
     * Used only by the three category levels; the season grid has no toggle.
     */
    class FilterToggleListener implements View.OnClickListener {   //右侧分类的切换收起与展开的显示处理
        private SubClassAdapter classAdapter;
        private LinearLayout layout;
        private TextView label;
        private GridView grid;

        public FilterToggleListener(SubClassAdapter classAdapter, LinearLayout layout, TextView label, GridView grid) {
            this.classAdapter = classAdapter;
            this.layout = layout;
            this.label = label;
            this.grid = grid;
        }

        @Override
        public void onClick(View v) {
            // Toggles between one row and three columns; column count 2, the selected mode, is
            // left as it is.
            if (classAdapter.getColumnCount() == 1) { //展开
                classAdapter.setColumnCount(3);
                updateExpandState(classAdapter, layout, label);
            } else if (classAdapter.getColumnCount() == 3) {  //收起
                classAdapter.setColumnCount(1);
                updateExpandState(classAdapter, layout, label);
            }
            // The grid height is recomputed after any change in column count so the drawer
            // resizes.
            ViewUtils.setGridViewHeight(grid, 3, DensityUtil.dpToPx(10.0F));
        }
    }

    /**
     * One of the two adapter fields is set, depending on the constructor used; the tap goes to
     * that adapter.
     */
    class FilterItemClickListener implements AdapterView.OnItemClickListener {  //点击条目后条目变为选中样式
        private SubClassAdapter classAdapter;
        private SeasonAdapter seasonAdapter;
        private LinearLayout layout;
        private TextView label;
        private GridView grid;

        public FilterItemClickListener(SubClassAdapter classAdapter, LinearLayout layout, TextView label, GridView grid, int filterClass) {
            this.classAdapter = classAdapter;
            this.layout = layout;
            this.label = label;
            this.grid = grid;

        }

        public FilterItemClickListener(SeasonAdapter seasonAdapter, LinearLayout layout, TextView label, GridView grid, int filterClass) {
            this.seasonAdapter = seasonAdapter;
            this.layout = layout;
            this.label = label;
            this.grid = grid;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The category adapter is told to select the item with mode 2; the season adapter
            // likewise.
            if (classAdapter != null) {
                classAdapter.selectItem(2, position);
            } else if (seasonAdapter != null) {
                seasonAdapter.selectSeason(2, position);
            }
        }
    }

    private void updateExpandState(SubClassAdapter classAdapter, LinearLayout layoutAll, TextView labelAll) {
        // The "all" row shows only with more than three items: one-row mode offers "unfold",
        // three-column mode offers "fold". Example: 5 items in one-row mode show "unfold"; 3 items
        // hide the row.
        if (classAdapter.getColumnCount() == 1) {//单排模式方式
            if (classAdapter.getSubs().size() <= 3) {
                layoutAll.setVisibility(View.GONE);
            } else {
                layoutAll.setVisibility(View.VISIBLE);
                labelAll.setText(LangUtils.getLangByKey("unfold"));
            }
        } else if (classAdapter.getColumnCount() == 3) {//三列模式方式
            if (classAdapter.getSubs().size() <= 3) {
                layoutAll.setVisibility(View.GONE);
            } else {
                layoutAll.setVisibility(View.VISIBLE);
                labelAll.setText(LangUtils.getLangByKey("fold"));
            }
        } else if (classAdapter.getColumnCount() == 2) {//选中模式方式
            // In selected mode and any other count the row is hidden.
            layoutAll.setVisibility(View.GONE);
        } else {
            layoutAll.setVisibility(View.GONE);
        }
    }

    private void applyFilterData(List<Sub> subs, List<Season> seasons, boolean classSelected, boolean seasonSelected, int filterClass) {
        // Nothing is shown and the drawer is not opened when there are neither categories nor
        // seasons.
        if (subs.isEmpty() && seasons.isEmpty()) {
            return;
        }
        int columnCount;
        // filterClass 1 to 3 fills that level's grid; 4 fills level 1 and the season grid.
        switch (filterClass) {
            case 1:
                // A level with a selection is put in column count 2, which getActiveClassAdapter
                // uses to find it; otherwise count 1.
                if (classSelected) {    //是否已经选中
                    columnCount = 2;
                } else {
                    columnCount = 1;
                }
                classAdapter1.setColumnCount(columnCount);
                classAdapter1.setSubs(subs);
                updateExpandState(classAdapter1, class1AllLayout, class1AllTv);
                ViewUtils.setGridViewHeight(class1Grid, 3, DensityUtil.dpToPx(10.0F));
                break;
            case 2:
                if (classSelected) {
                    columnCount = 2;
                } else {
                    columnCount = 1;
                }
                classAdapter2.setColumnCount(columnCount);
                classAdapter2.setSubs(subs);
                updateExpandState(classAdapter2, class2AllLayout, class2AllTv);
                ViewUtils.setGridViewHeight(class2Grid, 3, DensityUtil.dpToPx(10.0F));
                break;
            case 3:
                if (classSelected) {
                    columnCount = 2;
                } else {
                    columnCount = 1;
                }
                classAdapter3.setColumnCount(columnCount);
                classAdapter3.setSubs(subs);
                updateExpandState(classAdapter3, class3AllLayout, class3AllTv);
                ViewUtils.setGridViewHeight(class3Grid, 3, DensityUtil.dpToPx(10.0F));
                break;
            case 4:
                // Level 1 is set to one-row mode here regardless of classSelected, and its "all"
                // row is not updated.
                classAdapter1.setColumnCount(1);
                classAdapter1.setSubs(subs);
                ViewUtils.setGridViewHeight(class1Grid, 3, DensityUtil.dpToPx(10.0F));
                // Season display mode 2 when a season was carried over as selected, else 1.
                if (seasonSelected) {
                    seasonAdapter.setDisplayMode(2);
                } else {
                    seasonAdapter.setDisplayMode(1);
                }
                seasonAdapter.setSeasons(seasons);
                ViewUtils.setGridViewHeight(class4Grid, 3, DensityUtil.dpToPx(10.0F));
                break;
        }
        // Containers are shown or hidden to match the level just filled, then the drawer is
        // opened.
        showFilterLevel(filterClass);
        if (getActivity() instanceof ProductListActivity) {
            ((ProductListActivity) getActivity()).getDrawerLayout().openDrawer(Gravity.END);
        }

    }

    /**
     * Levels 1 to n are shown for n from 1 to 3. For 4, level 1 and the seasons are shown and
     * levels 2 and 3 are hidden.
     */
    private void showFilterLevel(int id) {  //只显示点击以下级分类的条目
        if (id == 1) {
            class1Layout.setVisibility(View.VISIBLE);
            class2Layout.setVisibility(View.GONE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.GONE);
        } else if (id == 2) {
            class1Layout.setVisibility(View.VISIBLE);
            class2Layout.setVisibility(View.VISIBLE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.GONE);
        } else if (id == 3) {
            class1Layout.setVisibility(View.VISIBLE);
            class2Layout.setVisibility(View.VISIBLE);
            class3Layout.setVisibility(View.VISIBLE);
            class4Layout.setVisibility(View.GONE);
        } else if (id == 4) {
            class1Layout.setVisibility(View.VISIBLE);
            class2Layout.setVisibility(View.GONE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.VISIBLE);
        }
    }

}
