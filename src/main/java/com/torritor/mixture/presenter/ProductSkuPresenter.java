/*
 * Drives a product popup. loadProduct fetches details through ProductInfoCallback, which calls
 * showProduct to work out price and stock. When the sale config has both color and size set to
 * "1", showProduct groups the sale rows into colors with sorted sizes. Quantities come back from
 * rows saved with LitePal and from the current storages, then change through ViewUpdater
 * callbacks; each change moves the ditto marker and calls refreshTotals. saveToCart stores the
 * product and every row with a quantity above zero. showProduct must run before the edit methods
 * and saveToCart, which read product and unitPrice.
 */
package com.torritor.mixture.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseInitializer;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.fragment.ProductPopFragment;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.view.NumberInputPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 商品弹窗 Presenter：加载商品详情、维护颜色/尺码数量、刷新合计并加入购物车。
 */
public class ProductSkuPresenter extends BaseInitializer {

    /**
     * Package-visible so ProductInfoCallback and RetryProductInfoCallback can reach the fragment.
     */
    ProductPopFragment fragment;

    /**
     * Set by ProductInfoCallback on status 1 or by setProduct; showProduct and saveToCart
     * dereference it.
     */
    ProductRS product;

    /**
     * 颜色列表
     */
    private List<HomeInfoProductColor> colors = new ArrayList<>();
    /**
     * 货品列表
     */
    List<SaleStorage> storages = new ArrayList<>();

    /**
     * 单价
     */
    private String unitPrice;
    /**
     * 最近输入的颜色/尺码数量，用于“同上”填充
     */
    private String colorNum, sizeNum;

    public ProductSkuPresenter(Object container) {
        super(container);
    }

    @Override
    protected void init(Object container) {
        // The container must be a ProductPopFragment, or the cast throws ClassCastException.
        this.fragment = (ProductPopFragment) container;
        this.colors = new ArrayList<>();
        this.storages = new ArrayList<>();
    }

    /**
     * 加载商品详情数据
     */
    public void loadProduct(String proId) {
        fragment.showLoading();
        // ProductInfoCallback keeps proId so that the retry after auto login can call this again.
        NetManager.doGet(AppUrl.getProductInfoUrl() + "/id/" + proId, new ProductInfoCallback(this, proId));
    }

    /**
     * 刷新合计数据
     */
    public void refreshTotals() {
        // Rebuilds storages from every size row in colors, so storages matches the edited
        // quantities after each refresh.
        setStorages(null);
        fragment.setColors(colors);
        // Totals are only worked out in color-plus-size mode with at least one color; otherwise
        // the fragment gets the colors but no totals.
        if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1") && !colors.isEmpty()) {
            String sum = "0";
            for (HomeInfoProductColor color : colors) {
                for (SaleStorage salestorage : color.getSize()) {
                    sum = DecimalUtils.addDecimals(sum, salestorage.getSelectNum() + "");
                }
            }
            // For example, colors with sizes 2 and 3, and 1, give a sum of 6, and the total is 6
            // times unitPrice.
            String totalPrice = DecimalUtils.multiplyDecimals(sum, unitPrice);

            fragment.bindTotals(sum, totalPrice);
        }
    }

    /**
     * With isAdd, the input is a delta added to the current color total; otherwise it is the new
     * value. The stripped text must parse as a float, or NumberFormatException is thrown.
     */
    private void updateColorTotal(int colorId, String num, boolean isAdd) {
        SaleStorage color = colors.get(colorId).getColor();
        num = StringUtils.stripCurrencySymbols(num);
        // A step of "-1" on a color total of "3" gives "2".
        if (isAdd) num = DecimalUtils.addDecimals(num, color.getTotalSelectNum());

        float value = Float.parseFloat(num);
        // A negative result becomes "0"; a result of 10000 becomes 9999.
        if (value < 0) num = "0";
        else if (value >= 10000) num = DecimalUtils.subtractDecimals(num, "1");

        // Only the color's total changes; its size rows keep their own quantities.
        color.setTotalSelectNum(num);
        updateColorDitto(colorId);
    }

    /**
     * Remembers the color's total for onColorDitto and moves the single ditto flag to the next
     * color; the last color gets none. clearDitto runs first so that only one flag is set.
     */
    private void updateColorDitto(int colorId) {
        SaleStorage color = colors.get(colorId).getColor();
        clearDitto(false);
        colorNum = color.getTotalSelectNum();
        if (colorId == colors.size() - 1) {
            color.setShow_ditto(false);
        } else {
            colors.get(colorId + 1).getColor().setShow_ditto(true);
        }
        refreshTotals();
    }

    private void updateSizeNum(int colorId, int position, String num, boolean isAdd) {
        SaleStorage color = colors.get(colorId).getColor();
        List<SaleStorage> sizeList = colors.get(colorId).getSize();
        SaleStorage size = sizeList.get(position);
        num = StringUtils.stripCurrencySymbols(num);
        // A step adds to the size's current quantity, so "1" on a quantity of 4 gives 5.
        if (isAdd) num = DecimalUtils.addDecimals(num, size.getSelectNum() + "");

        float value = Float.parseFloat(num);
        if (value < 0) num = "0";
        else if (value >= 10000) num = DecimalUtils.subtractDecimals(num, "1");

        size.setSelectNum(Integer.valueOf(num));

        // The color total is recounted from all of its sizes, such as 1, 4 and 0 giving "5". This
        // replaces any value that updateColorTotal set.
        int selectNum = 0;
        for (SaleStorage s : sizeList) {
            selectNum += s.getSelectNum();
        }
        color.setTotalSelectNum(selectNum + "");

        updateSizeDitto(colorId, position);
    }

    /**
     * Remembers the size's quantity for onSizeDitto and moves the ditto flag to the next size.
     * After a color's last size it moves to the first size of the next color, and after the very
     * last size it sets none.
     */
    private void updateSizeDitto(int colorId, int position) {
        List<SaleStorage> sizeList = colors.get(colorId).getSize();
        clearDitto(false);
        sizeNum = sizeList.get(position).getSelectNum() + "";
        if (colorId == colors.size() - 1 && position == sizeList.size() - 1) {
            colors.get(colorId).getSize().get(position).setShow_ditto(false);
        } else if (position == sizeList.size() - 1) {
            colors.get(colorId + 1).getSize().get(0).setShow_ditto(true);
        } else {
            colors.get(colorId).getSize().get(position + 1).setShow_ditto(true);
        }
        refreshTotals();
    }

    /**
     * Clears every color and size ditto flag; with isUpdate it also refreshes the totals.
     */
    public void clearDitto(boolean isUpdate) {
        if (colors.size() > 0) {
            for (HomeInfoProductColor color : colors) {
                color.getColor().setShow_ditto(false);
                for (SaleStorage storage : color.getSize()) {
                    storage.setShow_ditto(false);
                }
            }
        }
        if (isUpdate) {
            refreshTotals();
        }
    }

    /**
     * 将商品信息保存到购物车
     */
    public void saveToCart() {
        String systemId = AppPreferences.getShopSysId();
        String userId = AppPreferences.getUserId();

        // 整合所有尺码
        List<SaleStorage> list = new ArrayList<>();
        // Flattens every size row of every color, including those with no quantity, so all of them
        // get keys and product fields.
        for (int i = 0; i < colors.size(); i++) {
            list.addAll(colors.get(i).getSize());
        }

        for (int i = 0; i < list.size(); i++) {
            SaleStorage storage = list.get(i);
            storage.setUser_id(userId);
            storage.setSystem_id(systemId);
            storage.setProduct_name(product.getProduct_name());
            storage.setProduct_no(product.getProduct_no());
            storage.setProduct_id(product.getProduct_id());
            storage.setRealPrice(Float.valueOf(unitPrice));
            storage.setSelect(true);
            // Uses the same key format as prepareColors, so saved rows can be matched to the
            // popup's rows later.
            storage.setKey(userId + "!" + storage.getProduct_id() + "!" + storage.getColor_id() + "!" + storage.getSize_id() + "!" + storage.getDml_capability());
            if (product.getPics() != null && product.getPics().size() != 0)
                storage.setImage_path(AppUrl.getPicUrl() + product.getPics_path() + "big_" + product.getPics().get(0).getFile_url());
        }

        List<SaleStorage> storages = new ArrayList<>();
        String totalMoney = "";
        for (int i = 0; i < list.size(); i++) {
            // Only rows with a quantity above zero are saved.
            if (list.get(i).getSelectNum() > 0) {
                SaleStorage storage = list.get(i);
                storages.add(storage);
                totalMoney = DecimalUtils.addDecimals(totalMoney, DecimalUtils.multiplyDecimals(storage.getSelectNum() + "", unitPrice));
            }
        }
        // With nothing selected the method toasts and returns before touching the database.
        if (storages.size() == 0) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_add_product_first"));
            return;
        }
        // Replaces the stored product for this shop, user and product: the old rows are deleted
        // and a copy made through JSON is saved.
        LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?", systemId, AppPreferences.getUserId(), product.getProduct_id());
        String json = JsonParser.createJson(product);
        JsonParser.parserJson(json, ProductRS.class).save();

        // Deletes each stored row whose key matches any row of this product, including rows with
        // zero quantity, so a size set back to zero leaves the cart.
        List<SaleStorage> ss = LitePal.where("system_id = ? and user_id = ? and product_id = ?", systemId, AppPreferences.getUserId(), product.getProduct_id()).find(SaleStorage.class);
        for (SaleStorage storage : ss) {
            for (SaleStorage s : list) {
                String key = s.getKey();
                if (key.equals(storage.getKey())) storage.delete();
            }
        }
        // Saves JSON copies of the selected rows rather than the shown row objects.
        String storagesJson = JsonParser.createJson(storages);
        List<SaleStorage> saleStorages = JsonParser.parserJson(storagesJson, new TypeToken<ArrayList<SaleStorage>>() {
        }.getType());
        LitePal.saveAll(saleStorages);

        ToastUtils.showToast(LangUtils.getLangByKey("sfy_add_shopping_cart"));
        // true marks a successful add; every failure path in ProductInfoCallback passes false.
        fragment.hideWindow(true);
    }


    public List<SaleStorage> getStorages() {
        return storages == null ? new ArrayList<SaleStorage>() : storages;
    }

    public List<HomeInfoProductColor> getColors() {
        return colors == null ? new ArrayList<HomeInfoProductColor>() : colors;
    }

    public void setProduct(ProductRS t) {
        product = t;
    }

    public void showProduct(List<SaleStorage> list) {
        String imgUrl = "";
        if (product.getPics() != null && !product.getPics().isEmpty()) {
            imgUrl = AppUrl.getPicUrl() + product.getPics_path() + "big_" + product.getPics().get(0).getFile_url();
        }
        String stock = "0";
        // Stock is the sum of dml_quantity over all sale rows, so "3" and "5" give 8.
        for (SaleStorage storage : product.getSale_storage()) {
            stock = DecimalUtils.addDecimals(stock, storage.getDml_quantity());
        }
        unitPrice = product.getEdml_sale_price();
        String orgPrice = "";
        String discount = "";
        // With a promotion the sale price becomes the original price. Rule "2" uses the
        // straight-down price. With rule "3", a sale price of 200 and a discount of 8 give a unit
        // price of 200 × 8 / 10 = 160 and a label from 100 − 8 × 10 = 20. Other rules keep the
        // sale price as the unit price.
        if (product.getIs_promotion() == 1) {
            orgPrice = product.getEdml_sale_price();
            if (product.getPromotion_product_rule().equals("2")) {
                unitPrice = product.getEdml_straight_down();
            } else if (product.getPromotion_product_rule().equals("3")) {
                float dis = NumberUtils.parseFloatOrZero(product.getEdml_promotion_discount());
                unitPrice = StringUtils.formatFloatWithScale(NumberUtils.parseFloatOrZero(product.getEdml_sale_price()) * dis / 10, ConfigManager.getConfig().getPrice_length());
                discount = "-" + StringUtils.floatToString(Float.parseFloat(StringUtils.formatDecimal(100 - dis * 10, 2))) + "%";
            }
        }
        fragment.bindProductInfo(product.getProduct_name(), imgUrl, unitPrice, orgPrice, discount, stock, product.getIs_new());

        // 颜色+尺码
        if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            colors = prepareColors(list);
            refreshTotals();
            fragment.showWithColors(colors);

            // Steps pass a change (isAdd true). Ditto reuses the last remembered color or size
            // quantity, and popup input replaces the value.
            fragment.setColorListener(new ViewUpdater() {
                @Override
                public void onColorStep(int posi, String content) {
                    updateColorTotal(posi, content, true);
                }

                @Override
                public void onColorDitto(int posi) {
                    updateColorTotal(posi, colorNum, false);
                }

                @Override
                public void onColorNumClick(TextView tvNum, final int posi) {
                    ViewUtils.showTipPopup(fragment.getActivity(), tvNum, new NumberInputPopup.NumberCallback() {
                        @Override
                        public void onNumberInput(float f) {
                            updateColorTotal(posi, f + "", false);
                        }
                    });
                }

                @Override
                public void onSizeStep(int posi, int itemPosi, String content) {
                    updateSizeNum(posi, itemPosi, content, true);
                }

                @Override
                public void onSizeDitto(int posi, int itemPosi) {
                    updateSizeNum(posi, itemPosi, sizeNum, false);
                }

                @Override
                public void onSizeNumClick(TextView tvNum, final int posi, final int itemPosi) {
                    ViewUtils.showTipPopup(fragment.getActivity(), tvNum, new NumberInputPopup.NumberCallback() {
                        @Override
                        public void onNumberInput(float f) {
                            updateSizeNum(posi, itemPosi, f + "", false);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds each row's key, takes quantities first from saved LitePal rows for this shop, user
     * and product, and then from matching rows in storages. It then groups the rows by color.
     */
    private List<HomeInfoProductColor> prepareColors(List<SaleStorage> list) {
        String userId = AppPreferences.getUserId();
        for (SaleStorage salestorage : list) {
            salestorage.setKey(userId + "!" + salestorage.getProduct_id() + "!" +
                    salestorage.getColor_id() + "!" + salestorage.getSize_id() + "!" + salestorage.getDml_capability());
        }
        List<SaleStorage> ss = LitePal.where("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), userId, product.getProduct_id()).find(SaleStorage.class);
        if (ss != null && !ss.isEmpty()) {
            for (int i = 0; i < ss.size(); i++) {
                SaleStorage storage = ss.get(i);
                String key = storage.getKey();
                for (int y = 0; y < list.size(); y++) {
                    SaleStorage salestorage = list.get(y);
                    if (key.equals(salestorage.getKey())) {
                        salestorage.setSelectNum(storage.getSelectNum());
                    }
                }
            }
        }

        // Runs after the database pass, so a quantity already in storages wins over a saved one.
        restoreSelectNum(list);
        return groupByColor(list);
    }

    /**
     * Groups rows by product_id and color_id in the order they first appear. The first row of each
     * color is both the color's header and one of its size rows.
     */
    public List<HomeInfoProductColor> groupByColor(List<SaleStorage> list) {
        List<HomeInfoProductColor> homeList = new ArrayList<>();

        Map<String, List<SaleStorage>> colorMap = new LinkedHashMap<>();

        for (SaleStorage storage : list) {
            String key = storage.getProduct_id() + "#" + storage.getColor_id();
            if (colorMap.containsKey(key)) {
                colorMap.get(key).add(storage);
            } else {
                List<SaleStorage> li = new ArrayList<>();
                HomeInfoProductColor color = new HomeInfoProductColor();
                color.setColor(storage);
                li.add(storage);
                colorMap.put(key, li);
                homeList.add(color);
            }
        }

        int index = 0;
        for (Map.Entry<String, List<SaleStorage>> entry : colorMap.entrySet()) {
            // homeList and colorMap were filled together, so the index matches each map entry to
            // its color.
            HomeInfoProductColor color = homeList.get(index);
            index++;
            List<SaleStorage> colorRows = entry.getValue();
            Map<String, List<SaleStorage>> sizeMap = new LinkedHashMap<>();
            List<SaleStorage> sizeList = new ArrayList<>();
            for (SaleStorage salestorage : colorRows) {
                String key = salestorage.getColor_id() + "#" + salestorage.getSize_id();
                // Rows that repeat a color and size pair stay in sizeMap, but only the first one
                // enters sizeList.
                if (sizeMap.containsKey(key)) {
                    sizeMap.get(key).add(salestorage);
                } else {
                    List<SaleStorage> sizeRows = new ArrayList<>();
                    sizeRows.add(salestorage);
                    sizeMap.put(key, sizeRows);
                    sizeList.add(salestorage);
                }
            }

            Collections.sort(sizeList, new Comparator<SaleStorage>() {
                @Override
                public int compare(SaleStorage o1, SaleStorage o2) {
                    // Compares size names ignoring case, so "m", "L" and "S" sort as L, m, S.
                    return o1.getSize_name().toUpperCase().compareTo(o2.getSize_name().toUpperCase());
                }
            });
            int num = 0;
            for (SaleStorage sl : sizeList) {
                num += sl.getSelectNum();
            }
            // The color's total starts as the sum of its restored size quantities.
            color.getColor().setTotalSelectNum(num + "");
            color.setSize(sizeList);
        }
        // Sorts by HomeInfoProductColor's natural ordering, so the final order can differ from
        // first-appearance order.
        Collections.sort(homeList);
        return homeList;
    }

    public void setStorages(List<SaleStorage> list) {
        storages.clear();
        if (list == null) {
            for (int i = 0; i < colors.size(); i++) {
                storages.addAll(colors.get(i).getSize());
            }
        } else {
            // A non-null list becomes storages itself, not a copy; the old list was cleared first.
            storages = list;
        }
    }

    private void restoreSelectNum(List<SaleStorage> list) {
        for (SaleStorage salestorage : list) {
            if (storages != null && storages.size() > 0) {
                for (int i = 0; i < storages.size(); i++) {
                    SaleStorage ss = storages.get(i);
                    String oldKey = ss.getKey();
                    String key = salestorage.getKey();
                    int selectNum = ss.getSelectNum();
                    // Rows with an empty old key are skipped; if several match, the last one sets
                    // the quantity.
                    if (!TextUtils.isEmpty(oldKey) && key.equals(oldKey)) {
                        salestorage.setSelectNum(selectNum);
                    }
                }
            }
        }
    }
}
