/*
 * Copies the views of the flight change screen into the activity's fields, and clears them again.
 * bind looks up each view by its layout id in the given source, casts it to the field's type and
 * stores it on the target. The pay button also gets a click listener. unbind sets the same
 * nineteen fields back to null, so the fields are only usable between a call to bind and the next
 * call to unbind.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.widget.PaperButton;

/**
 * The generic parameter ties this binder to the activity type, so subclasses of the activity get
 * the same field assignments.
 */
public class FlightChangeInfoActivity$$ViewBinder<T extends FlightChangeInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches, here the activity itself when it binds itself. The
     * description strings only appear in the error raised when a lookup or cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so every id listed in this method must
        // exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.flight_change_passenger, "field 'flightChangePassenger'");
        target.flightChangePassenger = (TextView) finder.castView(view, R.id.flight_change_passenger, "field 'flightChangePassenger'");
        view = finder.findRequiredView(source, R.id.hope_date, "field 'hopeDate'");
        target.hopeDate = (TextView) finder.castView(view, R.id.hope_date, "field 'hopeDate'");
        view = finder.findRequiredView(source, R.id.hope_time, "field 'hopeTime'");
        target.hopeTime = (TextView) finder.castView(view, R.id.hope_time, "field 'hopeTime'");
        view = finder.findRequiredView(source, R.id.hope_airline, "field 'hopeAirline'");
        target.hopeAirline = (TextView) finder.castView(view, R.id.hope_airline, "field 'hopeAirline'");
        view = finder.findRequiredView(source, R.id.hope_class, "field 'hopeClass'");
        target.hopeClass = (TextView) finder.castView(view, R.id.hope_class, "field 'hopeClass'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.flight_dep_date, "field 'depDate'");
        target.depDate = (TextView) finder.castView(view, R.id.flight_dep_date, "field 'depDate'");
        view = finder.findRequiredView(source, R.id.flight_number, "field 'classNumber'");
        target.classNumber = (TextView) finder.castView(view, R.id.flight_number, "field 'classNumber'");
        view = finder.findRequiredView(source, R.id.take_off_time, "field 'depTime'");
        target.depTime = (TextView) finder.castView(view, R.id.take_off_time, "field 'depTime'");
        view = finder.findRequiredView(source, R.id.take_off_airport, "field 'depAirport'");
        target.depAirport = (TextView) finder.castView(view, R.id.take_off_airport, "field 'depAirport'");
        view = finder.findRequiredView(source, R.id.arrive_time, "field 'arrTime'");
        target.arrTime = (TextView) finder.castView(view, R.id.arrive_time, "field 'arrTime'");
        view = finder.findRequiredView(source, R.id.arrive_airport, "field 'arrAirport'");
        target.arrAirport = (TextView) finder.castView(view, R.id.arrive_airport, "field 'arrAirport'");
        view = finder.findRequiredView(source, R.id.class_name, "field 'className'");
        target.className = (TextView) finder.castView(view, R.id.class_name, "field 'className'");
        view = finder.findRequiredView(source, R.id.price_view, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.price_view, "field 'price'");
        view = finder.findRequiredView(source, R.id.change_rule_1, "field 'changeRuleRefund'");
        target.changeRuleRefund = (TextView) finder.castView(view, R.id.change_rule_1, "field 'changeRuleRefund'");
        view = finder.findRequiredView(source, R.id.change_rule_2, "field 'changeRuleChangeTicket'");
        target.changeRuleChangeTicket = (TextView) finder.castView(view, R.id.change_rule_2, "field 'changeRuleChangeTicket'");
        view = finder.findRequiredView(source, R.id.change_rule_3, "field 'changeRuleSign'");
        target.changeRuleSign = (TextView) finder.castView(view, R.id.change_rule_3, "field 'changeRuleSign'");
        // The description names both the field and the click method because this one view feeds
        // two bindings.
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'doPay'");
        target.payBtn = (PaperButton) finder.castView(view, R.id.pay_btn, "field 'payBtn'");
        // The listener holds this binder and the target activity, and it is attached only to the
        // pay button.
        view.setOnClickListener(new FlightInfoPayClickListener(this,target));
        // The container for the preferred flight details is bound last; the activity later
        // switches its visibility depending on the note.
        view = finder.findRequiredView(source, R.id.hope_layout, "field 'hopeLayout'");
        target.hopeLayout = (LinearLayout) finder.castView(view, R.id.hope_layout, "field 'hopeLayout'");
    }

    /**
     * Clears every field set in bind, so the activity keeps no references to views of a layout it
     * no longer shows. After this the fields must not be read until bind runs again.
     */
    @Override public void unbind(T target) {
        target.flightChangePassenger = null;
        target.hopeDate = null;
        target.hopeTime = null;
        target.hopeAirline = null;
        target.hopeClass = null;
        target.remark = null;
        target.depDate = null;
        target.classNumber = null;
        target.depTime = null;
        target.depAirport = null;
        target.arrTime = null;
        target.arrAirport = null;
        target.className = null;
        target.price = null;
        target.changeRuleRefund = null;
        target.changeRuleChangeTicket = null;
        target.changeRuleSign = null;
        target.payBtn = null;
        target.hopeLayout = null;
    }
}
