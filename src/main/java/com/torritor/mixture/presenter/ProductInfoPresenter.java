/*
 * Drives a product detail screen and its color/size order grid, then writes the chosen quantities
 * to local LitePal storage as cart rows. bindDetailList and bindDetail first fill details, the
 * picture list and the price fields. loadProductInfo then fetches the full product for the current
 * detail and, through bindProduct, builds colorList from its sale storages, restoring counts saved
 * earlier. Grid callbacks route through updateColorNum and updateSizeNum, which clamp the value,
 * move the "ditto" marker to the next row and call refreshSummary to push totals to the activity.
 * addToCart replaces this product's stored rows with the rows that have a positive count.
 */
package com.torritor.mixture.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.torritor.mixture.activity.InfoProductActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseInitializer;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.entity.info.HomeInfoListDetail;
import com.torritor.mixture.entity.info.HomeInfoPic;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.entity.product.ProductInfo;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.NumberInputPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class ProductInfoPresenter extends BaseInitializer {

    private InfoProductActivity activity;

    /**
     * One entry per color. Each entry holds a header SaleStorage plus its size rows sorted by
     * name, as built by groupByColor.
     */
    private List<HomeInfoProductColor> colorList;

    /**
     * Flattened size rows of colorList. refreshSummary rebuilds this list, and restoreSelectNum
     * reads it to carry counts into a rebuilt grid.
     */
    private List<SaleStorage> selectedStorages;
    private ProductRS productInfo;
    /**
     * The last count set on a color (or, below, a size) row. The ditto action copies this value
     * into the next row.
     */
    private String colorSelectNum;
    private String sizeSelectNum;
    /**
     * Computed by bindDetail from the current detail item. Both bindProduct and the totals read
     * it, so bindDetail must run before loadProductInfo.
     */
    private String finalPrice;

    private List<HomeInfoListDetail> details;
    private String originPrice;
    private String discount;
    private List<String> picUrls;

    public ProductInfoPresenter(Object container) {
        super(container);
    }

    public List<HomeInfoListDetail> getDetails() {
        return details == null ? new ArrayList<HomeInfoListDetail>() : details;
    }


    /**
     * 加载产品信息
     */
    public void loadProductInfo() {
        // details must already be set by bindDetailList. An empty list sends no request.
        if (details.isEmpty())
            return;

        activity.showLoading();
        int current_position = activity.getCurrentPosition();
        HomeInfoListDetail detailItem = details.get(current_position);
        String url = AppUrl.getProductInfoUrl() + "/id/" + detailItem.getProduct_id();
        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                activity.dismissLoading();
            }

            @Override
            public void onSuccess(String json) {
                ProductInfo info = JsonParser.parserJson(json, ProductInfo.class);
                if (info != null) {
                    // On a 999 status the session is renewed and the whole load is repeated, which
                    // shows the loading view again.
                    if (info.getStatus() == 999) {
                        LoginNavigator.autoLogin(activity, false, new NetCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                loadProductInfo();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                activity.dismissLoading();
                            }
                        });

                    } else {
                        if (info.getStatus() == 1) {
                            productInfo = info.getRs();
                            productInfo.setSystem_id(AppPreferences.getShopSysId());
                            productInfo.setUser_id(AppPreferences.getUserId());

                            List<SaleStorage> storages = productInfo.getSale_storage();
                            // A product that is not pre-sell counts as removed when it is off
                            // shelf, has no storage rows, or is hidden. Pre-sell products always
                            // reach bindProduct.
                            if (productInfo.getIs_pre_sell() == 0 && ("0".equals(productInfo.getShelf()) || storages.isEmpty() || "2".equals(productInfo.getTo_hide()))) {
                                ToastUtils.showToast(LangUtils.getLangByKey("product_has_been_removed"));
                            } else {
                                bindProduct(storages);
                            }
                        }

                        // This runs for every non-999 status, including success, so the server's
                        // info text is always shown.
                        ToastUtils.showToast(info.getInfo());
                        activity.dismissLoading();
                    }
                } else {
                    activity.dismissLoading();
                }
            }
        });
    }


    /**
     * 更新选中数和总数
     */
    public void refreshSummary() {
        // Rebuilding selectedStorages first keeps it in step with the counts the view is about to
        // show.
        setStorages(null);
        activity.updateColors(colorList);

        if (ConfigManager.getConfig().getSale().getColor().equals("1")
                && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            if (colorList.isEmpty()) return;
            String total = "0";
            for (HomeInfoProductColor colorBean : colorList) {
                List<SaleStorage> sizes = colorBean.getSize();
                for (SaleStorage sizeBean : sizes) {
                    int num = sizeBean.getSelectNum();
                    total = DecimalUtils.addDecimals(total, num + "");
                }
            }
            // The summed piece count is priced at finalPrice. Only the promotion rules in
            // bindDetail change finalPrice.
            String amount = DecimalUtils.multiplyDecimals(total, finalPrice);

            activity.setTotals(total, amount);
        }
    }

    public List<SaleStorage> getSelectedStorages() {
        return selectedStorages == null ? new ArrayList<SaleStorage>() : selectedStorages;
    }

    public List<HomeInfoProductColor> getColorList() {
        return colorList == null ? new ArrayList<HomeInfoProductColor>() : colorList;
    }

    public List<String> getPicUrls() {
        return picUrls == null ? new ArrayList<String>() : picUrls;
    }

    private void bindProduct(List<SaleStorage> storages) {
        String pic_url = "";
        if (productInfo.getPics() != null && !productInfo.getPics().isEmpty()) {
            pic_url = AppUrl.getPicUrl() + productInfo.getPics_path() + "big_" + productInfo.getPics().get(0).getFile_url();
        }
        String store = "0";
        List<SaleStorage> tempStorage = productInfo.getSale_storage();
        for (SaleStorage temp : tempStorage) {
            // Stock shown in the popup is the sum of dml_quantity over every storage row.
            store = DecimalUtils.addDecimals(store, temp.getDml_quantity());
        }
        activity.bindPopUpInfo(productInfo.getProduct_name(), pic_url, finalPrice, originPrice, discount, store, productInfo.getIs_new());

        if (ConfigManager.getConfig().getSale().getColor().equals("1")
                && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            // The color/size grid and its callbacks exist only when both sale config flags are
            // "1". Otherwise only the popup header is bound.
            colorList = buildColorList(storages);

            refreshSummary();
            activity.setColorData(colorList);
            activity.setSelection(new ViewUpdater() {
                @Override
                public void onColorStep(int position, String text) {
                    // A step passes a delta that is added to the current total. Ditto and typed
                    // input instead set the value outright.
                    updateColorNum(position, text, true);
                }

                @Override
                public void onColorDitto(int position) {
                    updateColorNum(position, colorSelectNum, false);
                }

                @Override
                public void onColorNumClick(TextView textView, final int position) {
                    ViewUtils.showTipPopup(activity, textView, new NumberInputPopup.NumberCallback() {
                        @Override
                        public void onNumberInput(float number) {
                            updateColorNum(position, number + "", false);
                        }
                    });
                }

                @Override
                public void onSizeStep(int parentPosition, int childPosition, String num) {
                    updateSizeNum(parentPosition, childPosition, num, true);
                }

                @Override
                public void onSizeDitto(int parentPosition, int childPosition) {
                    updateSizeNum(parentPosition, childPosition, sizeSelectNum, false);
                }

                @Override
                public void onSizeNumClick(TextView sizeNum, final int parentPosition, final int childPosition) {
                    ViewUtils.showTipPopup(activity, sizeNum, new NumberInputPopup.NumberCallback() {
                        @Override
                        public void onNumberInput(float number) {
                            updateSizeNum(parentPosition, childPosition, number + "", false);
                        }
                    });
                }
            });
        }
    }

    private void onColorChanged(int position) {
        SaleStorage checked = colorList.get(position).getColor();

        clearDitto(false);
        // The header's total becomes the value that onColorDitto copies into the next color.
        colorSelectNum = checked.getTotalSelectNum();

        int lastColorPosition = colorList.size() - 1;
        // The last color has no next row, so its marker is hidden. Otherwise the next color shows
        // the ditto action.
        if (position == lastColorPosition) {
            checked.setShow_ditto(false);
        } else {
            SaleStorage nextColorBean = colorList.get(position + 1).getColor();
            nextColorBean.setShow_ditto(true);
        }
        refreshSummary();
    }

    private void restoreSelectNum(List<SaleStorage> storages) {
        for (SaleStorage item : storages) {
            // This runs after the database restore in buildColorList, so counts still held in
            // memory win over saved ones when keys match.
            if (selectedStorages != null && selectedStorages.size() > 0) {
                for (int i = 0; i < selectedStorages.size(); i++) {
                    SaleStorage selectItem = selectedStorages.get(i);
                    String selectKey = selectItem.getKey();
                    String key = item.getKey();
                    int select_num = selectItem.getSelectNum();
                    if (!TextUtils.isEmpty(selectKey) && key.equals(selectKey)) {
                        item.setSelectNum(select_num);
                    }
                }
            }
        }
    }

    private List<HomeInfoProductColor> buildColorList(List<SaleStorage> storages) {
        String userId = AppPreferences.getUserId();
        for (SaleStorage item : storages) {
            // The key joins user, product, color, size and capability with "!". addToCart builds
            // the same format, so saved rows can be matched back to live ones.
            String key = userId + "!" + item.getProduct_id() + "!" + item.getColor_id()
                    + "!" + item.getSize_id() + "!" + item.getDml_capability();
            item.setKey(key);
        }

        // Counts saved for this system, user and product are copied onto the freshly fetched rows
        // with equal keys.
        List<SaleStorage> dbStorages = LitePal
                .where("system_id = ? and user_id = ? and product_id = ?",
                        AppPreferences.getShopSysId(), userId, productInfo.getProduct_id())
                .find(SaleStorage.class);
        if (dbStorages != null && !dbStorages.isEmpty()) {
            for (int i = 0; i < dbStorages.size(); i++) {
                SaleStorage dbStorage = dbStorages.get(i);
                String key = dbStorage.getKey();
                for (int j = 0; j < storages.size(); j++) {
                    SaleStorage current = storages.get(j);
                    String actualKey = current.getKey();
                    if (key.equals(actualKey)) {
                        current.setSelectNum(dbStorage.getSelectNum());
                    }
                }
            }
        }

        restoreSelectNum(storages);

        return groupByColor(storages);
    }


    public void setStorages(List<SaleStorage> storages) {
        // The old list is emptied first. With null, it is refilled from colorList; otherwise the
        // given list replaces it and colorList is regrouped from it.
        selectedStorages.clear();
        if (storages == null) {
            for (int i = 0; i < colorList.size(); i++) {
                HomeInfoProductColor color = colorList.get(i);
                List<SaleStorage> sizes = color.getSize();
                selectedStorages.addAll(sizes);
            }
        } else {
            this.selectedStorages = storages;
            colorList = groupByColor(storages);
        }
    }

    @Override
    protected void init(Object container) {
        activity = (InfoProductActivity) container;
        colorList = new ArrayList<>();
        selectedStorages = new ArrayList<>();
    }

    public List<HomeInfoProductColor> groupByColor(List<SaleStorage> storages) {
        List<HomeInfoProductColor> resultList = new ArrayList<>();
        // The LinkedHashMap keeps first-seen color order. resultList grows in that same order, so
        // the index walk below pairs each map entry with its header.
        Map<String, List<SaleStorage>> colorsMap = new LinkedHashMap<>();
        for (SaleStorage item : storages) {
            String colorKey = item.getProduct_id() + "#" + item.getColor_id();
            if (colorsMap.containsKey(colorKey)) {
                colorsMap.get(colorKey).add(item);
            } else {
                List<SaleStorage> colorsGroups = new ArrayList<>();
                HomeInfoProductColor color = new HomeInfoProductColor();
                // The header is the first storage of its color. That same object also heads that
                // color's size list, so header flags and totals are set on a row that is also in
                // sizes.
                color.setColor(item);
                colorsGroups.add(item);
                colorsMap.put(colorKey, colorsGroups);
                resultList.add(color);
            }
        }

        int index = 0;
        for (Map.Entry<String, List<SaleStorage>> colorsEntry : colorsMap.entrySet()) {
            HomeInfoProductColor color = resultList.get(index);
            index++;
            List<SaleStorage> colors = colorsEntry.getValue();

            Map<String, List<SaleStorage>> sizesMap = new LinkedHashMap<>();
            List<SaleStorage> sizes = new ArrayList<>();
            for (SaleStorage temp : colors) {
                // Only the first storage per color/size pair goes into sizes. Later rows with the
                // same pair are kept only in sizesMap and do not reach the result.
                String sizeKey = temp.getColor_id() + "#" + temp.getSize_id();
                if (sizesMap.containsKey(sizeKey)) {
                    sizesMap.get(sizeKey).add(temp);
                } else {
                    List<SaleStorage> sizeGroups = new ArrayList<>();
                    sizeGroups.add(temp);
                    sizesMap.put(sizeKey, sizeGroups);
                    sizes.add(temp);
                }
            }
            Collections.sort(sizes, new Comparator<SaleStorage>() {
                @Override
                public int compare(SaleStorage o1, SaleStorage o2) {
                    // Sizes are compared by upper-cased name as text. For example, "10" sorts
                    // before "9", and "l" and "L" compare equal.
                    return o1.getSize_name().toUpperCase().compareTo(o2.getSize_name().toUpperCase());
                }
            });
            int total = 0;
            for (SaleStorage temp : sizes) {
                total += temp.getSelectNum();
            }
            // For example, sizes with counts 2 and 3 give a header total of "5".
            color.getColor().setTotalSelectNum(total + "");
            color.setSize(sizes);
        }
        // The natural ordering of HomeInfoProductColor is applied only after the index-based
        // pairing above, which depends on the original order.
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * 绑定产品详情列表
     */
    public void bindDetailList(HomeInfoList item, int index) {
        details = item.getDetail();
        activity.setTitle(item.getTitle());
        activity.setPicTotal(details.size() + "");

        picUrls = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            List<HomeInfoPic> pics = details.get(i).getPics();
            if (pics != null && !pics.isEmpty()) {
                String pic_url = pics.get(0).getFile_url();
                if (!StringUtils.isEmpty(pic_url)) {
                    // Only the first picture of each detail is used, with the fixed upload path
                    // and the "big_" prefix.
                    pic_url = AppUrl.getPicUrl() + "/Runtime/Uploads/Product/big_" + pic_url;
                    picUrls.add(pic_url);
                } else {
                    picUrls.add(pic_url);
                }
            } else {
                // An empty string keeps picUrls the same length as details, so positions match.
                picUrls.add("");
            }
        }

        activity.setPicUrls(picUrls);
        activity.setPicPosition(index);
        bindDetail(index);
    }

    public void bindDetail(int index) {

        HomeInfoListDetail detailItem = details.get(index);
        String productNo = detailItem.getProduct_no();
        String productName = detailItem.getProduct_name();
        finalPrice = detailItem.getEdml_sale_price();
        originPrice = "";
        discount = "";

        // Promotion rule "2" uses the straight-down price and rule "3" applies a discount in
        // tenths. For any other rule, originPrice is filled but the price stays the same.
        if (detailItem.getIs_promotion().equals("1")) {
            originPrice = detailItem.getEdml_sale_price();
            if (detailItem.getPromotion_product_rule().equals("2")) {
                finalPrice = detailItem.getEdml_straight_down();
            } else if (detailItem.getPromotion_product_rule().equals("3")) {
                // Worked example: price 50 with discount "8" gives 50 * 8 / 10 = 40. Then 8 * 10 =
                // 80, and 100 - 80 gives the label "-20%".
                float discountFloat = NumberUtils.parseFloatOrZero(detailItem.getEdml_promotion_discount());
                finalPrice = StringUtils.formatFloatWithScale((NumberUtils.parseFloatOrZero(detailItem.getEdml_sale_price()) * discountFloat / 10), ConfigManager.getConfig().getPrice_length());
                discountFloat *= 10;
                String discount_num = StringUtils.floatToString(Float.parseFloat(StringUtils.formatDecimal(100 - discountFloat, 2)));
                discount = "-" + discount_num + "%";
            }
        }

        activity.bindProductInfo(index, productNo, productName, finalPrice, originPrice, discount);

    }

    private void updateColorNum(int position, String number, boolean isAdd) {
        HomeInfoProductColor homeInfoProductColor = colorList.get(position);
        SaleStorage color = homeInfoProductColor.getColor();

        String num = StringUtils.stripCurrencySymbols(number);
        // A step adds its delta to the color's current total, for example +1 on "4" gives "5".
        if (isAdd)
            num = DecimalUtils.addDecimals(num, color.getTotalSelectNum());

        float value = Float.parseFloat(num);
        // Negatives become "0", and a value of 10000 becomes 9999.
        if (value < 0)
            num = "0";
        else if (value >= 10000)
            num = DecimalUtils.subtractDecimals(num, "1");

        // Only the header total changes here. The size counts under that color are left as they
        // were.
        color.setTotalSelectNum(num);

        onColorChanged(position);
    }

    private void updateSizeNum(int parentPosition, int childPosition, String number, boolean isAdd) {
        HomeInfoProductColor homeInfoProductColor = colorList.get(parentPosition);
        SaleStorage color = homeInfoProductColor.getColor();

        List<SaleStorage> sizes = colorList.get(parentPosition).getSize();
        SaleStorage childData = sizes.get(childPosition);

        String num = StringUtils.stripCurrencySymbols(number);
        if (isAdd)
            num = DecimalUtils.addDecimals(num, childData.getSelectNum() + "");

        float value = Float.parseFloat(num);
        if (value < 0)
            num = "0";
        else if (value >= 10000)
            num = DecimalUtils.subtractDecimals(num, "1");


        // Size counts are kept as integers, while color totals are kept as strings.
        childData.setSelectNum(Integer.valueOf(num));

        // The color total is recomputed from its sizes, so a size edit overrides any value typed
        // on the color row.
        int totalNum = 0;
        for (SaleStorage storage : sizes) {
            totalNum += storage.getSelectNum();
        }
        color.setTotalSelectNum(totalNum + "");

        onSizeChanged(parentPosition, childPosition);
    }

    private void onSizeChanged(int parentPosition, int childPosition) {
        List<SaleStorage> sizes = colorList.get(parentPosition).getSize();
        clearDitto(false);
        SaleStorage size = sizes.get(childPosition);
        sizeSelectNum = size.getSelectNum() + "";
        int lastColorPosition = colorList.size() - 1;
        int lastSizePosition = sizes.size() - 1;

        // The ditto marker moves through the grid as if it were one list: to the next size in the
        // same color, then to the first size of the next color, and not past the final size.
        // groupByColor gives every color at least one size, so get(0) has a row.
        if (parentPosition == lastColorPosition && childPosition == lastSizePosition) {
            SaleStorage checkSize = colorList.get(parentPosition).getSize().get(childPosition);
            checkSize.setShow_ditto(false);
        } else if (childPosition == lastSizePosition) {
            SaleStorage nextColorSize = colorList.get(parentPosition + 1).getSize().get(0);
            nextColorSize.setShow_ditto(true);
        } else {
            SaleStorage nextSize = colorList.get(parentPosition).getSize().get(childPosition + 1);
            nextSize.setShow_ditto(true);
        }

        refreshSummary();
    }


    /**
     * Resets every ditto marker in the grid. Passing true also refreshes totals and the view.
     */
    public void clearDitto(boolean updateView) {
        if (colorList.size() > 0) {
            for (HomeInfoProductColor color : colorList) {
                color.getColor().setShow_ditto(false);
                List<SaleStorage> sizes = color.getSize();
                for (SaleStorage size : sizes) {
                    size.setShow_ditto(false);
                }
            }
        }

        if (updateView)
            refreshSummary();
    }


    /**
     * 添加到购物车
     */
    public void addToCart() {
        String sys_id = AppPreferences.getShopSysId();
        String userId = AppPreferences.getUserId();
        List<SaleStorage> allStorage = new ArrayList<>();
        for (int i = 0; i < colorList.size(); i++) {
            List<SaleStorage> size = colorList.get(i).getSize();
            allStorage.addAll(size);
        }

        //补全字段
        for (int i = 0; i < allStorage.size(); i++) {
            SaleStorage item = allStorage.get(i);
            item.setUser_id(userId);
            item.setSystem_id(sys_id);
            item.setProduct_name(productInfo.getProduct_name());
            item.setProduct_no(productInfo.getProduct_no());
            item.setProduct_id(productInfo.getProduct_id());
            // Each row is priced at the current finalPrice, not at a per-row price.
            item.setRealPrice(Float.valueOf(finalPrice));
            item.setSelect(true);

            String key = userId + "!" + item.getProduct_id() + "!" + item.getColor_id()
                    + "!" + item.getSize_id() + "!" + item.getDml_capability();
            item.setKey(key);

            if (productInfo.getPics() != null && productInfo.getPics().size() != 0) {
                String pic_url = AppUrl.getPicUrl() + productInfo.getPics_path()
                        + "big_" + productInfo.getPics().get(0).getFile_url();
                item.setImage_path(pic_url);
            }
        }

        List<SaleStorage> selectList = new ArrayList<>();
        String total = "";
        for (int i = 0; i < allStorage.size(); i++) {
            // Only rows with a positive count become cart entries.
            if (allStorage.get(i).getSelectNum() > 0) {
                SaleStorage storage = allStorage.get(i);
                selectList.add(storage);
                String amount = DecimalUtils.multiplyDecimals(storage.getSelectNum() + "", finalPrice);
                total = DecimalUtils.addDecimals(total, amount);
            }
        }

        if (selectList.size() == 0) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_add_product_first"));
        } else {
            // Any stored copy of this product is replaced by a new instance parsed from
            // productInfo's JSON.
            LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?", sys_id, AppPreferences.getUserId(), productInfo.getProduct_id());
            ProductRS productRS = JsonParser.parserJson(JsonParser.createJson(productInfo), ProductRS.class);
            productRS.save();

            List<SaleStorage> dbSelectedList = LitePal
                    .where("system_id = ? and user_id = ? and product_id = ?", sys_id, AppPreferences.getUserId(), productInfo.getProduct_id())
                    .find(SaleStorage.class);

            // Saved rows whose key matches any current row are deleted, including rows whose count
            // is now 0, so those leave the cart.
            for (SaleStorage item : dbSelectedList) {
                for (SaleStorage storage : allStorage) {
                    if (storage.getKey().equals(item.getKey())) {
                        item.delete();
                    }
                }
            }

            // A JSON round trip gives new objects, which are then saved as fresh rows.
            String saleStorage = JsonParser.createJson(selectList);
            List<SaleStorage> selects = JsonParser.parserJson(saleStorage, new TypeToken<ArrayList<SaleStorage>>() {
            }.getType());
            LitePal.saveAll(selects);
            ToastUtils.showToast(LangUtils.getLangByKey("sfy_add_shopping_cart"));

            activity.animatePopUpClose();
        }
    }
}
