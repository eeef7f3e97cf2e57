package com.privalio.android.common;

import com.afollestad.materialdialogs.MaterialDialog;

class SelectPolicyDialogAdapter extends MaterialDialog.b {
    final SelectPolicyActivity activity;

    SelectPolicyDialogAdapter(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        activity.clearSearch();
        activity.refreshPolicy();
        dialog.dismiss();
    }
}
