package com.privalio.android.helper;

import com.privalio.android.fragment.PayTypeDialogFragment;

/**
 * Turns a pay-type choice into an ItemSelectCallback call with the chosen index and an empty
 * string as the label.
 */
final class SelectForwarder implements PayTypeDialogFragment.OnPayTypeSelectedListener {
    final UiHelper.ItemSelectCallback callback;

    SelectForwarder(UiHelper.ItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPayTypeSelected(int which) {
        callback.onItemSelected(which, "");
    }
}
