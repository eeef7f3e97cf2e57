/*
 * Error handler paired with ChangeRuleCallback. For a request error it hides the progress bar and
 * puts the server message into the rule text view, or a fixed fallback message when that message
 * is empty.
 */
package com.privalio.android.flight.booking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class ChangeRuleErrorCallback implements rx.functions.Action1<Throwable> {
    final FlightDetailFragment fragment;
    final ProgressBar progressBar;
    final TextView ruleText;

    ChangeRuleErrorCallback(FlightDetailFragment fragment, ProgressBar bar, TextView view) {
        this.fragment = fragment;
        this.progressBar = bar;
        this.ruleText = view;
    }

    @Override
    public void call(Throwable e) {
        showRuleError(e);
    }

    public void showRuleError(Throwable e) {
        // Other throwable types leave the progress bar and the text unchanged.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) e;
            String error = requestError.getMessage();
            if (StringUtils.isEmpty(error)) {
                error = "获取数据失败";
            }
            progressBar.setVisibility(View.GONE);
            ruleText.setText(error);
        }
    }
}
