/*
 * Feeds a spinner with strings and draws each one as a fixed prefix followed by the item, with the
 * prefix in grey.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;

public class SpinnerWithLabelAdapter extends ArrayAdapter<String> {
    private Context context;
    private String prefix;

    public SpinnerWithLabelAdapter(Context context, String prefix, String[] airports){
        super(context, 0);
        this.context = context;
        this.prefix = prefix;
        // A null prefix becomes empty, so the row text never shows "null" and prefix.length()
        // works.
        if(this.prefix == null){
            this.prefix = "";
        }
        // A null or empty array leaves the adapter empty.
        if(airports != null && airports.length > 0){
            for (String airport : airports) {
                add(airport);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // Reuses the row and its holder when the spinner passes one back.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.spinner_with_label_item, parent, false);
            holder = new SpinnerViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        String airport = getItem(position);
        // Three spaces separate the label from the item. With prefix "To" and item "X" the text is
        // "To   X", and the span below greys its first 2 characters.
        CharSequence labelWithText = prefix + "   " + airport;
        SpannableString spanText = new SpannableString(labelWithText);
        spanText.setSpan(new ForegroundColorSpan(0xFF999999), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.label.setText(spanText);
        return convertView;
    }

    static class SpinnerViewHolder {
        TextView label;
    }
}
