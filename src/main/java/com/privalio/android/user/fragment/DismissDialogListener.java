/*
 * Negative-button handler for a dialog in UserModifyCorpPayFragment. It closes the dialog and also
 * finishes the hosting activity when source is an empty string.
 */
package com.privalio.android.user.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener extends MaterialDialog.ButtonCallback {
    final UserModifyCorpPayFragment fragment;
    final String source;
    DismissDialogListener(UserModifyCorpPayFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        // source must not be null, since equals is called on it; any non-empty source leaves the
        // activity open.
        if(source.equals("")){
            fragment.getActivity().finish();
        }
    }
}
