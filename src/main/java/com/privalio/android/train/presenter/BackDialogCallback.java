package com.privalio.android.train.presenter;

import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * c dismisses the dialog only and keeps the page. b restores a fully opaque toolbar background
 * before finishing the activity.
 */
class BackDialogCallback extends MaterialDialog.ButtonCallback {

    final OrderPresenter presenter;
    final Toolbar toolbar;

    BackDialogCallback(OrderPresenter presenter, Toolbar toolbar) {
        this.presenter = presenter;
        this.toolbar = toolbar;
    }

    @Override
    public void c(MaterialDialog materialDialog) {
        super.c(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void b(MaterialDialog materialDialog) {
        super.b(materialDialog);
        materialDialog.dismiss();
        toolbar.getBackground().setAlpha(255);
        presenter.activity.finish();
    }
}
