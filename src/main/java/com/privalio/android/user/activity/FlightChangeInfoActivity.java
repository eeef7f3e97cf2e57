/*
 * Shows the details of one flight change request and lets the user pay for it. onCreate inflates
 * the layout, binds the views, reads a ChangeModel from the intent extra, creates the payment
 * client and the formatter, then fills every view once from that model. The formatter needs
 * setContext before populateViews uses it. A press on the pay button goes through doPay to pay,
 * which registers a result callback on the payment client and then asks it to check whether the
 * payment string can be paid.
 */
package com.privalio.android.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeModel;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.api.ChangeInfoFormatter;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

public class FlightChangeInfoActivity extends BaseActivity {

    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.flight_dep_date)
    TextView depDate;
    @Bind(R.id.hope_date)
    TextView hopeDate;
    @Bind(R.id.hope_time)
    TextView hopeTime;
    @Bind(R.id.hope_class)
    TextView hopeClass;
    @Bind(R.id.hope_airline)
    TextView hopeAirline;
    @Bind(R.id.flight_change_passenger)
    TextView flightChangePassenger;
    @Bind(R.id.hope_layout)
    LinearLayout hopeLayout;
    /**
     * Created in onCreate and set to null in onDestroy; it is only used while populateViews runs.
     */
    private ChangeInfoFormatter changePresenter;

    @Bind(R.id.change_rule_1)
    TextView changeRuleRefund;

    @Bind(R.id.change_rule_2)
    TextView changeRuleChangeTicket;

    @Bind(R.id.change_rule_3)
    TextView changeRuleSign;

    @Bind(R.id.flight_number)
    TextView classNumber;

    @Bind(R.id.take_off_time)
    TextView depTime;

    @Bind(R.id.take_off_airport)
    TextView depAirport;

    @Bind(R.id.arrive_time)
    TextView arrTime;

    @Bind(R.id.arrive_airport)
    TextView arrAirport;

    @Bind(R.id.class_name)
    TextView className;

    @Bind(R.id.price_view)
    TextView price;

    @Bind(R.id.pay_btn)
    PaperButton payBtn;

    /**
     * Created in onCreate with this activity; pay registers its callbacks on it.
     */
    PayManager paymentClient;


    /**
     * Read once from the intent extra in onCreate, and every view is filled from it, so the extra
     * must be present.
     */
    private ChangeModel changeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_flight_change_info);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the layout just set.
        ButterKnife.bind(this);
        initToolbar();
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("改签信息");
        // The model arrives serialized under this key; populateViews reads its fields without a
        // null check.
        changeModel = (ChangeModel) getIntent().getSerializableExtra("CHANGEMODEL");
        paymentClient = new PayManager(this, 0);
        changePresenter = new ChangeInfoFormatter();
        // setContext runs before populateViews because the formatter's methods are called there.
        changePresenter.setContext(this);
        populateViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        changePresenter = null;
    }

    private void populateViews() {
        String depAirportText = changeModel.changePortName + changeModel.changePortBuilding;
        String arrAirportText = changeModel.changeArrPortName + changeModel.changeArrPortBuilding;
        String refundRule = "退票规定:" + changeModel.changeRefund;
        String changeRule = "改签规定:" + changeModel.changeCdate;
        String signRule = "签转规定:" + changeModel.changeTranfer;

        // The preferred-flight section is hidden when a concrete flight has already been chosen
        if (!StringUtils.isEmpty(changeModel.note)) {
            // An empty note leaves the section's visibility as the layout set it. Only a note
            // equal to this exact marker hides it, and any other note shows it.
            if(changeModel.note.equals("[系统提示] 已选择航班")){
                hopeLayout.setVisibility(View.GONE);
            }else{
                hopeLayout.setVisibility(View.VISIBLE);
            }
        }
        hopeDate.setText(changeModel.expDate);
        hopeTime.setText(changePresenter.getExpTime(changeModel));
        hopeClass.setText(changePresenter.getExpClass(changeModel));
        // An empty note shows a fixed placeholder. Otherwise the note itself is shown, including
        // the marker text.
        if(StringUtils.isEmpty(changeModel.note)){
            remark.setText("无");
        }else{
            String noteText = changeModel.note;
            remark.setText(noteText);
        }
        // Only null gets the placeholder; an empty airline string is shown as it is.
        if(changeModel.expAirline==null){
            hopeAirline.setText("不限");
        }else{
            hopeAirline.setText(changeModel.expAirline);
        }
        flightChangePassenger.setText(changeModel.passengerName);
        // The first ten characters are passed as the date part. A failure while formatting is only
        // printed, and the date view keeps what the layout set.
        try {
            depDate.setText(changePresenter.formatDate(changeModel.changedTimeStr.substring(0,10)));
        }catch(Exception e){
            e.printStackTrace();
        }
        classNumber.setText(changePresenter.formatFlightNo(changeModel));
        // Text from index 11 on is shown as the time, so changedTimeStr and changeArrivalTimeStr
        // must be non-null and at least 11 characters long.
        depTime.setText(changeModel.changedTimeStr.substring(11,changeModel.changedTimeStr.length()));
        arrTime.setText(changeModel.changeArrivalTimeStr.substring(11,changeModel.changeArrivalTimeStr.length()));
        depAirport.setText(depAirportText);
        arrAirport.setText(arrAirportText);
        // Keeps the text before the five characters ahead of the first ';' and the text after that
        // ';', joined by '/'. For example, "Economy12345;Y" has its ';' at index 12, which gives
        // "Economy/Y". The ';' must sit at index 5 or later.
        className.setText(changeModel.changeClassStr.substring(0,changeModel.changeClassStr.indexOf(";")-5)+"/"+changeModel.changeClassStr.substring(changeModel.changeClassStr.indexOf(";")+1,changeModel.changeClassStr.length()));
        // Shows the spread and the change fee; for example, a spread of 100 and a fee of 50 give
        // ¥100/¥50.
        price.setText("¥"+changeModel.spread+"/¥"+changeModel.changefee);

        changeRuleRefund.setText(refundRule);
        changeRuleChangeTicket.setText(changeRule);
        changeRuleSign.setText(signRule);

        // Only status 7 makes the pay button visible; any other status leaves it as the layout set
        // it.
        if (changeModel.changeStatus == 7) {
            payBtn.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Handles the pay button click; the work is done in pay.
     */
    @OnClick(R.id.pay_btn)
    void doPay() {
        pay();
    }


    private void pay() {
        String payStr = changeModel.payStr;
        // The result listener is set before checkCanPay so that it is in place before the payment
        // check begins.
        paymentClient.setResultListener(new ChangePayResultCallback(this));
        // The same payment string goes to the check and to the confirm callback, so the callback
        // gets the value that was checked.
        paymentClient.checkCanPay(payStr, new PayConfirmCallback(this, payStr));
    }


}
