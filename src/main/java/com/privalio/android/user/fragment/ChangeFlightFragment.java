/*
 * Lets the user pick a new date and then a replacement flight for a flight change. The date comes
 * from the DATETIME argument, which starts a search at once, or from the date picker, whose
 * DatePickerSelectListener starts the same loading flow. The 'getFlightInfo' tag given to
 * showLoadingFragment is the string onBusEvent answers by calling requestFlightInfo, and the
 * success and failure strings then fill the list or the error view. The ChangeFlightManager passed
 * to setFlightInfo holds the results and errors read by the list, the error text and the rule
 * dialog. Row taps go through ChangeFlightItemClickListener to the host activity's
 * ClassSelectCallback.
 */
package com.privalio.android.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightMModel;
import com.privalio.android.business.flight.SearchChangeFlightRequest;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.adapter.FlightChangeAdapter;
import com.privalio.android.user.api.ChangeFlightManager;
import com.privalio.android.util.DateUtils;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.MyLayoutManager;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import hirondelle.date4j.DateTime;

import java.util.Date;

public class ChangeFlightFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ChangeFlightFragment";
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Host activity, cast in onAttach; an activity that does not implement ClassSelectCallback
     * makes onAttach throw ClassCastException.
     */
    ClassSelectCallback listener;
    private FlightChangeAdapter adapter;
    /**
     * Never created here, so setFlightInfo must be called before any bus event or rule dialog
     * reads it.
     */
    private ChangeFlightManager flightInfo;
    RelativeLayout changeDateLayout;
    TextView changeDateText;
    /**
     * Date used for the search and handed to the picker; set by initDate and replaced by
     * DatePickerSelectListener.
     */
    DateTime date = null;
    private DatePickerFragment datePicker;
    private TextView choiceView;

    public interface ClassSelectCallback {
        void onItemSelected(boolean isChange, int position);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_flight, container, false);
        // Paired with Bus.a().b(this) in onDestroyView; onBusEvent carries the @BusReceiver
        // annotation.
        Bus.a().a(this);
        context = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.flight_info_layout);
        recyclerView.setLayoutManager(new MyLayoutManager(getActivity()));
        changeDateLayout = (RelativeLayout) rootView.findViewById(R.id.change_date_layout);
        changeDateText = (TextView) rootView.findViewById(R.id.change_date);
        choiceView = (TextView) rootView.findViewById(R.id.choiceView);
        changeDateLayout.setOnClickListener(this);
        // Runs after the views are found, since it writes to changeDateText and changeDateLayout.
        initDate();
        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after onCreateView; updateFlightList uses it, so results cannot be shown before
        // this runs.
        adapter = new FlightChangeAdapter(this);
        adapter.setListener(new ChangeFlightItemClickListener(this));
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ClassSelectCallback) getActivity();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        Bus.a().b(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_date_layout:
                showDatePicker();
                break;
        }
    }

    /**
     * The date row, disabled while a search runs, is enabled again on both success and failure so
     * another date can be tried.
     */
    @BusReceiver public void onBusEvent(String string) {
        if ("getFlightInfoSuccess".equals(string)) {
            choiceView.setVisibility(View.VISIBLE);
            updateFlightList();
            hideLoading();
            changeDateLayout.setEnabled(true);
        } else if ("getFlightInfoFailed".equals(string)) {
            // With no error message and an empty result, a fixed literal message is shown;
            // otherwise errorMessage is passed on.
            if(flightInfo.errorMessage == null && flightInfo.flightModels.size() == 0) {
                getLoadingFragment().showErrorByCode(0, "没有符合条件的航班", false);
            }else {
                getLoadingFragment().showErrorByCode(0, flightInfo.errorMessage, false);
            }
            changeDateLayout.setEnabled(true);
        } else if ("getFlightInfo".equals(string)) {
            requestFlightInfo();
        }
    }

    private void showDatePicker() {
        datePicker = new DatePickerFragment();
        datePicker.setType(1);
        datePicker.setDismissListener(new DatePickerDismissListener(this));
        datePicker.setRangeListener(new DatePickerSelectListener(this));
        datePicker.setSingleChoice(true);
        datePicker.setSelectedRange(date, null);
        // commitAllowingStateLoss lets the transaction go through even after the fragment state
        // has been saved.
        getFragmentManager().beginTransaction().add(R.id.date_picker_layout111, datePicker)
            .show(datePicker).commitAllowingStateLoss();
        UiHelper.hideKeyboard(getView());
    }

    /**
     * Removes the picker created by the last showDatePicker call, so it must only run after that
     * call; both picker listeners use it.
     */
    public void dismissDatePicker() {
        getFragmentManager().beginTransaction()
            .setCustomAnimations(0, R.animator.slide_out_bottom).remove(datePicker)
            .commitAllowingStateLoss();
    }

    private void initDate() {
        // getArguments() must be non-null here, since it is read without a check.
        if(getArguments().getSerializable("DATETIME") != null) {
            date = (DateTime) getArguments().getSerializable("DATETIME");
            if (date != null) {
                changeDateText.setText(date.format("MM-DD"));
            }
            changeDateLayout.setEnabled(false);
            // A preset date starts a search at once, with the date row disabled until a success or
            // failure string arrives.
            showLoadingFragment(R.id.pick_loading_layout, "getFlightInfo", ContextCompat.getColor(getActivity(), R.color.flight));
        }else {
            // Without a preset date, today becomes the date handed to the picker, the row shows a
            // literal prompt, and no search starts.
            date = new DateTime(DateUtils.formatDate(new Date()));
            changeDateText.setText("请选择改签日期");
        }

    }

    /**
     * The rule load starts while the dialog is built; its two handlers later fill the progress bar
     * and text view inside dialogView.
     */
    void showFlightRule(int position) {
        View dialogView =
            LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.flight_rule_dialog, null, false);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress_bar);
        TextView flightRuleText = (TextView) dialogView.findViewById(R.id.dialog_tgq_text);
        loadFlightRule(flightInfo.flightModels.get(position), progressBar, flightRuleText);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(dialogView, false);
        builder.title(R.string.flight_rule);
        builder.positiveText(R.string.ok);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.onPositive(new FlightRuleDialogCloseListener(this));
        builder.show();
    }

    /**
     * Removes this fragment with a slide-out animation; used once a flight row is chosen.
     */
    final void closeFragment() {
        getFragmentManager().beginTransaction()
            .setCustomAnimations(0, R.animator.slide_out_right).remove(this)
            .commitAllowingStateLoss();
    }

    private void requestFlightInfo() {
        SearchChangeFlightRequest request = new SearchChangeFlightRequest();
        request.orderId = getArguments().getString("ORDERID");
        // The chosen date is sent in the mealtime field as a year-month-day string, together with
        // the ORDERID argument.
        request.mealtime = date.format("YYYY-MM-DD");
        flightInfo.searchFlights(request);
    }

    private void updateFlightList() {
        // On each successful search the adapter gets the manager's current list and is attached to
        // the RecyclerView again.
        adapter.setItems(flightInfo.flightModels);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setFlightInfo(ChangeFlightManager flightInfo) {
        this.flightInfo = flightInfo;
    }

    private void loadFlightRule(FlightMModel flightModel, ProgressBar progressBar, TextView flightRuleText) {
        flightInfo.getChangeRule(context, flightModel).subscribe(new FlightRuleSuccessHandler(this, progressBar, flightRuleText),
                new FlightRuleErrorHandler(this, progressBar, flightRuleText));
    }

}
