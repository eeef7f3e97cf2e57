/*
 * Spaces a list of strings evenly down the view's height and maps the y position of a touch to one
 * of them. setIndexLetters copies the strings in. onDraw and onTouchEvent divide the padded height
 * into equal cells in the same way. touchedIndex remembers the last reported cell, so a slide
 * reports only when it crosses into a new cell. The background is tinted while touched and cleared
 * on release.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical strip of index letters beside a list. Touching or sliding over it reports the index
 * of the letter under the finger, once each time that index changes.
 */
public class ListIndexView extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener indexTouchListener;
    /**
     * -1 means no touch is in progress, so the first cell touched is always reported.
     */
    private int touchedIndex = -1;

    public ListIndexView(Context context) {
        this(context, null);
    }

    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexLetters(List<String> indexLetters) {
        // The given list is copied, so later changes to it do not show here; null leaves the strip
        // empty.
        letters.clear();
        if (indexLetters != null) {
            letters.addAll(indexLetters);
        }
        invalidate();
    }

    public void setOnTouchIndexListener(OnIndexTouchListener listener) {
        this.indexTouchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        // The width is always forced exact: 24dp, or less if the parent caps it; the height is
        // measured as usual.
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(width, widthMeasureSpec), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            // Subtracting half of ascent plus descent puts the middle of the glyphs on the cell
            // centre, because ascent is negative.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            // With no letters the view does not consume touches, so they pass on to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
                // For example, 260px with 26 letters gives 10px cells, so y = 57 falls in cell 5;
                // positions above or below the strip are clamped to the first or last cell.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (indexTouchListener != null) {
                        indexTouchListener.onIndexTouched(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0x00000000);
                // Reset so that touching the same letter again later is reported again.
                touchedIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexTouchListener {
        void onIndexTouched(int index);
    }
}
