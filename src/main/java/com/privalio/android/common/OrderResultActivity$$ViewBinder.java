/*
 * Wires OrderResultActivity's views with ButterKnife. bind finds each view by id in source, casts
 * four of them into the target's fields, and attaches one click listener per clickable view; each
 * listener is given this binder and the target. findRequiredView fails with the quoted description
 * when an id is absent from the layout, so every id listed must exist. unbind clears only the four
 * view fields.
 */
package com.privalio.android.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class OrderResultActivity$$ViewBinder<T extends OrderResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.time_view, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amountText'");
        target.amountText = finder.castView(view, R.id.amount, "field 'amountText'");
        view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
        target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
        // corp_pay_view is both stored in corpPayLayout and given a click listener, which is why
        // its description names a field and a method.
        view = finder.findRequiredView(source, R.id.corp_pay_view, "field 'corpPayLayout' and method 'doCorpPay'");
        target.corpPayLayout = finder.castView(view, R.id.corp_pay_view, "field 'corpPayLayout'");
        view.setOnClickListener(new OrderResultCorpPayClickListener(this, target));

        view = finder.findRequiredView(source, R.id.order_detail, "method 'toOrderDetail'");
        view.setOnClickListener(new OrderResultDetailClickListener(this, target));

        view = finder.findRequiredView(source, R.id.home_btn, "method 'toHomePage'");
        view.setOnClickListener(new OrderResultHomeClickListener(this, target));

        view = finder.findRequiredView(source, R.id.alipay_view, "method 'doALiPay'");
        view.setOnClickListener(new OrderResultAliPayClickListener(this, target));
    }

    /**
     * Click listeners set in bind stay attached to their views; only the field references are
     * dropped.
     */
    @Override 
    public void unbind(T target) {
        target.timeView = null;
        target.amountText = null;
        target.payLayout = null;
        target.corpPayLayout = null;
    }
}
