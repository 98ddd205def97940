package com.torritor.mixture.presenter;

import android.widget.TextView;

/**
 * 颜色/尺码数量编辑回调。
 */
public interface QuantityInputListener {
    /**
     * Both callbacks pass the quantity TextView along with the position of the edited row;
     * onNumStep also passes the step (+1 or -1) of the plus or minus control.
     */
    void onNumClick(TextView tvNum, int position);

    void onNumStep(int step, int position, TextView tvNum);
}
