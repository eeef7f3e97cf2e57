/*
 * Sets up an ArrayAdapter with the spinner layouts and puts the prompt first; reasons added later
 * follow it.
 */
package com.privalio.android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.privalio.android.R;

/**
 * Spinner adapter of reason texts whose row 0 is the prompt, so a real reason starts at 1.
 */
public class ReasonAdapter extends ArrayAdapter<String> {

    public ReasonAdapter(Context context, String prompt) {
        super(context, R.layout.spinner_item);
        setDropDownViewResource(R.layout.spinner_dropdown_item);
        // The prompt is added before any reason, so it always takes position 0.
        add(prompt);
    }
}
