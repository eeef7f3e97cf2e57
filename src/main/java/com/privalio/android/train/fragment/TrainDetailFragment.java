/*
 * Shows one train's times, stops and seat classes, and starts the order flow for a chosen seat.
 * The host sets the model, presenter, date, search response and policy response; onCreateView then
 * binds the views and showTrainDetail fills the header, asks the presenter for stops, subscribes
 * to the remaining-ticket request and renders the seat rows. A seat that still has tickets gets a
 * red, clickable button whose click requests the corporate policy. The choice dialog's listener
 * calls selectSeat, which runs breaksPolicy and startOrder to open the order page with train,
 * seat, condition and fees.
 */
package com.privalio.android.train.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.train.RemainingTicketsResponse;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.TrainPolicyHelper;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.activity.TrainOrderActivity;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.train.presenter.TrainListPresenter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.DurationLineView;
import com.privalio.android.widget.PaperButton;

import java.io.Serializable;

/**
 * Acts as the click listener for every seat button renderSeats enables; onClick tells them apart
 * only by the R.id.btn id and the SeatModel in the view tag.
 */
public class TrainDetailFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "TrainDetailFragment";
    /**
     * Each view field is assigned by TrainDetailFragment$$ViewBinder during onCreateView and set
     * to null by its unbind, so reading one outside that span gives null.
     */
    @Bind(R.id.arrive_time)
    TextView arriveTime;
    @Bind(R.id.arrive_station)
    TextView arriveStation;
    @Bind(R.id.loading_view)
    View detailLoadingView;
    @Bind(R.id.duration)
    TextView duration;
    @Bind(R.id.depart_time)
    TextView departTime;
    @Bind(R.id.depart_station)
    TextView departStation;
    @Bind(R.id.depart_date)
    TextView departDate;
    @Bind(R.id.seat_layout)
    LinearLayout seatList;
    @Bind(R.id.stop_info_list)
    LinearLayout stopInfoList;
    @Bind(R.id.line)
    DurationLineView durationLine;

    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.no_network_view)
    TextView noNetwork;

    /**
     * Supplies the shared condition model, the stops lookup and the remaining-ticket request;
     * showTrainDetail dereferences it, so it must be set before the view is created.
     */
    TrainListPresenter presenter;
    /**
     * The train on show; renderSeats removes entries from its seats list in place, and this same
     * object is put into the order and policy intents.
     */
    TrainListModel trainModel;
    /**
     * Read only by showChoiceDialog, which passes it to the dialog's setPolicyInfo.
     */
    String date;

    /**
     * Source of serviceFee and corpServiceFee for the order and policy pages; it must be non-null
     * before a seat is chosen.
     */
    SearchTrainResponse searchResponse;
    /**
     * Put into the order intent only when a seat breaks policy; the cast there needs its runtime
     * type to be Serializable.
     */
    CorpPolicyResponse corpPolicyResponse;
    /**
     * Stays null until RemainTicketsCallback stores a list; while null, renderSeats falls back to
     * each SeatModel's own bookable flag and count.
     */
    RemainingTicketsResponse remainingTicketsResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.train_detail_layout, container, false);
        // Binding has to come before showTrainDetail, which writes straight into the bound views.
        ButterKnife.bind(this, v);

        // Needs trainModel and presenter already set; it also starts the stop lookup and the
        // remaining-ticket request.
        showTrainDetail(trainModel);
        durationLine.setColor(getActivity().getResources().getColor(R.color.white));
        return v;
    }

    /**
     * The setters only store references: trainModel and presenter must be set before onCreateView,
     * searchResponse before a seat is chosen.
     */
    public void setTrainModel(TrainListModel model) {
        this.trainModel = model;
    }

    public void setPresenter(TrainListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSearchResponse(SearchTrainResponse response) {
        this.searchResponse = response;
    }

    public void setCorpPolicyResponse(CorpPolicyResponse corpPolicyResponse) {
        this.corpPolicyResponse = corpPolicyResponse;
    }

    /**
     * Fills the header from the model, starts the stop lookup and the ticket-count request, then
     * draws the seat rows at once without waiting for the counts.
     */
    private void showTrainDetail(TrainListModel model) {
        number.setText(model.trainNumber);
        departTime.setText(model.departTime);
        arriveTime.setText(model.arriveTime);

        // departDate is parsed and then formatted again for display, so it must be in a form
        // DateUtils.parseDate accepts.
        departDate.setText(DateUtils.formatDisplayDate(DateUtils.parseDate(model.departDate)));
        departStation.setText(model.fromStationName);
        arriveStation.setText(model.toStationName);
        duration.setText(DateUtils.formatDuration(model.runTime));
        // The departure icon shows whether the train starts at this station; the arrival icon
        // below shows whether it ends at the arrival station.
        if (model.isFirstStation) {
            departStation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_train_start, 0, 0, 0);
        } else {
            departStation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_train_passby, 0, 0, 0);
        }
        departStation.setText(model.fromStationName);

        if (model.isLastStation) {
            arriveStation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_train_end, 0, 0, 0);
        } else {
            arriveStation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_train_passby, 0, 0, 0);
        }
        // The presenter fills stopInfoList itself and is handed the loading and no-network views
        // to switch.
        presenter.searchAndShowStops(model.trainNumber, stopInfoList, detailLoadingView, model, noNetwork);
        // Results arrive through the two callbacks, which act only on the rows renderSeats has
        // added by the time they run.
        presenter.requestRemainingTickets().subscribe(new RemainTicketsCallback(this), new RemainTicketsErrorCallback(this));
        // Unless a ticket result has already been stored, this pass takes the per-seat fallback
        // branch.
        renderSeats();

    }

    /**
     * Builds one row per seat left after pruning, with label, availability text, price and a
     * select button; the button is made red, clickable and tagged with its SeatModel only when
     * tickets remain.
     */
    private void renderSeats() {
        // Middle and upper berth entries are dropped; only one entry per berth type is shown
        for (int j = 0; j < trainModel.seats.size(); j++) {
            SeatModel model = trainModel.seats.get(j);
            // Takes the last character of seatName, so every seat name must be at least one
            // character long.
            String seatsName = model.seatName.substring(model.seatName.length() - 1, model.seatName.length());
            if (seatsName.equals("中") || seatsName.equals("上")) {
                // remove followed by j-- makes the loop look at index j again, which now holds the
                // next element; with names ending in 中 and 上 at indices 1 and 2, index 1 is
                // removed, j comes back to 1 after the increment, and the 上 entry now there is
                // removed too.
                trainModel.seats.remove(model);
                j--;
            }
        }

        // Counted after pruning, which is permanent on the shared trainModel, so a later pass
        // removes nothing more; removeAllViews keeps a repeat call from stacking duplicate rows.
        int seatListCount = trainModel.seats.size();
        seatList.removeAllViews();
        for (int i = 0; i < seatListCount; i++) {
            SeatModel model = trainModel.seats.get(i);
            // Inflated against seatList for its layout params but not attached; addView at the end
            // of the loop adds it with a fixed height.
            View seatView = getActivity().getLayoutInflater().inflate(R.layout.train_seat_item,
                    seatList, false);

            TextView seatName = (TextView) seatView.findViewById(R.id.seat_name);
            TextView price = (TextView) seatView.findViewById(R.id.price);
            TextView yupiao = (TextView) seatView.findViewById(R.id.yupiao);

            PaperButton selectBtn = (PaperButton) seatView.findViewById(R.id.btn);
            // If the name minus its last character equals the hard or soft sleeper string, that
            // shorter form is the label; otherwise a name containing the senior soft seat string
            // is cut down to exactly that string, and any other name shows in full.
            String sName = model.seatName.substring(0, model.seatName.length() - 1);
            if (sName.equals(getString(R.string.hard_sleeping_berth)) || sName.equals(getString(R.string.soft_sleeping_berth))) {
                seatName.setText(sName);
            } else {
                if (model.seatName.contains(getString(R.string.senior_soft_seat))) {
                    seatName.setText(getString(R.string.senior_soft_seat));
                } else {
                    seatName.setText(model.seatName);
                }
            }

            // With a stored list, seatId picks the count field of each matching item: 1 uses
            // YZ_YP, 2 to 4 YW_YP, 5 RZ_YP, 6 to 8 RW_YP, 9 SW_YP, 12 TDZ_YP, 16 GW_YP, 13 RZ1_YP
            // and 14 RZ2_YP. Any other seatId, such as 10, gets neither availability text nor
            // price, and its button is never enabled.
            if (remainingTicketsResponse != null && remainingTicketsResponse.remainTickets != null) {
                int sizeY = remainingTicketsResponse.remainTickets.size();
                for (int y = 0; y < sizeY; y++) {
                    // Only items for this train's number count; if several match, the last one's
                    // text wins, and with none the row keeps the texts its layout was inflated
                    // with.
                    if (trainModel.trainNumber.equals(remainingTicketsResponse.remainTickets.get(y).train_number)) {
                        if (model.seatId == 1) {
                            // A count is available only when it is not "-", not empty and not "0";
                            // equals runs before the emptiness check, so the field must be
                            // non-null. For example "12" shows the remaining-seat text with 12 and
                            // enables the button, while "-" shows the no-seat text.
                            if (!remainingTicketsResponse.remainTickets.get(y).YZ_YP.equals("-") &&
                                    !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).YZ_YP) && !remainingTicketsResponse.remainTickets.get(y).YZ_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).YZ_YP);
                                yupiao.setText(seatYupiao);
                                // The tag is what onClick reads back to know the chosen seat; rows
                                // without tickets never get a tag or this listener.
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            // The price text is set whether or not tickets remain.
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        // Ids 2, 3 and 4 share one count field, as do 6, 7 and 8 further down.
                        if (model.seatId == 2 || model.seatId == 3 || model.seatId == 4) {
                            if (!remainingTicketsResponse.remainTickets.get(y).YW_YP.equals("-") &&
                                    !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).YW_YP) && !remainingTicketsResponse.remainTickets.get(y).YW_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).YW_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 5) {
                            if (!remainingTicketsResponse.remainTickets.get(y).RZ_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).RZ_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).RZ_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).RZ_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 6 || model.seatId == 7 || model.seatId == 8) {
                            if (!remainingTicketsResponse.remainTickets.get(y).RW_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).RW_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).RW_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).RW_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 9) {
                            if (!remainingTicketsResponse.remainTickets.get(y).SW_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).SW_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).SW_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).SW_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 12) {
                            if (!remainingTicketsResponse.remainTickets.get(y).TDZ_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).TDZ_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).TDZ_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).TDZ_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 16) {
                            if (!remainingTicketsResponse.remainTickets.get(y).GW_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).GW_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).GW_YP.equals("0") && !remainingTicketsResponse.remainTickets.get(y).GW_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).GW_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 13) {
                            if (!remainingTicketsResponse.remainTickets.get(y).RZ1_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).RZ1_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).RZ1_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).RZ1_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }
                        if (model.seatId == 14) {
                            if (!remainingTicketsResponse.remainTickets.get(y).RZ2_YP.equals("-") && !StringUtils.isEmpty(remainingTicketsResponse.remainTickets.get(y).RZ2_YP)
                                    && !remainingTicketsResponse.remainTickets.get(y).RZ2_YP.equals("0")) {
                                String seatYupiao = String.format(getString(R.string.train_remaining_seat), remainingTicketsResponse.remainTickets.get(y).RZ2_YP);
                                yupiao.setText(seatYupiao);
                                selectBtn.setTag(model);
                                selectBtn.setColor(Color.RED);
                                selectBtn.setClickable(true);
                                selectBtn.setOnClickListener(this);
                            } else {
                                yupiao.setText(getString(R.string.train_no_seat));
                            }
                            SpannableString ss = new SpannableString("￥" + model.seatPrice);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                            ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectBtn.setText(ss.toString());

                        }

                    }
                }
            } else {
                // Fallback when no ticket list is stored: a seat whose seatBookable is anything
                // other than 1 shows the no-seat text and its price only.
                if (model.seatBookable != 1) {
                    yupiao.setText(getString(R.string.train_no_seat));

                    SpannableString ss = new SpannableString("￥" + model.seatPrice);
                    AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                    ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    selectBtn.setText(ss.toString());
                } else {
                    // Here "*" also counts as unavailable, along with empty and "0"; seatYupiao
                    // "5", for example, enables the button while "*" does not.
                    if (!StringUtils.isEmpty(model.seatYupiao) && !"*".equals(model.seatYupiao) && !"0".equals(model.seatYupiao)) {
                        String seatYupiao = String.format(getString(R.string.train_remaining_seat), model.seatYupiao);
                        yupiao.setText(seatYupiao);
                        selectBtn.setTag(model);
                        selectBtn.setColor(Color.RED);
                        selectBtn.setClickable(true);
                        selectBtn.setOnClickListener(this);
                    } else {
                        yupiao.setText("");
                        yupiao.setText(getString(R.string.train_no_seat));
                    }

                    SpannableString ss = new SpannableString("￥" + model.seatPrice);
                    AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
                    ss.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    selectBtn.setText(ss.toString());
                }

            }
            // Width matches the parent and the height comes from the train_seat_item dimension,
            // converted to pixels.
            seatList.addView(seatView, LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.train_seat_item));
        }


    }


    /**
     * Checks the chosen seat against the presenter's condition model and opens the order page with
     * the result; searchResponse must be set by now.
     */
    public void selectSeat(SeatModel seatModel) {
        startOrder(seatModel, presenter.conditionModel, breaksPolicy(getActivity().getApplicationContext(), trainModel, seatModel, presenter.conditionModel));
    }

    /**
     * Whether the seat is outside the policy of a business trip under a policy limit; booking for
     * others asks the same.
     */
    public static boolean breaksPolicy(Context context, TrainListModel trainModel, SeatModel seatModel, TrainConditionModel conditionModel) {
        boolean flag = false;
        // The check runs only when both isBusinessTrip and policyEnabled are true, otherwise the
        // result is false. The train number's first letter then picks the rule: "G" or "C" checks
        // the seat against gSeat and "D" against dSeat, both with isSeatAllowed, while any other
        // start, such as "K12", is matched against commonSeat with matchesSeatType. The prefix
        // test is case-sensitive.
        if (conditionModel.isBusinessTrip && conditionModel.policyEnabled) {
            if (!trainModel.trainNumber.startsWith("G") && !trainModel.trainNumber.startsWith("C")) {
                if (!trainModel.trainNumber.startsWith("D")) {
                    flag = !TrainPolicyHelper.matchesSeatType(context, seatModel.seatName, conditionModel.commonSeat);
                } else {
                    flag = !TrainPolicyHelper.isSeatAllowed(context, seatModel.seatName, conditionModel.dSeat);
                }
            } else {
                flag = !TrainPolicyHelper.isSeatAllowed(context, seatModel.seatName, conditionModel.gSeat);
            }
        }
        return flag;
    }

    /**
     * isFbioden is the flag from breaksPolicy; it only takes effect together with the two
     * condition flags checked below. Both fees are read from searchResponse, so it must be
     * non-null.
     */
    public void startOrder(SeatModel model, TrainConditionModel conditionModel, boolean isFbioden) {
        Intent intent = new Intent(getActivity().getApplicationContext(), TrainOrderActivity.class);
        intent.putExtra("train", trainModel);
        intent.putExtra("seat", model);
        intent.putExtra("condition", conditionModel);
        intent.putExtra("serviceFee", searchResponse.serviceFee);
        intent.putExtra("corpServiceFee", searchResponse.corpServiceFee);
        // The policy response is attached only when the seat is outside the policy and a policy
        // limit applies; the order page then asks for a reason.
        if (isFbioden && conditionModel.isBusinessTrip && conditionModel.policyEnabled) {
            // The cast needs the response's runtime type to be Serializable; a null response goes
            // in as a null extra.
            intent.putExtra("corpPolicyResponse", (Serializable) corpPolicyResponse);
        }
        startActivity(intent);
    }

    /**
     * Bound to the back control by the view binder; the cast requires the host activity to be a
     * TrainListActivity.
     */
    @OnClick(R.id.train_back_setting)
    public void toListPage() {
        ((TrainListActivity) getActivity()).showTrainList();
    }

    /**
     * Builds the travel-type dialog with the stored date and the value 2 for setPolicyInfo, and
     * gives the listener the dialog so it can dismiss it. The cast requires the host to be a
     * BaseActivity, whose support fragment manager shows the dialog with an empty tag.
     */
    public void showChoiceDialog(final SeatModel seatModel) {
        TravelTypeDialogFragment fragment = new TravelTypeDialogFragment();
        fragment.setPolicyInfo(date, 2);
        fragment.setListener(new PolicyChoiceListener(this, seatModel, fragment));
        fragment.showDialog(((BaseActivity) getActivity()).getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        // Only views with id R.id.btn are handled, and renderSeats sets this listener only on seat
        // buttons whose tag holds a SeatModel, so the cast gets a seat there.
        switch (v.getId()) {
            case R.id.btn:
                final SeatModel model = (SeatModel) v.getTag();
                requestCorpPolicy(model);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog through the platform fragment manager, then asks
     * UserApi for the corporate policy under the id CorpUtils returns for this activity, with
     * caching requested. The dialog and the chosen seat go to TrainDetailPolicyHandler and the
     * dialog to PolicyErrorHandler; this method does not close it.
     */
    public void requestCorpPolicy(final SeatModel model) {
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.send_police));
        progressDialog.setCancelable(false);
        progressDialog.show(getFragmentManager(), "");
        CorpPolicyRequest policyRequest = new CorpPolicyRequest();
        policyRequest.policyId = CorpUtils.getPolicyId(getActivity());
        policyRequest.isNeedCache = true;
        UserApi.getCorpPolicy(policyRequest).subscribe(new TrainDetailPolicyHandler(this, progressDialog, model),
                new PolicyErrorHandler(this, progressDialog));
    }
}
