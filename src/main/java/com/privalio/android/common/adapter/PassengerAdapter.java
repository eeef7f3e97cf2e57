/*
 * Reuses ContactListAdapter's row drawing and its letter-title positions. After each row is built,
 * it fills the staff line with the department and, when selecting is off, removes the row's click
 * listener.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Staff rows under letter titles, drawn like the contact list; the row shows the department, and
 * a tap toggles the person in the passenger book only when selecting is allowed.
 */
public class PassengerAdapter extends ContactListAdapter {

    final boolean allowSelect;

    /**
     * passengerType 0 (flight) writes English names as "Last/First"; hotelMode is kept for the
     * callers and changes nothing here.
     */
    public PassengerAdapter(Context context, int passengerType, boolean allowSelect, boolean hotelMode,
                            ArrayList<Integer> titlePositions, ArrayList<String> indexLetters) {
        // The third argument is fixed to false whatever the caller wants, and hotelMode is never
        // passed on.
        super(context, passengerType, false, indexLetters, titlePositions);
        this.allowSelect = allowSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        PersonModel item = getItem(position);
        // Title rows keep the parent's look untouched; only person rows carry a ContactViewHolder
        // tag to change.
        if (!item.isTitle) {
            ContactViewHolder holder = (ContactViewHolder) view.getTag();
            // A missing department shows as an empty line, which also overwrites any text left in
            // a recycled row.
            holder.stuffView.setText(StringUtils.nullToEmpty(item.deptName));
            if (!allowSelect) {
                // Clearing the listener on every bind makes the row inert, so tapping it never
                // toggles the person.
                holder.contentView.setOnClickListener(null);
            }
        }
        return view;
    }

}
