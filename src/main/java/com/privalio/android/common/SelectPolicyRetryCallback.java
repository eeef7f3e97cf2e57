/*
 * A PayAction that retries by calling the activity's startPay again.
 */
package com.privalio.android.common;

class SelectPolicyRetryCallback implements PayAction {
    final SelectPolicyActivity activity;

    SelectPolicyRetryCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.startPay();
    }
}
