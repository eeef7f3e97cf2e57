/*
 * A LinearLayoutManager fixed to vertical, non-reversed orientation and built from a context
 * alone; all measuring and layout is inherited unchanged.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout shared by the app's RecyclerViews. It measures its rows, so a list set to
 * wrap_content (for example inside a ScrollView) takes the height of its content.
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
