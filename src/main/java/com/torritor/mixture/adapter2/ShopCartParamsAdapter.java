/*
 * Binds the colour and size rows of one cart product and handles their quantity edits. Each row
 * shows colour, size and stock text as the sale config allows, plus a select checkbox. In editable
 * mode it adds plus/minus controls and a tappable count; otherwise the count is read-only.
 * Quantity changes go straight into the SaleStorage item and are followed by update. A count that
 * reaches zero asks the ItemActionListener to delete the row instead. The listener must be set
 * before any interaction, and onDataChanged fires only for selected rows.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.fragment.ShopCartFragment;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.recyclerview.viewholder.ShopCartParamsHolder;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.NumberInputPopup;

/**
 * Binds one colour/size row of a cart product. groupPosition, the row of that product in the
 * cart, is passed back unchanged in the select, delete and favourite callbacks. editable switches
 * between the plus/minus/entry controls and a plain "x" count.
 */
public class ShopCartParamsAdapter extends BaseListAdapter<SaleStorage, ShopCartParamsHolder> {

    private int groupPosition;
    private boolean editable;
    /**
     * Holds the latest popup; each tap on the count builds a new one.
     */
    private NumberInputPopup popup;
    private ShopCartFragment.ItemActionListener listener;

    public ShopCartParamsAdapter(Context context, int groupPosition, boolean editable) {
        super(context);
        this.groupPosition = groupPosition;
        this.editable = editable;
    }

    @NonNull
    @Override
    public ShopCartParamsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_shop_cart_params, parent, false);
        return new ShopCartParamsHolder(view);
    }

    public void setListener(ShopCartFragment.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(final ShopCartParamsHolder holder, final SaleStorage bean, final int position) {
        // quickClose runs on every bind and after favourite or delete taps, so the row always
        // starts closed.
        holder.sml_shop_cart_params.quickClose();


        // A tap anywhere on the row opens the product page for this row's product_id.
        holder.ll_shop_cart_params.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getProduct_id());
                LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
            }
        });
        //颜色名称  尺码名称

        // The previous bind's listener is dropped first, so setChecked reports to no other row.
        holder.param_select_cb.setOnCheckedChangeListener(null);
        holder.param_select_cb.setChecked(bean.isSelect());

        // The config values must not be null; "1" shows the colour name in upper case, and
        // anything else hides the view.
        if (ConfigManager.getConfig().getSale().getColor().equals("1")) {
            if (!TextUtils.isEmpty(bean.getColor_name())) {
                holder.product_param_tv1.setText(bean.getColor_name().toUpperCase() + "");
            } else {
                holder.product_param_tv1.setText("");
            }

            holder.product_param_tv1.setVisibility(View.VISIBLE);
        } else {
            holder.product_param_tv1.setVisibility(View.GONE);
        }

        if (ConfigManager.getConfig().getSale().getSize().equals("1")) {
            if (!TextUtils.isEmpty(bean.getSize_name())) {
                holder.product_param_tv2.setText(bean.getSize_name().toUpperCase() + "");
            } else {
                holder.product_param_tv2.setText("");
            }

            holder.product_param_tv2.setVisibility(View.VISIBLE);
        } else {
            holder.product_param_tv2.setVisibility(View.GONE);
        }

        //仓库数量格式

        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            // Format "1" hides stock and "2" shows edml_capability; any other value leaves the
            // view as the recycled row had it.
            holder.product_num_tv.setVisibility(View.GONE);

        } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
            //只显示库存数量
            holder.product_num_tv.setVisibility(View.VISIBLE);
            holder.product_num_tv.setText(bean.getEdml_capability() + "");
        }

        if (editable) {
            holder.num_tv.setVisibility(View.GONE);
            holder.num_control_layout.setVisibility(View.VISIBLE);
            holder.select_num_tv.setText(bean.getSelectNum() + "");

            holder.select_num_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at this bind is the one the popup later edits.
                    showNumPopup(holder.select_num_tv, position);
                }
            });

            // Each bind makes new listeners holding this position and count view.
            holder.sub_num_tv.setOnClickListener(new NumClickListener(position, holder.select_num_tv, "-"));
            holder.add_num_tv.setOnClickListener(new NumClickListener(position, holder.select_num_tv, "+"));
        } else {
            holder.num_tv.setVisibility(View.VISIBLE);
            holder.num_control_layout.setVisibility(View.GONE);
            holder.num_tv.setText("x" + bean.getSelectNum());
        }

        // select_layout toggles this selected state and reports it, while a direct checkbox change
        // reports its checked state; both go to onItemCheckChanged.
        holder.param_select_cb.setSelected(bean.isSelect());

        holder.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.param_select_cb.setSelected(!holder.param_select_cb.isSelected());
                listener.onItemCheckChanged(groupPosition, position, holder.param_select_cb.isSelected());
            }
        });

        holder.param_select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onItemCheckChanged(groupPosition, position, isChecked);
            }
        });

        holder.collection_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFavoriteRequested(groupPosition);
                holder.sml_shop_cart_params.quickClose();
            }
        });
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteRequested(groupPosition, position);
                holder.sml_shop_cart_params.quickClose();
            }
        });
    }

    /**
     * Adds delta to the stored count. Reaching zero hands the row to onDeleteRequested and leaves
     * the stored count unchanged; otherwise the new count is stored, shown and passed to update. A
     * count of 1 with -1 gives 0 and requests deletion; 3 with +1 stores and shows 4.
     */
    private synchronized void updateNum(int position, TextView numView, int delta) {
        int newNum = items.get(position).getSelectNum() + delta;
        if (newNum == 0) {
            listener.onDeleteRequested(groupPosition, position);
        } else {
            items.get(position).setSelectNum(newNum);
            numView.setText(newNum + "");
            items.get(position).update(items.get(position).getId());
        }
    }

    private void showNumPopup(final TextView numView, final int position) {
        // 弹出数量输入框
        popup = new NumberInputPopup(context, numView, 9999);
        int[] location = new int[2];
        numView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        int statusHeight = ViewUtils.getStatusBarHeight(context);
        // Shown above the count when there is room between the status bar and the view's top,
        // otherwise below. With the view top at 400 px, a 60 px status bar and a 200 px popup, 140
        // > 0, so it opens above, raised by its height plus 16 dp. Both placements shift left by
        // 10 dp plus half the popup width.
        if (location[1] - statusHeight - popup.getPopupHeight() > 0) {
            popup.showAsDropDown(numView, -DensityUtil.dpToPx(10.0F) - popup.getPopupWidth() / 2, -DensityUtil.dpToPx(16.0F) - popup.getPopupHeight());
        } else {
            popup.setShowBelow(true);
            popup.showAsDropDown(numView, -DensityUtil.dpToPx(10.0F) - popup.getPopupWidth() / 2, 0);
        }
        popup.setCallback(new NumberInputPopup.NumberCallback() {
            @Override
            public void onNumberInput(float num) {
                // Zero requests deletion; any other value is truncated to int and stored.
                if (num == 0) {
                    listener.onDeleteRequested(groupPosition, position);
                } else {
                    items.get(position).setSelectNum((int) num);
                    items.get(position).update(items.get(position).getId());
                    // Only a selected row reports onDataChanged.
                    if (items.get(position).isSelect()) {
                        listener.onDataChanged();
                    }
                }
            }
        });
    }

    /**
     * Limits come from the shown text, not the model: + stops at "9999" and - stops at "0", so the
     * text must match the stored count.
     */
    class NumClickListener implements View.OnClickListener {

        private int position;
        private TextView numView;
        private String op;

        public NumClickListener(int position, TextView numView, String op) {
            this.position = position;
            this.numView = numView;
            this.op = op;
        }

        @Override
        public void onClick(View view) {
            if (op.equals("+")) {
                if (!numView.getText().toString().equals("9999")) {
                    updateNum(position, numView, 1);
                }

            } else if (op.equals("-")) {
                if (!numView.getText().toString().equals("0")) {
                    updateNum(position, numView, -1);
                }
            }
            // This runs for a selected row even when a limit blocked the change.
            if (items.get(position).isSelect()) {
                listener.onDataChanged();
            }
        }
    }
}
