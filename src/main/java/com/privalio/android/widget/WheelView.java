/*
 * Scrolling picker that keeps its rows in one vertical LinearLayout inside the ScrollView.
 * setOffset and setItems rebuild the rows with blank padding rows. onScrollChanged turns the
 * scroll position into a row index, recolours the rows and tells the listener. When a touch is
 * released, a polling runnable waits for the scroll to stop and then glides to the selected row.
 * selectedIndex is shared by all of these and counts the leading blank rows, so an item's position
 * is selectedIndex minus offset.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows its items in rows, with `offset` blank rows above and below so
 * that every item can sit in the middle row, and snaps to the row nearest the middle when the
 * scroll ends. The middle row is the selection.
 */
public class WheelView extends ScrollView {

    private static final int DEFAULT_OFFSET = 1;
    private static final int SELECTED_COLOR = 0xff333333;
    private static final int NORMAL_COLOR = 0xffbbbbbb;

    private final LinearLayout rowsLayout;
    private final List<String> items = new ArrayList<>();
    /**
     * Fixed row height of 40 dp, used both to size the rows and to convert scroll pixels into row
     * indices.
     */
    private final int itemHeight;
    private int offset = DEFAULT_OFFSET;
    // Row index of the selection, counting the blank rows above the first item.
    private int selectedIndex = DEFAULT_OFFSET;
    private int lastScrollY;
    private WheelChangeListener wheelChangeListener;

    /**
     * Jumps without animation so the selected row sits in the middle; it is posted so it runs
     * after the rows are laid out. With offset 1 and 80 px rows, selectedIndex 3 scrolls to 160
     * px.
     */
    private final Runnable scrollToSelection = new Runnable() {
        @Override
        public void run() {
            scrollTo(0, (selectedIndex - offset) * itemHeight);
        }
    };

    /**
     * Polls every 50 ms. Once two samples see the same scrollY the fling has ended, so it smoothly
     * scrolls the selected row to the centre; otherwise it records the new position and checks
     * again.
     */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rowsLayout);
    }

    /**
     * Changing the offset moves the selection back to the first item row and rebuilds the rows
     * with the current items.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        this.selectedIndex = offset;
        buildRows();
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Clamps the previous selection into the new item range. With offset 1 and 3 items the
        // allowed rows are 1 to 3; an empty list still allows row 1.
        int last = offset + Math.max(items.size(), 1) - 1;
        selectedIndex = Math.max(offset, Math.min(last, selectedIndex));
        buildRows();
        // Posted because the rebuilt rows are not laid out yet when this runs.
        post(scrollToSelection);
    }

    /**
     * Selects the item at position (0 for the first item).
     */
    public void setSeletion(int position) {
        // Stores the row index, recolours the rows and, after layout, scrolls that row to the
        // middle.
        selectedIndex = position + offset;
        refreshColors();
        post(scrollToSelection);
    }

    /**
     * @return the position of the selected item in the list given to setItems
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        int position = selectedIndex - offset;
        // Gives an empty string when the selected row holds no item, for example when the list is
        // empty.
        return position >= 0 && position < items.size() ? items.get(position) : "";
    }

    public void setOnWheelViewListener(WheelChangeListener listener) {
        this.wheelChangeListener = listener;
    }

    /**
     * Rows are laid out as offset blanks, then the items, then offset blanks, so child index i
     * matches selectedIndex directly.
     */
    private void buildRows() {
        rowsLayout.removeAllViews();
        for (int i = 0; i < offset; i++) {
            addRow("");
        }
        for (String item : items) {
            addRow(item);
        }
        for (int i = 0; i < offset; i++) {
            addRow("");
        }
        refreshColors();
        requestLayout();
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setText(text);
        rowsLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    /**
     * Only the child whose index equals selectedIndex gets the dark colour; every other row,
     * blanks included, gets the light one.
     */
    private void refreshColors() {
        for (int i = 0; i < rowsLayout.getChildCount(); i++) {
            ((TextView) rowsLayout.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always an odd number of rows: the selected row plus offset rows above and
        // below. Offset 1 with 80 px rows gives 240 px.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no items there is no row to select, so scrolling is ignored here.
        if (items.isEmpty()) {
            return;
        }
        // Rounds the scroll to the nearest row and shifts by the offset. With 80 px rows, scrollY
        // 130 rounds to 2 and becomes row 3 for offset 1; the result is then clamped to the item
        // rows.
        int index = Math.round((float) t / itemHeight) + offset;
        index = Math.max(offset, Math.min(offset + items.size() - 1, index));
        // The listener fires only when the row actually changes, and gets the row index and that
        // row's item.
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshColors();
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelChanged(selectedIndex, items.get(selectedIndex - offset));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Waits for the fling to stop, then centres the selected row.
            lastScrollY = getScrollY();
            // Removing any pending check first keeps a single polling chain per release.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        // The event is still passed on so that normal scrolling and flinging happen.
        return super.onTouchEvent(ev);
    }

    /**
     * Told when the user moves the wheel to another item. The index counts the blank rows above
     * the first item, so with offset 1 the first item is index 1.
     */
    public static class WheelChangeListener {

        public WheelChangeListener() {
        }

        public void onWheelChanged(int selectedIndex, String item) {
        }
    }
}
