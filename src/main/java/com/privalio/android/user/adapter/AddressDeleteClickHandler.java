/*
 * Opens a confirmation dialog when a row's delete button is tapped, reading the row position from
 * the button tag that AddressAdapter set during binding. The holder is kept so that
 * AddressDeleteConfirmListener can close that row's swipe layout after the user confirms.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.fragment.MessageDialogFragment;

class AddressDeleteClickHandler implements View.OnClickListener {
    AddressAdapter adapter;
    AddressAdapter.AddressViewHolder holder;

    public AddressDeleteClickHandler(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        MessageDialogFragment deleteDialog = new MessageDialogFragment();
        deleteDialog.setMessage(adapter.activity.getString(R.string.del_sure));
        deleteDialog.setCallback(new AddressDeleteConfirmListener(this, position));
        deleteDialog.show(adapter.activity.getFragmentManager(), "");

    }
}
