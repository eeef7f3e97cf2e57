/*
 * Lists the user's train contacts and returns the tapped one to the caller. onCreate builds the
 * list and then calls reloadContacts, which shows a loading fragment under this class's name. The
 * contact request is only sent when a String bus event with that same name reaches onBusEvent, and
 * its result and error go to separate action classes. The add button and the edit dialog share
 * createEditDialog, which keeps its input fields in activity fields, so checkInput reads the
 * dialog built last.
 */
package com.privalio.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * The contacts of a train order: the server's contacts and oneself. A tap picks one (result
 * extra "contact"), a long press edits it, the add button makes a new one.
 */
public class TrainContactorActivity extends BaseActivity {
    ListView mTrainContactList;
    ArrayAdapter<ContactModel> contactAdapter;
    LoadingFragment loadingFragment;
    /**
     * Cached user info, read once in onCreate; its corpID goes into every contact request.
     */
    UserInfoResponse userInfo;

    /**
     * nameEdit and mobileEdit are replaced each time an edit dialog is built, so they always refer
     * to the newest dialog's fields.
     */
    MaterialDialog editDialog;
    EditText nameEdit;
    EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_contactor_activity);
        initToolbar();
        getSupportActionBar().setTitle(R.string.trainpark_contact_title);
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());

        mTrainContactList = (ListView) findViewById(R.id.contact_list);
        contactAdapter = new ArrayAdapter<ContactModel>(this, R.layout.train_contact_item, R.id.contact_name) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // super.getView fills contact_name with the item's toString; the lines below
                // overwrite it with the name and the phone.
                View view = super.getView(position, convertView, parent);
                ContactModel contact = getItem(position);
                ((TextView) view.findViewById(R.id.contact_name)).setText(contact.userName);
                ((TextView) view.findViewById(R.id.contact_phone)).setText(contact.mobilephone);
                return view;
            }
        };
        mTrainContactList.setAdapter(contactAdapter);
        mTrainContactList.setOnItemLongClickListener(new ContactLongClickListener(this));
        mTrainContactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("contact", contactAdapter.getItem(position));
                // setResult comes before finish, so the caller receives RESULT_OK together with
                // this intent.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.add_view_pager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new contact starts from an empty dialog, because the contact passed in is
                // null.
                editDialog = createEditDialog(null);
                editDialog.show();
            }
        });
        reloadContacts();
    }

    void reloadContacts() {
        // The loading fragment's tag is this class's name, the same text onBusEvent waits for
        // before asking the server.
        showLoadingFragment(R.id.loading_layout, TrainContactorActivity.class.getName(),
                ContextCompat.getColor(this, R.color.train_normal_color));
        loadingFragment = getLoadingFragment();
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // Other String events on the bus are ignored.
        if (TrainContactorActivity.class.getName().equals(event)) {
            GetContactRequest request = new GetContactRequest();
            request.CorpID = userInfo.corpID;
            // The response goes to ContactLoadedAction and a failure to ContactLoadErrorAction;
            // both hold this activity.
            UserApi.getContact(request).subscribe(new ContactLoadedAction(this), new ContactLoadErrorAction(this));
        }
    }

    void hideLoading() {
        hideLoadingFragment();
        mTrainContactList.setVisibility(View.VISIBLE);
    }

    /**
     * The name and mobile dialog; a null contact makes a new one.
     */
    MaterialDialog createEditDialog(ContactModel contact) {
        View view = getLayoutInflater().inflate(R.layout.train_contact_edit, null, false);
        nameEdit = (EditText) view.findViewById(R.id.contact_name);
        mobileEdit = (EditText) view.findViewById(R.id.contact_phone);
        // Editing fills the fields from the contact; a new contact leaves them empty.
        if (contact != null) {
            nameEdit.setText(contact.userName);
            mobileEdit.setText(contact.mobilephone);
        }
        // autoDismiss(false) keeps the dialog open after OK or cancel. Closing it is left to
        // ContactDialogCallback, which is given the edited contact or null.
        return new MaterialDialog.Builder(this)
                .title(contact == null ? R.string.trainpark_contact_add : R.string.trainpark_contact_edit)
                .customView(view, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new ContactDialogCallback(this, contact))
                .build();
    }

    boolean checkInput() {
        // The checks run in order and stop at the first failure, so at most one field shows an
        // error. Values are trimmed, so blank input fails the name check.
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            nameEdit.setError(getString(R.string.contacts_name_error));
            return false;
        }
        // The mobile test is StringUtils.isMobileNumber's own rule, applied to the trimmed text.
        if (!StringUtils.isMobileNumber(mobileEdit.getText().toString().trim())) {
            mobileEdit.setError(getString(R.string.mobile_error2));
            return false;
        }
        return true;
    }

    /**
     * Saves the contact on the server as a passenger of type 1 (a contact); a passengerID of 0
     * makes a new one.
     */
    void saveContact(ContactModel contact) {
        SavePassengerList item = new SavePassengerList();
        item.PassengerID = contact.passengerID;
        item.Name = contact.userName;
        item.MobilePhone = contact.mobilephone;
        // Each contact is sent with an empty ID card list.
        item.IDCardList = new ArrayList<IDCardModel>();
        item.Type = 1;
        SavePassengerListRequest request = new SavePassengerListRequest();
        request.Passengers = new ArrayList<SavePassengerList>();
        request.Passengers.add(item);
        // Success and failure go to the two action classes, both of which hold this activity.
        UserApi.savePassengerList(request).subscribe(new SavePassengerSuccessAction(this), new SavePassengerErrorAction(this));
    }
}
