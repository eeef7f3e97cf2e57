/*
 * Lets the user pick the contacts for an order, starting from the contacts passed in as "links".
 * The current user's info is read once from ResponseCache. refreshList shows a loading panel
 * tagged with the class name, and the matching bus event makes contactHelper load the list with a
 * ContactListCallback. Adding or editing goes through one name and mobile dialog whose fields are
 * kept for isFormValid. saveContact then points the same helper at a ContactSaveCallback. action
 * hands the adapter's contacts back to the caller.
 */
package com.privalio.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.adapter.ContactAdapter;
import com.privalio.android.flight.order.ContactPassengerHelper;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * 选择联系人: the company's contacts and oneself, the order's contacts ("links") ticked. A tap
 * toggles a contact, a long press edits it, the menu adds one; the action button returns the
 * ticked contacts as "model", at most three.
 */
public class FlightContactorActivity extends BaseActivity {
    /**
     * action refuses only when more than this many are ticked; exactly three still returns.
     */
    private static final int MAX_CONTACTS = 3;

    @Bind(R.id.contact_list)
    ListView mListViewFlightContactor;

    ContactAdapter contactAdapter;
    /**
     * One helper serves both loading and saving; its presenter is reassigned just before each
     * request, so results go to whichever callback was set last.
     */
    ContactPassengerHelper contactHelper = new ContactPassengerHelper();
    MaterialDialog contactDialog;
    MaterialDialog editDialog;
    /**
     * nameEdit and phoneEdit are replaced every time createContactDialog runs, so isFormValid
     * always reads the fields of the dialog built last.
     */
    EditText nameEdit;
    EditText phoneEdit;
    /**
     * Read once in onCreate; onBusEvent dereferences its corpID, so it must be non-null by the
     * time the loading panel posts its event.
     */
    private UserInfoResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_contactor_activity);
        ButterKnife.bind(this);
        initToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.flight_contact_title);
        }
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        contactAdapter = new ContactAdapter(this);
        // The "links" extra must be an ArrayList of ContactModel or the cast throws
        // ClassCastException; an absent extra passes null to the adapter.
        contactAdapter.setContacts((ArrayList<ContactModel>) getIntent().getSerializableExtra("links"));
        mListViewFlightContactor.setAdapter(contactAdapter);
        mListViewFlightContactor.setOnItemClickListener(new ContactItemClickListener(this));
        mListViewFlightContactor.setOnItemLongClickListener(new ContactItemLongClickListener(this));
        // Called only after the adapter and listeners are in place, so the loaded contacts have
        // somewhere to go.
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add_card id is reused as this item's id, and onOptionsItemSelected matches on the
        // same id.
        menu.add(0, R.id.add_card, 0, R.string.flight_contact_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_card) {
            // A null contact gives the dialog the "add" title and empty fields.
            contactDialog = createContactDialog(null);
            contactDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the contacts again behind the loading panel.
     */
    void refreshList() {
        // The tag is the class name, the same string onBusEvent waits for before it starts the
        // load.
        showLoadingFragment(R.id.loading_layout, FlightContactorActivity.class.getName(),
                ContextCompat.getColor(this, R.color.blue));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // Any other string on the bus is ignored, including events tagged for other screens.
        if (FlightContactorActivity.class.getName().equals(event)) {
            // Set right before the load so the list callback, not a leftover save callback,
            // receives the result.
            contactHelper.presenter = new ContactListCallback(this);
            contactHelper.loadContacts(userInfo.corpID, userInfo);
        }
    }

    void hideLoading() {
        hideLoadingFragment();
        // The list is made visible only here, once loading is over.
        mListViewFlightContactor.setVisibility(View.VISIBLE);
    }

    LoadingFragment getErrorHandler() {
        return getLoadingFragment();
    }

    /**
     * The name and mobile form; a null contact makes a new one.
     */
    MaterialDialog createContactDialog(ContactModel contact) {
        // Inflated with no parent because the dialog hosts the view.
        View view = getLayoutInflater().inflate(R.layout.flight_contact_edit, null, false);
        nameEdit = (EditText) view.findViewById(R.id.contact_name);
        phoneEdit = (EditText) view.findViewById(R.id.contact_phone);
        if (contact != null) {
            nameEdit.setText(contact.userName);
            phoneEdit.setText(contact.mobilephone);
        }
        // The confirm listener gets the original contact (null for a new one) and a fresh
        // ContactModel each time the dialog is built.
        editDialog = UiHelper.showCustomDialog(this,
                contact == null ? R.string.flight_contact_add : R.string.flight_contact_edit,
                view, new ContactSaveConfirmListener(this, contact, new ContactModel()));
        return editDialog;
    }

    boolean isFormValid() {
        // The name is trimmed, so a name of only spaces fails. Only the first bad field gets an
        // error, because each check returns at once.
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            nameEdit.setError(getString(R.string.tip_input_name));
            return false;
        }
        // The phone is checked only after the name passes; it is trimmed and then tested with
        // StringUtils.isMobileNumber.
        if (!StringUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
            phoneEdit.setError(getString(R.string.input_phone_error));
            return false;
        }
        return true;
    }

    /**
     * Saves the contact on the server; the list is loaded again once it is saved.
     */
    void saveContact(ContactModel contact) {
        // From here on, contactHelper reports to the save callback until the next load sets the
        // list callback again.
        contactHelper.presenter = new ContactSaveCallback(this);
        contactHelper.savePassenger(contact, contact.userName, contact.mobilephone);
    }

    /**
     * Returns the ticked contacts to the order form.
     */
    void action() {
        // For example, four ticked contacts show the snackbar and the screen stays open; three or
        // fewer are returned.
        if (contactAdapter.getContacts().size() > MAX_CONTACTS) {
            UiHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.flight_contact_max));
            return;
        }
        Intent data = new Intent();
        data.putExtra("model", contactAdapter.getContacts());
        // The caller receives RESULT_OK with the contacts under "model", and this activity closes.
        setResult(RESULT_OK, data);
        finish();
    }
}
