/*
 * Form for one guest. setPassenger must run before the view is created, because onCreateView fills
 * the fields from that person. submit checks the name, then checks the mobile against the SMS
 * switch, and writes the values back into the same PersonModel. It then either notifies the
 * listener directly or sends a one-person save request, whose result goes to separate success and
 * error actions. The cost centre is picked from the first cost centre list in corpCost through a
 * list dialog that calls back onItemSelected.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Edits or adds one hotel guest of the order: name, mobile, booking SMS and cost centre. An
 * employee is changed in PassengerBook only; anyone else is saved to the account first.
 */
public class HotelModifyPassengerFragment extends Fragment implements UiHelper.ItemSelectCallback {

    public static final String TAG = "HotelModifyPassengerFragment";

    @Bind(R.id.user_passenger_name) EditText nameEdit;
    @Bind(R.id.user_passenger_phone) EditText mobileEdit;
    @Bind(R.id.message_title_btn) SwitchCompat smsSwitch;
    @Bind(R.id.cost_info_sector) TextView costCenterText;

    PersonModel passenger;
    boolean isNewPassenger;
    /**
     * Tracks the SMS switch. true maps to isSend "0" and false to "1", both when the form is read
     * and when it is saved.
     */
    boolean checked;
    GetCorpCostResponse corpCost;
    /**
     * Working choice; it is written to the passenger only by a submit that passes, so leaving
     * without submitting keeps passenger.costCenter as it was.
     */
    CostCenterSelectItem costCenter;
    PassengerModifiedListener listener;

    /**
     * A null person starts a new guest, who joins PassengerBook once saved.
     */
    public void setPassenger(PersonModel person, GetCorpCostResponse corpCost) {
        isNewPassenger = person == null;
        passenger = isNewPassenger ? new PersonModel() : person;
        this.corpCost = corpCost;
        costCenter = passenger.costCenter;
    }

    public void setListener(PassengerModifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_modify_passenger_layout, container, false);
        ButterKnife.bind(this, view);
        nameEdit.setText(passenger.userName);
        // An employee's name cannot be edited here, but submit still writes the trimmed text back.
        nameEdit.setEnabled(!passenger.isEmployee);
        mobileEdit.setText(passenger.mobile);
        // Only "0" turns the switch on; any other value, including null, leaves it off.
        checked = "0".equals(passenger.isSend);
        smsSwitch.setChecked(checked);
        smsSwitch.setOnCheckedChangeListener(new PassengerCheckedListener(this));
        if (costCenter != null) {
            costCenterText.setText(costCenter.itemText);
        }
        return view;
    }

    @OnClick(R.id.cost_center_layout)
    public void seclectCost() {
        // Does nothing when no cost centre data was given; only the first cost centre's items are
        // offered.
        if (corpCost != null && corpCost.costCenters != null && corpCost.costCenters.size() != 0) {
            ArrayList<CostCenterSelectItem> items = corpCost.costCenters.get(0).selecteItems;
            String[] texts = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                texts[i] = items.get(i).itemText;
            }
            UiHelper.showListDialog(getActivity(), R.string.select_costCenter_hint, texts, this).show();
        }
    }

    @Override
    public void onItemSelected(int index, String label) {
        // index is a position in the texts array that seclectCost built from this same list, so it
        // maps back one to one.
        costCenter = corpCost.costCenters.get(0).selecteItems.get(index);
        costCenterText.setText(costCenter.itemText);
    }

    @OnClick(R.id.passenger_submit_btn)
    public void submit() {
        UiHelper.hideKeyboard(nameEdit);
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure, marking only that field: empty name,
        // a name that is neither a valid Chinese nor an alternative form, an empty mobile while
        // SMS is on, then a malformed mobile. Example: SMS off with an empty mobile passes, and
        // SMS on with an empty mobile fails.
        if (StringUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.tip_input_name));
            return;
        }
        if (!StringUtils.isValidChineseName(name) && !StringUtils.isValidAltName(name)) {
            nameEdit.setError(getString(R.string.tip_consumer_name_invalid));
            return;
        }
        if (checked && StringUtils.isEmpty(mobile)) {
            mobileEdit.setError(getString(R.string.mobile_error1));
            return;
        }
        if (!StringUtils.isEmpty(mobile) && !StringUtils.isMobileNumber(mobile)) {
            mobileEdit.setError(getString(R.string.mobile_error2));
            return;
        }
        // Written only after every check passes, so a rejected submit leaves the passenger
        // unchanged.
        passenger.userName = name;
        passenger.mobile = mobile;
        passenger.isSend = checked ? "0" : "1";
        passenger.costCenter = costCenter;
        // Employees skip the server save and only notify the listener.
        if (passenger.isEmployee) {
            if (listener != null) {
                listener.onPassengerModified();
            }
        } else {
            savePassenger();
        }
    }

    private void savePassenger() {
        // The same dialog is passed to both result actions, which are left to update it.
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.send_save));
        progressDialog.show(getFragmentManager(), "");
        SavePassengerList item = new SavePassengerList();
        item.Name = passenger.userName;
        item.MobilePhone = passenger.mobile;
        // Always sent as a non-employee, since employees never reach this method; PassengerID
        // carries the person's existing id.
        item.IsEmoloyee = false;
        item.IsServer = false;
        item.Type = 0;
        item.PassengerID = passenger.passengerId;
        ArrayList<SavePassengerList> items = new ArrayList<>();
        items.add(item);
        SavePassengerListRequest request = new SavePassengerListRequest();
        request.Passengers = items;
        // The subscription is not kept, so it is not cancelled when the view is destroyed.
        UserApi.savePassengerList(request).subscribe(new SavePassengerSuccessAction(this, progressDialog),
                new SavePassengerErrorAction(this, progressDialog));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface PassengerModifiedListener {
        void onPassengerModified();
    }
}
