/*
 * Binds the shopping cart list, where each row is a List<SaleStorage> of entries for one product
 * and the first entry supplies picture, name, number and price. Depending on the sale
 * configuration, a row is bound as one entry with its own quantity controls, or as several entries
 * listed by a nested ShopCartParamsAdapter with totals for the selected ones. Quantity changes are
 * stored on the entry, persisted through update and reported to
 * ShopCartFragment.ItemActionListener, which also gets selection, favorite and delete requests and
 * must be set before rows are tapped.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.fragment.ShopCartFragment;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.recyclerview.viewholder.ShopCartHolder;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.NumberInputPopup;

import java.util.List;

public class ShopCartAdapter extends BaseListAdapter<List<SaleStorage>, ShopCartHolder> {
    /**
     * When true, multi-spec rows hide their parameter list; only bindMultiSpec reads it.
     */
    private boolean paramsHidden;
    /**
     * Replaced by a new popup on each tap of a quantity field.
     */
    private NumberInputPopup numberPopup;
    /**
     * Switches single-spec rows between a read-only "x N" quantity and the minus, value and plus
     * controls.
     */
    private boolean numberEditable = false;
    private ShopCartFragment.ItemActionListener cartListener;

    public ShopCartAdapter(Context context) {
        super(context);
    }

    public void setParamsHidden(boolean paramsHidden) {
        this.paramsHidden = paramsHidden;
        // Rebinds all rows so visible items pick up the new flag.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShopCartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_shop_cart, parent, false);
        return new ShopCartHolder(view);
    }

    public void setCartListener(ShopCartFragment.ItemActionListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    protected void bindItem(ShopCartHolder holder, List<SaleStorage> saleStorages, int position) {
        // quickClose runs at the start of every bind, so a recycled holder starts in the same
        // state whatever row it showed before.
        holder.sml_shop_cart_product.quickClose();
        holder.product_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Details open for the product id of the first entry, shared by the whole row.
                bundle.putString("id", saleStorages.get(0).getProduct_id());
                LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
            }
        });

        LangUtils.setLangText("promotion", holder.promotion_tv);
        LangUtils.setLangText("new_products", holder.new_tv);
        holder.all_cartons_tv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":");
        holder.all_quantity_tv.setText(LangUtils.getLangByKey("sum_quantity") + ":");
        ImageUtils.loadImageWithDefault(this.context, items.get(position).get(0).getImage_path(), 5, holder.product_pic_iv);
        holder.product_name_tv.setText(StringUtils.htmlToPlainText(items.get(position).get(0).getProduct_name()));
        holder.product_no_tv.setText(StringUtils.htmlToPlainText(items.get(position).get(0).getProduct_no()));
        holder.product_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(items.get(position).get(0).getRealPrice(), ConfigManager.getConfig().getPrice_length()));
        // Multi-spec binding is used when color or size is enabled or storage format is anything
        // but "1". For example, color "0", size "0" and format "2" still go to bindMultiSpec; only
        // "0", "0", "1" uses bindSingleSpec.
        if (ConfigManager.getConfig().getSale().getColor().equals("1")
                || ConfigManager.getConfig().getSale().getSize().equals("1")
                || ! ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            bindMultiSpec(holder, position);
        } else {
            bindSingleSpec(holder, position);
        }


        holder.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout click flips the checkbox's selected state, not its checked state, and
                // reports the new value with the same -1 that the delete actions below pass.
                holder.product_select_cb.setSelected(!holder.product_select_cb.isSelected());
                cartListener.onItemCheckChanged(position, -1, holder.product_select_cb.isSelected());
            }
        });
        holder.product_select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cartListener.onItemCheckChanged(position, -1, b);
            }
        });
        holder.collection_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartListener.onFavoriteRequested(position);
                holder.sml_shop_cart_product.quickClose();
            }
        });
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartListener.onDeleteRequested(position, -1);
                holder.sml_shop_cart_product.quickClose();
            }
        });

    }

    /**
     * Rebinds all rows so they switch between the quantity label and the editable controls.
     */
    public void setNumberEditable(boolean editable) {
        this.numberEditable = editable;
        this.notifyDataSetChanged();

    }

    /**
     * Used when a row stands for one entry: the parameter list and totals are hidden, and the
     * checkbox mirrors that entry's selection.
     */
    private void bindSingleSpec(ShopCartHolder holder, int position) {
        holder.param_layout.setVisibility(View.GONE);
        holder.count_layout.setVisibility(View.GONE);
        holder.product_select_cb.setSelected(items.get(position).get(0).isSelect());
        if (!numberEditable) {
            holder.num_control_layout.setVisibility(View.GONE);
            holder.num_tv.setVisibility(View.VISIBLE);
            holder.num_tv.setText("x" + items.get(position).get(0).getSelectNum());
        } else {
            holder.num_control_layout.setVisibility(View.VISIBLE);
            holder.num_tv.setVisibility(View.GONE);
            holder.select_num_tv.setText("" + items.get(position).get(0).getSelectNum());
            holder.select_num_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumberPopup(holder.select_num_tv, position);
                }
            });
            // Both buttons share StepClickListener, which moves the value by one.
            holder.sub_num_tv.setOnClickListener(new StepClickListener( position, holder.select_num_tv, "-"));
            holder.add_num_tv.setOnClickListener(new StepClickListener( position, holder.select_num_tv, "+"));
        }
    }

    /**
     * Opens a numeric entry popup capped at 9999 beside the quantity field, and applies the
     * entered value to the row's first entry.
     */
    private void showNumberPopup(TextView select_num_tv, final int position) {
        numberPopup = new NumberInputPopup(context, select_num_tv, 9999);
        int[] location = new int[2];
        select_num_tv.getLocationInWindow(location);
        int statusBarHeight = ViewUtils.getStatusBarHeight(context);
        // The popup goes above the field when the room above it exceeds its height: a field top at
        // 600 px, a 60 px status bar and a 300 px popup leave 240, so it shows above; otherwise it
        // shows below with no vertical offset.
        if (location[1] - statusBarHeight - numberPopup.getPopupHeight() > 0) {
            numberPopup.showAsDropDown(select_num_tv, -DensityUtil.dpToPx(10) - numberPopup.getWidth(), -DensityUtil.dpToPx(16) - numberPopup.getPopupHeight());
        } else {
            numberPopup.setShowBelow(true);
            numberPopup.showAsDropDown(select_num_tv, -DensityUtil.dpToPx(10) - numberPopup.getWidth(), 0);
        }
        numberPopup.setCallback(new NumberInputPopup.NumberCallback() {
            @Override
            public void onNumberInput(float value) {
                // Entering 0 requests deletion of the row instead of storing zero; any other value
                // is truncated to int, stored and persisted by the entry's id.
                if (value == 0) {
                    cartListener.onDeleteRequested(position, -1);
                } else {
                    items.get(position).get(0).setSelectNum((int) value);
                    items.get(position).get(0).update(items.get(position).get(0).getId());
                    // onDataChanged is sent only when the entry is selected.
                    if (items.get(position).get(0).isSelect()) {
                        cartListener.onDataChanged();
                    }
                }
            }
        });
    }

    /**
     * Handles minus and plus on a single-spec row. Limits are checked against the displayed text,
     * so plus does nothing at "9999" and minus does nothing at "0".
     */
    class StepClickListener implements View.OnClickListener {
        private int position;
        private TextView numberView;
        private String operation;

        public StepClickListener(int position, TextView numberView, String operation) {
            this.position = position;
            this.numberView = numberView;
            this.operation = operation;
        }

        @Override
        public void onClick(View v) {
            if (operation.equals("+")) {
                if (!numberView.getText().toString().equals("9999")) {
                    changeSelectNum(position, numberView, 1);
                }

            } else if (operation.equals("-")) {
                if (!numberView.getText().toString().equals("0")) {
                    changeSelectNum(position, numberView, -1);
                }
            }
            // A selected entry still triggers onDataChanged when a limit blocked the change.
            if (items.get(position).get(0).isSelect()) {
                cartListener.onDataChanged();
            }

        }
    }

    /**
     * Adds addNum to the first entry's quantity. Reaching 0 only requests deletion and leaves the
     * entry and text as they were: quantity 1 with minus gives 0 and calls
     * onDeleteRequested(position, -1). Otherwise the new value is stored, shown and persisted by
     * id.
     */
    private synchronized void changeSelectNum(int position, TextView numberView, int addNum) {
        int selectNum = items.get(position).get(0).getSelectNum() + addNum;
        if (selectNum == 0) {
            cartListener.onDeleteRequested(position, -1);
            return;
        }
        items.get(position).get(0).setSelectNum(selectNum);
        numberView.setText("" + selectNum);
        items.get(position).get(0).update(items.get(position).get(0).getId());
    }

    /**
     * Lists every entry of the row through a nested ShopCartParamsAdapter, built for this position
     * and edit mode, and sums the selected entries; the row's own quantity controls are hidden.
     */
    private void bindMultiSpec(ShopCartHolder holder, int position) {
        holder.num_control_layout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.params_recyclerview.setLayoutManager(layoutManager);
        ShopCartParamsAdapter adapter = new ShopCartParamsAdapter(context, position, numberEditable);
        adapter.setItems(items.get(position));
        adapter.setListener(cartListener);
        holder.params_recyclerview.setAdapter(adapter);
        holder.params_recyclerview.setFocusableInTouchMode(false);
        if (paramsHidden) {
            holder.param_layout.setVisibility(View.GONE);
        } else {
            holder.param_layout.setVisibility(View.VISIBLE);
        }

        //是否选中
        boolean select = false;
        // The row checkbox is selected as soon as any one entry is selected.
        for (int i = 0; i < items.get(position).size(); i++) {
            if (items.get(position).get(i).isSelect()) {
                select = true;
                break;
            }
        }
        holder.product_select_cb.setSelected(select);

        int countBox = 0;
        int countNum = 0;
        float countPrice = 0;
        // Format "1" counts pieces: quantity is the sum of selected quantities, and price sums
        // each real price times its quantity; the box count is hidden.
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            for (int i = 0; i < items.get(position).size(); i++) {
                if (items.get(position).get(i).isSelect()) {
                    countNum += items.get(position).get(i).getSelectNum();
                    int num = items.get(position).get(i).getSelectNum();
                    countPrice += StringUtils.multiplyFloat(items.get(position).get(i).getRealPrice(), num, -1);
                }
            }
            holder.count_box_layout.setVisibility(View.GONE);
            holder.count_num_tv.setText("" + countNum);
            holder.count_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(countPrice, ConfigManager.getConfig().getMoney_length()));
        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            // Format "2" treats selectNum as boxes, with pieces equal to boxes times the parsed
            // capacity. Selected entries of 2 and 3 boxes with capacity "12" give 5 boxes and 60
            // pieces. Any other format leaves the count views untouched by this bind.
            for (int i = 0; i < items.get(position).size(); i++) {
                if (items.get(position).get(i).isSelect()) {
                    countBox += items.get(position).get(i).getSelectNum();
                    countNum += NumberUtils.parseIntOrZero(items.get(position).get(i).getEdml_capability()) * items.get(position).get(i).getSelectNum();
                    int box_num = items.get(position).get(i).getSelectNum();
                    countPrice += StringUtils.multiplyFloat(items.get(position).get(i).getRealPrice(), box_num, NumberUtils.parseIntOrZero(items.get(position).get(i).getEdml_capability()));
                }
            }
            holder.count_box_layout.setVisibility(View.VISIBLE);
            holder.count_box_tv.setText("" + countBox);
            holder.count_num_tv.setText("" + countNum);
            holder.count_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(countPrice, ConfigManager.getConfig().getMoney_length()));
        }
    }


}
