/*
 * Spinner adapter for car levels whose first entry is a prompt rather than a real level. The
 * constructor inserts a CityCarLevel carrying the given tip text at index 0, so levels added later
 * start at index 1, and isEnabled keeps index 0 from being picked. The closed view shows the
 * prompt in grey and levels in dark text, while the dropdown shows a fixed label in place of the
 * prompt.
 */
package com.privalio.android.taxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.CityCarLevel;
import com.privalio.android.util.StringUtils;

import java.security.InvalidParameterException;

public class CarLevelSpinnerAdapter extends ArrayAdapter<CityCarLevel> {

    String defaultTip;
    Context context;

    public CarLevelSpinnerAdapter(Context context, String tip) {
        // Resource 0 is passed because getView and getDropDownView inflate their own layouts.
        super(context, 0);
        this.context = context;
        defaultTip = tip;
        // An empty tip throws here, before the prompt item is added, so the adapter is never built
        // without its index-0 entry.
        if(StringUtils.isEmpty(tip)){
            throw new InvalidParameterException("must set default tip text");
        }
        CityCarLevel defLevel = new CityCarLevel();
        defLevel.name = defaultTip;
        add(defLevel);
    }

    static class CarLevelViewHolder {
        TextView text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarLevelViewHolder holder;
        // A holder kept in the view's tag lets recycled views skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_left, parent, false);
            holder = new CarLevelViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (CarLevelViewHolder) convertView.getTag();
        }
        // Index 0 is the prompt item, drawn in lighter grey than the real levels.
        if (position == 0) {
            holder.text.setTextColor(0xff999999);
        } else {
            holder.text.setTextColor(0xff333333);
        }

        holder.text.setText(getItem(position).name);
        return convertView;
    }

    /**
     * true表示可以选择；第一项为提示文字，不可选择
     * @param position index
     * @return 是否可选
     */
    @Override
    public boolean isEnabled(int position) {
        return position > 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CarLevelViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item_left, parent, false);
            holder = new CarLevelViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (CarLevelViewHolder) convertView.getTag();
        }
        // Unlike getView, the dropdown ignores the tip text at index 0 and shows its own fixed
        // label.
        if (position == 0) {
            holder.text.setTextColor(0xff999999);
            holder.text.setText("选择车型:");
        } else {
            holder.text.setTextColor(0xff333333);
            holder.text.setText(getItem(position).name);
        }
        return convertView;
    }
}
