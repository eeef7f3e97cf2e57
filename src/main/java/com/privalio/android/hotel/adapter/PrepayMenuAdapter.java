/*
 * Menu adapter that lists the prepay options from a string array and puts a radio mark on the
 * option matching the current prepay flag. Row 0 means not prepaid and row 1 means prepaid. A row
 * click goes through PrepayMenuClickListener to selectOption, which updates the flag and tells the
 * registered listener.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.widget.RadioButton;

public class PrepayMenuAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] prepayOptions;

    OnPrepayChangeListener listener;
    private boolean checkedPrepay;

    public PrepayMenuAdapter(Context context, boolean checkedPrepay) {
        super(context, 0);

        this.context = context;

        prepayOptions = context.getResources().getStringArray(R.array.array_trip_prepay);
        addAll(prepayOptions);
        this.checkedPrepay = checkedPrepay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_menu_item, parent, false);

            holder = new MenuItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text);
            holder.radio = (RadioButton) convertView.findViewById(R.id.radio);
            holder.container = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        String label = getItem(position);
        holder.label.setText(label);

        // The radio is set explicitly on every bind, because a recycled row may still be checked
        // from another position. With checkedPrepay false only row 0 is checked, and with it true
        // only row 1.
        if (!checkedPrepay && position == 0) {
            holder.radio.setChecked(true);
        } else if(checkedPrepay && position == 1) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }

        // A new click listener on each bind captures this row's position.
        convertView.setOnClickListener(new PrepayMenuClickListener(this, position));
        convertView.setBackgroundResource(R.drawable.bg_pop_item);

        return convertView;
    }

    void selectOption(int position) {
        // Without a listener the click changes nothing, not even the flag. Nothing is refreshed
        // here, so the radio marks show the new choice only when rows are bound again.
        if (listener != null) {

            // Positions other than 0 and 1 leave the flag as it was, but it is still reported.
            switch (position) {
                case 0:
                    checkedPrepay = false;
                    break;

                case 1:
                    checkedPrepay = true;
                    break;

            }

            listener.onPrepayChanged(checkedPrepay);
        }
    }

    public void setOnPrepayChangeListener(OnPrepayChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPrepayChangeListener {
        void onPrepayChanged(boolean isPrepay);
    }

    static class MenuItemHolder {
        TextView label;
        RadioButton radio;
        View container;
    }
}
