/*
 * Lists the corporate account's contacts and manages them. onCreate builds the list and shows a
 * loading panel tagged EVENT; onBusEvent answers EVENT by fetching contacts for the user's corpID
 * through ContactIndexer, and ContactListTask builds the index off the main thread before handing
 * contactCache.contacts to the adapter. The add button opens a dialog whose callback relies on
 * validateInput and save; deleteContact sends the delete and DeleteMemberCallback finishes it.
 * contacts and the adapter's list are one object, always replaced whole rather than edited.
 */
package com.privalio.android.taxi.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.DeleteMemberPassengerRequest;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.presenter.ContactIndexer;
import com.privalio.android.user.adapter.ContactAdapter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Picks the passenger of a taxi order from the user's contacts (result 100 with the contact as
 * "data"); contacts can be added here and deleted from their row.
 */
public class SelectContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Event name tying this screen's loading panel to onBusEvent; any other string posted on the
     * bus is ignored.
     */
    static final String EVENT = "SelectContactActivity";

    RecyclerView recyclerView;
    View emptyView;
    ContactAdapter contactAdapter;
    /**
     * Fetches the contacts and keeps the sorted result in its contacts field, which becomes this
     * screen's list after buildIndex.
     */
    ContactIndexer contactCache = new ContactIndexer();
    ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * Cached profile read once in onCreate; its corpID selects whose contacts load.
     */
    UserInfoResponse userInfo;
    /** The add-contact dialog while it is open. */
    MaterialDialog progressDialog;
    /**
     * Inputs of the add dialog, replaced on every onClick, so validateInput always reads the
     * newest dialog.
     */
    EditText nameInput;
    EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_select_contact_layout);
        getSupportActionBar().setTitle(getString(R.string.taxi_select_passenger));
        // Set before showLoadingFragment, whose EVENT leads onBusEvent to read userInfo.corpID.
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        emptyView = findViewById(R.id.null_view);
        findViewById(R.id.button_floating_action).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.contact_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(this);
        // The adapter holds this same list object, so later code swaps both together.
        contactAdapter.setContacts(contacts);
        contactAdapter.setContactClickListener(new ContactSelectedListener(this));
        contactAdapter.setDeleteListener(new ContactPositionListener(this));
        recyclerView.setAdapter(contactAdapter);
        showLoadingFragment(R.id.contact_progress_layout, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    /** The loading panel posts EVENT when shown and on retry. */
    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            loadPassengers(userInfo.corpID);
        }
    }

    void loadPassengers(int corpId) {
        GetContactRequest request = new GetContactRequest();
        request.CorpID = corpId;
        // Success goes to ContactResponseHandler and failure to ContactLoadErrorHandler.
        contactCache.fetchContacts(request).subscribe(new ContactResponseHandler(this), new ContactLoadErrorHandler(this));
    }

    /** Empties the list and shows the loading panel until the contacts come again. */
    void reloadContacts() {
        // A new list instead of clear(): after ContactListTask, contacts is contactCache.contacts
        // itself, so clearing would also empty the cache's list.
        contacts = new ArrayList<>();
        contactAdapter.setContacts(contacts);
        contactAdapter.notifyDataSetChanged();
        // The empty event name matches nothing in onBusEvent, so this shows the panel without
        // starting a load.
        showLoadingFragment(R.id.contact_progress_layout, "", ContextCompat.getColor(this, R.color.blue));
    }

    /** Sorts the contacts by initial off the main thread, then lists them. */
    class ContactListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread, so it works only on contactCache and touches no view.
            contactCache.buildIndex();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Back on the main thread; the cache's list is handed to the adapter itself, not a
            // copy.
            contacts = contactCache.contacts;
            contactAdapter.setContacts(contacts);
            contactAdapter.notifyDataSetChanged();
            hideLoadingFragment();
            updateViews();
        }
    }

    /** The empty note when no contact is left. */
    void updateViews() {
        // Reads the adapter's list, so it reflects whatever setContacts was given last.
        emptyView.setVisibility(contactAdapter.getContacts().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The add button: a dialog for the new contact's name and mobile. */
    @Override
    public void onClick(View v) {
        View view = getLayoutInflater().inflate(R.layout.taxi_contact_dialog, null, false);
        nameInput = (EditText) view.findViewById(R.id.contact_name);
        phoneInput = (EditText) view.findViewById(R.id.contact_phone);
        // With autoDismiss(false) the dialog stays open after either button until code dismisses
        // it, which is why it is kept in progressDialog.
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.taxi_add_contact)
                .customView(view, true)
                .positiveText(R.string.taxi_save)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new SaveContactDialogCallback(this, null))
                .show();
    }

    /**
     * Returns at the first failure, name before phone, so a blank name with a bad phone marks only
     * the name.
     */
    boolean validateInput() {
        if (StringUtils.isBlank(nameInput.getText().toString())) {
            nameInput.setError(getString(R.string.taxi_contact_name_error));
            return false;
        }
        if (!StringUtils.isMobileNumber(phoneInput.getText().toString())) {
            phoneInput.setError(getString(R.string.taxi_contact_phone_error));
            return false;
        }
        return true;
    }

    /** Stores a new (passengerID 0) or changed contact. */
    void save(ContactModel model) {
        // This progress dialog goes to both handlers so either can report the outcome in it.
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_saving));
        SavePassengerList passenger = new SavePassengerList();
        passenger.PassengerID = model.passengerID;
        passenger.Name = model.userName;
        passenger.MobilePhone = model.mobilephone;
        // Type is always 1 for passengers saved here.
        passenger.Type = 1;
        SavePassengerListRequest request = new SavePassengerListRequest();
        // The request takes a list, but this screen always sends exactly one passenger.
        request.Passengers = new ArrayList<>();
        request.Passengers.add(passenger);
        UserApi.savePassengerList(request)
                .subscribe(new SavePassengerResponseHandler(this, fragment, model), new SavePassengerErrorHandler(this, fragment));
    }

    void deleteContact(int position) {
        // position indexes the adapter's current list; an index past its end throws before any
        // request is sent.
        ContactModel contact = contactAdapter.getContacts().get(position);
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.send_delete));
        DeleteMemberPassengerRequest request = new DeleteMemberPassengerRequest();
        request.passengerID = contact.passengerID;
        // The same position goes to DeleteMemberCallback so the row can be removed once the
        // success dialog closes.
        UserApi.deleteMemberPassenger(request)
                .subscribe(new DeleteMemberCallback(this, fragment, position), new SelectContactErrorHandler(this, fragment));
    }
}
