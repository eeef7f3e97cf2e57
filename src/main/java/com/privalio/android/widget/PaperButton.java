/*
 * A centred, clickable TextView whose background is a rounded rectangle rebuilt by setColor. The
 * constructor installs the default colour only when the layout gave no background.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Flat button: centred text on a rounded rectangle filled with the colour given to setColor.
 */
public class PaperButton extends TextView {

    private static final int DEFAULT_COLOR = 0xff2196f3;

    public PaperButton(Context context) {
        this(context, null);
    }

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Clickable so the button takes presses even without a click listener.
        setClickable(true);
        // A background given in the layout is kept; otherwise the default colour fills the button.
        if (getBackground() == null) {
            setColor(DEFAULT_COLOR);
        }
    }

    public void setColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        // The corners are rounded by 2dp; each call makes a new drawable and replaces the whole
        // background, including one set in the layout.
        shape.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        shape.setColor(color);
        setBackgroundDrawable(shape);
    }
}
