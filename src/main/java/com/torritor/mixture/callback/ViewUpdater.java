package com.torritor.mixture.callback;

import android.widget.TextView;

/**
 * Function: 视图更新器
 */

public interface ViewUpdater {
	/**
	 * Quantity controls of the colour rows and of their size rows: the plus or minus step ("1" or
	 * "-1"), the ditto that applies the remembered count, and a tap on the count that asks for a
	 * number.
	 */
	void onColorDitto(int position);

	void onSizeDitto(int colorPosition, int sizePosition);

	void onColorStep(int position, String step);

	void onSizeStep(int colorPosition, int sizePosition, String step);

	void onSizeNumClick(TextView numView, int colorPosition, int sizePosition);

	void onColorNumClick(TextView numView, int position);
}
