/*
 * Handles the buttons of the leave-page dialog built by OrderPresenter.showBackDialog: the
 * negative button only closes the dialog, while the positive button closes it, restores the
 * toolbar background and finishes the presenter's activity.
 */
package com.privalio.android.train.presenter;

import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;

class BackDialogCallback extends MaterialDialog.ButtonCallback {

    final OrderPresenter presenter;
    final Toolbar toolbar;

    BackDialogCallback(OrderPresenter presenter, Toolbar toolbar) {
        this.presenter = presenter;
        this.toolbar = toolbar;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
        // Alpha 255 makes the background fully opaque again before leaving.
        toolbar.getBackground().setAlpha(255);
        presenter.activity.finish();
    }
}
