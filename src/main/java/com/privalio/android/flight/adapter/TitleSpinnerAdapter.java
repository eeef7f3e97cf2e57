/*
 * Extends ArrayAdapter so the closed spinner's text puts the title and a full-width colon before
 * the chosen item.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;

/**
 * Spinner adapter whose closed spinner shows the title before the chosen item, e.g.
 * "信用卡类型：招商银行"; the drop-down lists the items alone.
 */
public class TitleSpinnerAdapter extends ArrayAdapter<String> {
    private final String title;

    public TitleSpinnerAdapter(Context context, String title, String[] items) {
        super(context, R.layout.spinner_item, items);
        this.title = title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only getView is overridden, so the drop-down views ArrayAdapter builds keep the bare
        // item text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(title + "：" + getItem(position));
        return view;
    }
}
