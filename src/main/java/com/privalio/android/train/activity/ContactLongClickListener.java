package com.privalio.android.train.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener
{
    final TrainContactorActivity activity;

    ContactLongClickListener(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        //长按弹出的dialog
        activity.editDialog = activity.createEditDialog(activity.contactAdapter.getItem(i));
        // The dialog is kept on the activity, so other code there can reach it later.
        activity.editDialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
