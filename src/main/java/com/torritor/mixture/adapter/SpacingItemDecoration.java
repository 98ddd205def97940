/*
 * Supplies per-item padding for a RecyclerView by looking at the layout manager's type,
 * orientation and span count, then routing to one of four helpers that fill outRect from the six
 * configured values. Linear layouts and single-span grids use the two linear helpers. Multi-span
 * grids use the grid helpers, which work out each item's row and column from its adapter position.
 * Edge values (left, right, firstTop, bottom) go only on the outer sides of the list, and spacing
 * is split in halves between neighbours. The helpers read only the immutable fields, so one
 * instance can serve a whole list.
 */
package com.torritor.mixture.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * SpacingItemDecoration 是一个 RecyclerView 的间距装饰类，
 * 支持线性布局和网格布局下的自定义间距设置，
 * 可分别定义左右间距、上下间距、首尾元素的上下边距。
 *
 * 使用方式：
 * recyclerView.addItemDecoration(new SpacingItemDecoration(20, 10, 10, 20, 20, 20));
 * 直接在需要设置的布局中的addItemDecoration中加入即可。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between neighbours along the cross direction, applied as spacing / 2 on each side. With
     * integer division, spacing 20 gives 10 + 10 = 20, but 15 gives 7 + 7 = 14.
     */
    private int spacing;
    /**
     * Space above every item that is not in the first row (vertical) or not in the first span row
     * (horizontal grid).
     */
    private int top;
    private int left;
    private int firstTop;
    private int right;
    private int bottom;

    /**
     * The argument order is spacing, top, left, firstTop, right, bottom, not the Rect order. The
     * class example (20, 10, 10, 20, 20, 20) therefore means spacing 20, top 10, left 10, firstTop
     * 20, right 20, bottom 20.
     */
    public SpacingItemDecoration(int spacing, int top, int left, int firstTop, int right, int bottom) {
        this.spacing = spacing;
        this.top = top;
        this.left = left;
        this.firstTop = firstTop;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * In a horizontal list every item gets firstTop above and bottom below. Only the first item
     * gets left, only the last gets right, and neighbours share spacing as two halves. A list of
     * one item takes the position-0 branch, so it gets spacing / 2 on its right rather than right.
     */
    private void setHorizontalOffsets(Rect outRect, int currentPosition, int itemCount) {
        if (currentPosition == 0) {
            outRect.set(left, firstTop, spacing / 2, bottom);
        } else if (currentPosition == itemCount - 1) {
            outRect.set(spacing / 2, firstTop, right, bottom);
        } else {
            outRect.set(spacing / 2, firstTop, spacing / 2, bottom);
        }
    }

    /**
     * Example with itemCount 3: position 0 gets (left, firstTop, right, 0), position 1 gets (left,
     * top, right, 0), and position 2 gets (left, top, right, bottom).
     */
    private void setVerticalOffsets(Rect outRect, int currentPosition, int itemCount) {
        // firstTop applies only to the first item and bottom only to the last (a single item gets
        // both). Between two items the gap is top alone.
        if (currentPosition == 0) {
            outRect.set(left, firstTop, right, itemCount == 1 ? bottom : 0);
        } else if (currentPosition == itemCount - 1) {
            outRect.set(left, top, right, bottom);
        } else {
            outRect.set(left, top, right, 0);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position rather than layout position, so row and column match the data index
        // that the helpers divide by spanCount.
        int currentPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {//垂直布局
                // A single span is sent to the linear helper because (position + 1) % 1 is always
                // 0, which would put every item in the grid helper's last-column branch.
                if (spanCount == 1) {//单列，和 线性布局一样
                    setVerticalOffsets(outRect, currentPosition, itemCount);
                } else {
                    setGridVerticalOffsets(outRect, currentPosition, itemCount, spanCount);
                }
            } else if (gridLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {//水平布局
                if (spanCount == 1) {//单列，和 线性布局一样
                    setHorizontalOffsets(outRect, currentPosition, itemCount);
                } else {
                    setGridHorizontalOffsets(outRect, currentPosition, itemCount, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {//线性布局 LinearLayoutManager
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            if (llm.getOrientation() == RecyclerView.VERTICAL) {//垂直展示
                setVerticalOffsets(outRect, currentPosition, itemCount);
            } else if (llm.getOrientation() == RecyclerView.HORIZONTAL) {//水平展示
                setHorizontalOffsets(outRect, currentPosition, itemCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {//瀑布流

        }
    }

    /**
     * Mirrors the vertical grid helper with the axes swapped. Spans run top to bottom inside each
     * column, the first span row gets firstTop, the last span row gets bottom, the outer columns
     * get left or right, and inner sides get spacing / 2. Example with spanCount 2 and itemCount
     * 5: columnCount is 3, and position 4 falls in column 2 with currentRow 1, so it gets (spacing
     * / 2, firstTop, right, 0).
     */
    private void setGridHorizontalOffsets(Rect outRect, int currentPosition, int itemCount, int spanCount) {
        int columnCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        int currentColumn = currentPosition / spanCount;
        // Despite its name, this is the span index shifted by one: 1 means first span, 0 means
        // last span, and other values are middle spans.
        int currentRow = (currentPosition + 1) % spanCount;
        if (currentRow == 1) {//第一行
            outRect.set(currentColumn == 0 ? left : spacing / 2, firstTop, (currentColumn == columnCount - 1 ? right : spacing / 2), 0);
        } else if (currentRow == 0) {//最后一行
            outRect.set(currentColumn == 0 ? left : spacing / 2, top, (currentColumn == columnCount - 1 ? right : spacing / 2), bottom);
        } else {//中部
            outRect.set(currentColumn == 0 ? left : spacing / 2, top, (currentColumn == columnCount - 1 ? right : spacing / 2), 0);
        }
    }

    /**
     * Columns come from (position + 1) % spanCount, so 1 is the first column and 0 the last. The
     * first row gets firstTop and every later row gets top. Only the last row gets bottom. Example
     * with spanCount 3 and itemCount 7: rowCount is 3; position 4 is row 1, column value 2, so it
     * gets (spacing / 2, top, spacing / 2, 0); position 6 is row 2, column value 1, so it gets
     * (left, top, spacing / 2, bottom).
     */
    private void setGridVerticalOffsets(Rect outRect, int currentPosition, int itemCount, int spanCount) {
        // Ceiling of itemCount / spanCount, so a partly filled last row still counts. For example,
        // 7 items over 3 spans gives 2 + 1 = 3 rows.
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        int currentRow = currentPosition / spanCount;
        int currentColumn = (currentPosition + 1) % spanCount;
        if (currentColumn == 1) {//第一列
            outRect.set(left, currentRow == 0 ? firstTop : top, spacing / 2, currentRow == rowCount - 1 ? bottom : 0);
        } else if (currentColumn == 0) {//最后一列
            outRect.set(spacing / 2, currentRow == 0 ? firstTop : top, right, currentRow == rowCount - 1 ? bottom : 0);
        } else {//中部
            outRect.set(spacing / 2, currentRow == 0 ? firstTop : top, spacing / 2, currentRow == rowCount - 1 ? bottom : 0);
        }
    }

}
