package com.torritor.mixture.callback;

import android.widget.TextView;

/**
 * Function: 视图更新器
 */

public interface ViewUpdater {
	/**
	 * Each callback takes the item index first; position and text follow where the change needs
	 * them.
	 */
	void onItemSelected(int index);

	void onItemChanged(int index, int position);

	void onItemNamed(int index, String name);

	void onItemTextChanged(int index, int position, String text);

	void setItemTextStyle(TextView textView, int index, int position);

	void setItemTextColor(TextView textView, int color);
}
