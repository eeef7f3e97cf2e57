/*
 * Builds the change rule text shown in the flight rule dialog from the refund, cDate and transfer
 * fields of the response, then hides the dialog's progress bar and shows the text. A combined text
 * is cut into three parts, and otherwise each non-empty field becomes its own labeled line.
 */
package com.privalio.android.user.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.GetAPIChangeRuleResponse;

class FlightRuleSuccessHandler implements rx.functions.Action1 {
  final ChangeFlightFragment fragment;
  final ProgressBar progressBar;
  final TextView textView;

  FlightRuleSuccessHandler(ChangeFlightFragment fragment, ProgressBar progressBar,
      TextView textView) {
    this.fragment = fragment;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override public void call(Object object) {
    onRuleLoaded((GetAPIChangeRuleResponse) object);
  }

  public void onRuleLoaded(GetAPIChangeRuleResponse response) {
    StringBuilder result = new StringBuilder();
    String ruleBack = response.rule.refund;
    String ruleChange = response.rule.cDate;
    String ruleEndorse = response.rule.transfer;
    String des;
    // When the rules repeat, are longer than 16 characters and hold the labels in order, ruleBack is
    // treated as one combined text. It is split at the positions of the refund, change and transfer labels.
    if ((ruleBack.equals(ruleChange) || ruleChange.equals(ruleEndorse)) && ruleBack.length() > 16
        && hasOrderedLabels(ruleBack)) {
      // Looked up with the same resource strings as hasOrderedLabels, so the positions match the
      // check.
      int backIndex = ruleBack.indexOf(fragment.getString(R.string.flight_rule_refund));
      int gaiIndex = ruleBack.indexOf(fragment.getString(R.string.flight_rule_change));
      int endorseIndex = ruleBack.indexOf(fragment.getString(R.string.flight_rule_transfer));
      // substring needs the change label before the refund label and that before the transfer
      // label; the condition above ensures this.
      String back = ruleBack.substring(gaiIndex, backIndex);
      // With the change label at 0, refund at 10, transfer at 20 and length 30, back is 0 to 10,
      // gai 10 to 20 and endorse 20 to 30; gai is appended first.
      String gai = ruleBack.substring(backIndex, endorseIndex);
      String endorse = ruleBack.substring(endorseIndex, ruleBack.length());
      if (!com.privalio.android.util.StringUtils.isEmpty(gai)) {
        result.append(gai).append("\n");
      }
      if (!com.privalio.android.util.StringUtils.isEmpty(back)) {
        result.append(back).append("\n");
      }
      if (!com.privalio.android.util.StringUtils.isEmpty(endorse)) {
        result.append(endorse).append("\n");
      }
      // If all three parts are empty, the none string is shown instead.
      des = result.toString();
      if (com.privalio.android.util.StringUtils.isEmpty(des)) {
        des = fragment.getString(R.string.none);
      }
    } else {
      // cDate is labeled with flight_rule_postponed and transfer with flight_rule_endorse, not the
      // labels searched for above.
      StringBuilder flightRule = new StringBuilder();
      if (!com.privalio.android.util.StringUtils.isEmpty(ruleBack)) {
        flightRule.append(fragment.getString(R.string.flight_rule_refund) + ":").append(ruleBack)
            .append("\n");
      }
      if (!com.privalio.android.util.StringUtils.isEmpty(ruleChange)) {
        flightRule.append(fragment.getString(R.string.flight_rule_postponed) + ":")
            .append(ruleChange)
            .append("\n");
      }
      if (!com.privalio.android.util.StringUtils.isEmpty(ruleEndorse)) {
        flightRule.append(fragment.getString(R.string.flight_rule_endorse) + ":")
            .append(ruleEndorse)
            .append("\n");
      }
      des = flightRule.toString();
    }
    progressBar.setVisibility(View.GONE);
    textView.setVisibility(View.VISIBLE);
    textView.setText(des);
  }

  /**
   * A missing refund or transfer label gives -1 and fails the chain, since gaiIndex is at least 0;
   * equal positions pass.
   */
  private boolean hasOrderedLabels(String rule) {
    int backIndex = rule.indexOf(fragment.getString(R.string.flight_rule_refund));
    int gaiIndex = rule.indexOf(fragment.getString(R.string.flight_rule_change));
    int endorseIndex = rule.indexOf(fragment.getString(R.string.flight_rule_transfer));
    return gaiIndex >= 0 && gaiIndex <= backIndex && backIndex <= endorseIndex;
  }
}
