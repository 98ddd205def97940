package com.torritor.mixture.presenter;

import android.widget.TextView;

/**
 * 颜色/尺码数量编辑回调。
 */
public interface QuantityInputListener {
    /**
     * Both callbacks pass the quantity TextView along with the position indices of the edited
     * item.
     */
    void onColorEdit(TextView tvNum, int posi);

    void onSizeEdit(int posi, int itemPosi, TextView tvNum);
}
