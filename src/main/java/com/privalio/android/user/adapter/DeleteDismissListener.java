/*
 * When the dialog closes after a passenger deletion succeeds, removes that passenger from the
 * adapter's list using the handler's stored position, then asks the activity to redraw the
 * passenger list.
 */
package com.privalio.android.user.adapter;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnDismissListener{

    final PassengerDeleteSuccessHandler handler;

    DeleteDismissListener(PassengerDeleteSuccessHandler handler){
       this.handler=handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // remove(Object) drops the first entry equal to the one found at the stored position.
        handler.adapter.passengers.remove(handler.adapter.passengers.get(handler.position));
        handler.adapter.activity.refreshPassengerList();
    }
}
