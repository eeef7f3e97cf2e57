/*
 * A radio button whose toggle does nothing, so tapping it leaves its checked state unchanged.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Radio button whose checked state is set only by its owner (setChecked): a tap runs the click
 * listener but does not check the button by itself, so the owner's list decides what is chosen.
 */
public class RadioButton extends android.widget.RadioButton {

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CompoundButton's click handling calls toggle before running the click listener, so with this
     * empty body a tap only reaches the listener, while setChecked still works.
     */
    @Override
    public void toggle() {
    }
}
