/*
 * Handles the two buttons of a list-fragment dialog, and either button dismisses it. When
 * closeActivity is set, the positive button also sets hasCardRepeat. For result code 777, 888 or
 * 999 it sets that result and finishes.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

final class PersonDialogCallback extends MaterialDialog.ButtonCallback {
    final PersonListFragment fragment;
    final boolean closeActivity;
    final int resultCode;

    PersonDialogCallback(PersonListFragment fragment, boolean closeActivity, int resultCode) {
        this.fragment = fragment;
        this.closeActivity = closeActivity;
        this.resultCode = resultCode;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Any other result code still sets the flag but leaves the screen open.
        if (closeActivity) {
            fragment.hasCardRepeat = true;
            if (resultCode == 777) {
                fragment.setResult(777);
                fragment.finish();
            }
            if (resultCode == 888) {
                fragment.setResult(888);
                fragment.finish();
            }
            if (resultCode == 999) {
                fragment.setResult(999);
                fragment.finish();
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
