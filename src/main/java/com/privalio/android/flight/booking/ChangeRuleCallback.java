/*
 * Formats the refund, change and transfer rules from a change-rule response into display text,
 * saves it on the cabin class and shows it. FlightDetailFragment.loadChangeRule subscribes it with
 * the progress bar and text view of either an inline class row or the rule dialog, so the result
 * lands in whichever one asked. On success the bar is hidden and the text shown. Labels come from
 * the fragment's string resources, so the fragment must still be attached when the response
 * arrives.
 */
package com.privalio.android.flight.booking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.util.StringUtils;

class ChangeRuleCallback implements rx.functions.Action1<GetAPIChangeRuleResponse> {
    final FlightDetailFragment fragment;
    final FlightClassModel classModel;
    final ProgressBar progressBar;
    final TextView ruleText;

    ChangeRuleCallback(FlightDetailFragment fragment, FlightClassModel model, ProgressBar bar, TextView view) {
        this.fragment = fragment;
        this.classModel = model;
        this.progressBar = bar;
        this.ruleText = view;
    }

    @Override
    public void call(GetAPIChangeRuleResponse response) {
        applyChangeRule(response);
    }

    public void applyChangeRule(GetAPIChangeRuleResponse rulerResponse) {
        //判断签转规则是否都一样
        String tgq_r_tip = "";
        // When refund matches another rule and is longer than 16 characters, it is treated as one
        // combined text. It is cut at the refund, change and transfer labels and reordered as
        // refund, change, transfer. Each label has to be present in the order change, refund,
        // transfer; otherwise the rules are shown separately.
        if ((rulerResponse.rule.refund.equals(rulerResponse.rule.cDate) || rulerResponse.rule.cDate.equals(rulerResponse.rule.transfer)) && rulerResponse.rule.refund.length() > 16 && hasOrderedLabels(rulerResponse.rule.refund)) {
            //再次(判断几个规则一样)
            int index1 = rulerResponse.rule.refund.indexOf(fragment.getString(R.string.flight_rule_refund));
            // hasOrderedLabels has already checked that change (index2) comes first and that
            // refund (index1) is not after transfer (index3), so every substring below has valid
            // bounds.
            int index2 = rulerResponse.rule.refund.indexOf(fragment.getString(R.string.flight_rule_change));
            int index3 = rulerResponse.rule.refund.indexOf(fragment.getString(R.string.flight_rule_transfer));

            // Example: change label at 0, refund at 10 and transfer at 20 give change text [0,10),
            // refund text [10,20) and transfer text [20,end). These are then appended in the order
            // refund, change, transfer.
            String tgq_index2 = rulerResponse.rule.refund.substring(index2, index1);
            String tgq_index1 = rulerResponse.rule.refund.substring(index1, index3);
            String tgq_index3 = rulerResponse.rule.refund.substring(index3, rulerResponse.rule.refund.length());

            //重新组合
            StringBuilder sb_tgq = new StringBuilder();
            if (!StringUtils.isEmpty(tgq_index1)) {
                sb_tgq.append(tgq_index1).append("\n");
            }
            if (!StringUtils.isEmpty(tgq_index2)) {
                sb_tgq.append(tgq_index2).append("\n");
            }

            if (!StringUtils.isEmpty(tgq_index3)) {
                sb_tgq.append(tgq_index3).append("\n");
            }

            tgq_r_tip = sb_tgq.toString();
            // Fallback used when all three pieces are empty.
            if (StringUtils.isEmpty(tgq_r_tip)) {
                tgq_r_tip = fragment.getString(R.string.none);
            }
        } else {
            // Separate rules: each non-empty field gets its own label and line, in the order
            // refund, change date, transfer. If all three are empty the text stays empty.
            String tgq_cDate = rulerResponse.rule.cDate;
            String tgq_refund = rulerResponse.rule.refund;
            String tgq_transfer = rulerResponse.rule.transfer;

            StringBuilder sb_change_rule = new StringBuilder();


            if (!StringUtils.isEmpty(tgq_refund)) {
                sb_change_rule.append(fragment.getString(R.string.flight_rule_refund) + ":").append(tgq_refund).append("\n");
            }

            //是否获取变更规则
            if (!StringUtils.isEmpty(tgq_cDate)) {
                sb_change_rule.append(fragment.getString(R.string.flight_rule_postponed) + ":").append(tgq_cDate).append("\n");
            }

            if (!StringUtils.isEmpty(tgq_transfer)) {
                sb_change_rule.append(fragment.getString(R.string.flight_rule_endorse) + ":").append(tgq_transfer).append("\n");
            }

            tgq_r_tip = sb_change_rule.toString();
        }

        //保存签转规则文本
        classModel.changeRuleText = tgq_r_tip;

        // The text was just saved on the class model, so loadChangeRule can show it next time for
        // this class without calling the server again.
        progressBar.setVisibility(View.GONE);
        ruleText.setVisibility(View.VISIBLE);
        ruleText.setText(tgq_r_tip);
    }

    /**
     * The change label must be found, and each later label must not come before the previous one.
     * So a true result means all three labels are present.
     */
    private boolean hasOrderedLabels(String text) {
        int index1 = text.indexOf(fragment.getString(R.string.flight_rule_refund));
        int index2 = text.indexOf(fragment.getString(R.string.flight_rule_change));
        int index3 = text.indexOf(fragment.getString(R.string.flight_rule_transfer));
        return index2 >= 0 && index2 <= index1 && index1 <= index3;
    }
}
