/*
 * Draws one dot per ViewPager page in a container and moves a separate slider view across the dots
 * as pages scroll. bindIndicator supplies the container and slider and builds the dots; until
 * then, or with fewer than two pages, onPageScrolled does nothing. The instance does not attach
 * itself to the ViewPager and reacts only once registered as its page change listener.
 */
package com.torritor.mixture.listener;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torritor.gioya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 页面指示器
 */

public class PageIndicator implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private LinearLayout indicatorContainer;
	private View slider;
	private List<ImageView> indicators;
	private Context context;
	private int pointCount;
	private float pointSpacing = 0;
	private RelativeLayout.LayoutParams sliderParams;

	public PageIndicator(Context context, ViewPager viewPager, int pointCount) {
		this.context = context;
		this.viewPager = viewPager;
		this.pointCount = pointCount;
	}

	public void bindIndicator(LinearLayout container, View sliderView) {
		indicatorContainer = container;
		slider = sliderView;

		createIndicators();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (pointCount == 1) {
			return;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pointCount < 2 ||
				indicatorContainer == null ||
				slider == null ||
				sliderParams == null) {
			return;
		}

		// The slider's left margin follows the scroll: with 20 px dots the spacing is 30, so
		// halfway from page 1 to page 2 gives (1 + 0.5) × 30 = 45 px.
		float leftMargin = (position + positionOffset) * pointSpacing;
		sliderParams.leftMargin = Math.round(leftMargin);
		slider.setLayoutParams(sliderParams);
	}

	public void onPageChanged(int position) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	private void createIndicators() {
		indicators = new ArrayList<>();
		indicatorContainer.removeAllViews();

		if (pointCount < 2) {
			return;
		}

		for (int i = 0; i < pointCount; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(R.mipmap.point_nor);
			if (i != 0) {
				params.leftMargin = 10;
			}
			indicatorContainer.addView(imageView, params);
			indicators.add(imageView);

			if (pointSpacing <= 0) {
				// Spacing is one dot's drawable width plus the 10 px gap given to every dot after
				// the first, measured once from the first dot.
				pointSpacing = imageView.getBackground().getIntrinsicWidth() + 10;
			}
		}

		if (indicatorContainer.getChildCount() < 2) {
			return;
		}

		// The cast requires the slider to sit in a RelativeLayout; this same params object is
		// changed and reapplied on every scroll.
		sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
	}
}
