/*
 * Keeps at most one radio button checked among all radio buttons in its subtree, however deeply
 * they are nested. watchButtons walks each added view, gives buttons without an id a generated
 * one, and installs one shared childListener. When a button becomes checked, check unchecks the
 * previous one, found by id, and calls the group listener. checkedId is the only record of the
 * selection, and updating blocks re-entry while the old button is being unchecked.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Radio group whose radio buttons may sit inside nested layouts (for example several rows):
 * checking one unchecks the one checked before and reports the new id.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Stays NO_ID until some button is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean updating;
    private OnCheckedChangeListener checkedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked && !updating) {
                check(button.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Inflation and the other addView overloads all end up in this one, so buttons from XML
        // are hooked too; only buttons already in the subtree when it is added are seen.
        watchButtons(child);
    }

    // Hooks every radio button in the added view's subtree into the group.
    private void watchButtons(View view) {
        if (view instanceof android.widget.RadioButton) {
            if (view.getId() == View.NO_ID) {
                // A generated id lets check find this button again with findViewById.
                view.setId(View.generateViewId());
            }
            android.widget.RadioButton button = (android.widget.RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // A button that is already checked when added becomes the selection, so if two
                // arrive checked, the later one wins.
                check(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void check(int id) {
        if (id == checkedId) {
            // Checking the current button again does nothing and calls no listener.
            return;
        }
        // While the old button is being unchecked, updating makes childListener ignore any
        // callback that causes.
        updating = true;
        if (checkedId != View.NO_ID) {
            // The search covers this layout's whole subtree, nested rows included.
            View previous = findViewById(checkedId);
            if (previous instanceof CompoundButton) {
                ((CompoundButton) previous).setChecked(false);
            }
        }
        updating = false;
        checkedId = id;
        // The listener runs after checkedId is updated, so getCheckedRadioButtonId already returns
        // the new id inside it.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
