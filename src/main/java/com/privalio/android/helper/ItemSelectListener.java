/*
 * Reports a tapped list item to an ItemSelectCallback with both its index and its label.
 */
package com.privalio.android.helper;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ItemSelectListener implements MaterialDialog.ListCallback {
    final UiHelper.ItemSelectCallback callback;
    final String[] items;

    ItemSelectListener(UiHelper.ItemSelectCallback callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        dialog.dismiss();
        // The dialog is dismissed before the callback runs. items is the same array given to the
        // builder, so a tap at position 2 reports items[2].
        callback.onItemSelected(position, items[position]);
    }
}
