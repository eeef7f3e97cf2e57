/*
 * Runs the add-or-edit guest dialog, which edits one passenger's name and cost center and saves a
 * changed name to the server. Before showing it, callers run initArguments to pick or create the
 * person, and may also call setCorpCostResponse and setConfirmListener. onCreateDialog fills the
 * view from that person and the cached user info. The confirm button runs ModifyConfirmCallback
 * and then confirmSave. CostCenterSelectAction and ModifyConfirmCallback read and write the
 * package-private fields person, selectedCostCenter, costCenterText and corpCostResponse.
 */
package com.privalio.android.hotel.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class HotelConsumerModifyFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG="HotelConsumerModifyFragment";

    /**
     * Set only by initArguments. confirmSave and savePassenger read it without a null check, so
     * initArguments must run before the dialog is confirmed.
     */
    PersonModel person;
    EditText nameInput;

    ConfirmListener listener;

    boolean isSelectable;
    boolean isReadOnly;
    boolean isAdd;

    TextView costCenterText;

    View costCenterLine;

    /**
     * Only the first entry of costCenters is used, both for the picker labels and for looking up
     * the picked item.
     */
    GetCorpCostResponse corpCostResponse;
    /**
     * Stays null until the user picks from the list; in that case confirming leaves person's
     * existing cost center unchanged.
     */
    CostCenterSelectItem selectedCostCenter;

    /**
     * True only when cached user info exists and has accessLevel 1. It decides how validation
     * errors appear for employees.
     */
    boolean isAdmin=false;

    private static final int REQUEST_CODE_PERSON_LIST=888;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_costCenter:
                showCostCenterPicker();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dv = inflater.inflate(R.layout.user_info_add, null);

        costCenterText=(TextView)dv.findViewById(R.id.user_costCenter);
        costCenterText.setOnClickListener(this);

        costCenterLine=dv.findViewById(R.id.cost_line);


        // The cost center row and its divider start hidden, as does the telephone field below. The
        // cost center text is still filled in further down.
        costCenterText.setVisibility(View.GONE);
        costCenterLine.setVisibility(View.GONE);

        nameInput = (EditText)dv.findViewById(R.id.user_name);

        EditText telephoneInput=(EditText) dv.findViewById(R.id.user_telephone);
        telephoneInput.setVisibility(View.GONE);

        UserInfoResponse userInfo= ResponseCache.getInstance().getUserInfo(this.getActivity().getApplicationContext());

        isAdmin=userInfo!=null&&userInfo.accessLevel==1;


        // An existing name is prefilled with the cursor at its end. For an employee the field is
        // also disabled, so the name can't be typed over.
        if (person!=null&&!StringUtils.isEmpty(person.userName)) {

            if(person.isEmployee){
                nameInput.setEnabled(false);
            }

            nameInput.setText(person.userName);
            nameInput.setSelection(person.userName.length());

        }
        else{
            nameInput.setText("");
        }


        if(person!=null&&person.costCenter!=null&&!StringUtils.isEmpty(person.costCenter.itemText)){
            costCenterText.setText(person.costCenter.itemText);
        }
        else{
            costCenterText.setText("");
        }


        // The title depends on isAdd. The confirm action goes through ModifyConfirmCallback, so a
        // picked cost center is applied to person before confirmSave runs.
        return UiHelper.showCustomDialog(getActivity(), isAdd?R.string.add_guest:R.string.modify_guest, dv, new ModifyConfirmCallback(this));
    }

    /**
     * pos indexes PassengerBook's passengers and is ignored when isAdd is true. A new person gets
     * passengerId 0, which savePassenger later sends as PassengerID.
     */
    public void initArguments(boolean isSelectable,boolean isReadOnly,int pos,boolean isAdd){
        this.isSelectable=isSelectable;
        this.isReadOnly=isReadOnly;

        this.isAdd=isAdd;

        if(!isAdd){
            this.person = PassengerBook.getInstance().passengers.get(pos);
        }
        else{
            this.person=new PersonModel();
            this.person.passengerId=0;
        }


    }

    public void setCorpCostResponse(GetCorpCostResponse response){
        corpCostResponse=response;
    }

    void confirmSave(MaterialDialog dialog) {


        hideKeyboard(nameInput);

        if (!validateInput()) {
            return;
        }

        // The raw text is compared with the stored name before trimming, so "Lee " against "Lee"
        // counts as a change and is saved as "Lee". An unchanged name calls the listener at once
        // with no network call; a changed one goes to savePassenger instead.
        if(nameInput.getText().toString().equals(this.person.userName)) {
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        }
        else{
            this.person.userName=nameInput.getText().toString().trim();
            savePassenger(dialog);
        }
    }

    /**
     * Checks run in this order: empty after trimming, fewer than two characters, then matching
     * neither isValidChineseName nor isValidAltName. For example, "A" passes the first check and
     * fails the second. For an employee when the user is not an admin, errors show as a tip;
     * otherwise they are set on the field and it takes focus.
     */
    private boolean validateInput() {
        boolean isValid = false;

        final String name = nameInput.getText().toString().trim();

        String errorMessage = getString(R.string.tip_input_name);

        if (StringUtils.isEmpty(name)) {
            if(person!=null&&person.isEmployee&&!isAdmin){
                showNameTip(errorMessage);
            }
            else {
                nameInput.setError(errorMessage);
                nameInput.requestFocus();
            }
            return isValid;
        }

        errorMessage = getString(R.string.tip_name_length_invalid);


        if (name.length() < 2) {
            if(person!=null&&person.isEmployee&&!isAdmin){
                showNameTip(errorMessage);
            }
            else {
                nameInput.setError(errorMessage);
                nameInput.requestFocus();
            }
            return isValid;
        }

        if (StringUtils.isValidChineseName(name) || StringUtils.isValidAltName(name)) {
            isValid = true;
        } else {

            if(person!=null&&person.isEmployee&&!isAdmin){
                showNameTip(errorMessage);
            }
            else {
                nameInput.setError(getString(R.string.tip_consumer_name_invalid));
                nameInput.requestFocus();
            }
        }


        return isValid;
    }




    /**
     * Wraps the message in the tip_employee_name_invalid2 format string and shows it through
     * PassengerValidator.showTip.
     */
    private void showNameTip(String errorMessage){
        PassengerValidator.showTip(getActivity(),String.format(getString(R.string.tip_employee_name_invalid2),errorMessage));
    }

    /**
     * Shows a progress dialog, then sends a request holding exactly one passenger: the trimmed
     * name, IsEmoloyee and IsServer false, Type 0 and the person's passengerId. The success action
     * gets both dialogs; the error action gets only the progress dialog.
     */
    private void savePassenger(final MaterialDialog dialog) {
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.send_save));
        progressDialog.show(getFragmentManager(), "");

        ArrayList<SavePassengerList> Passengers = new ArrayList<SavePassengerList>();

        SavePassengerListRequest xxxRequest = new SavePassengerListRequest();


        SavePassengerList xxxPassenger = new SavePassengerList();


        xxxPassenger.Name = person.userName;
        xxxPassenger.IsEmoloyee = false;
        xxxPassenger.IsServer = false;
        xxxPassenger.Type = 0;
        xxxPassenger.PassengerID = person.passengerId;

        Passengers.add(xxxPassenger);

        xxxRequest.Passengers = Passengers;

        UserApi.savePassengerList(xxxRequest).subscribe(new SaveConsumerSuccessAction(this,progressDialog,dialog),new SaveConsumerErrorAction(this,progressDialog));
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the edit dialog when confirmSave finds the name unchanged.
     */
    public interface ConfirmListener {
        void onConfirm(MaterialDialog dialog);
    }


    /**
     * Labels are copied in list order, so the position that CostCenterSelectAction receives
     * indexes the same items. A null or empty response shows a snackbar on the content view
     * instead.
     */
    public void showCostCenterPicker(){

        if (corpCostResponse!=null&&corpCostResponse.costCenters.size()!=0){
            String[] items=new String[corpCostResponse.costCenters.get(0).selecteItems.size()];
            for (int k=0;k<corpCostResponse.costCenters.get(0).selecteItems.size();k++){
                items[k]=corpCostResponse.costCenters.get(0).selecteItems.get(k).itemText;
            }
            UiHelper.showListDialog(getActivity(), R.string.select_costCenter_hint, items, new CostCenterSelectAction(this)).show();
        }else {
            View rootView=getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            UiHelper.showSnackbar(rootView,"请设置成本中心");
        }
    }



    /**
     * The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     */
    public void hideKeyboard(View view){
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destroyed fragment to the application's ref watcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
