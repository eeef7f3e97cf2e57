/*
 * Finishes the host activity of the holder's fragment whenever the dialog is dismissed, by any
 * route. It skips the finish once the fragment is detached and getActivity returns null.
 */
package com.privalio.android.epark.fragment;

import android.content.DialogInterface;

class DatePickDismissListener implements DialogInterface.OnDismissListener {
    final ParkDatePickHolder holder;

    DatePickDismissListener(ParkDatePickHolder parkDatePickHolder) {
        holder = parkDatePickHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (holder.fragment.getActivity() != null) {
            holder.fragment.getActivity().finish();
        }
    }
}
