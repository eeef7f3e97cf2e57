/*
 * Shows the corporation's contacts grouped by initial letter, with an edit form added over the
 * list as a fragment. Loading starts when the loading panel posts EVENT on the bus. onBusEvent
 * then requests the contacts for corpInfo.corpID, and LoadContactsTask sorts a copy of contacts
 * off the UI thread before swapping it into the adapter. The floating button opens an empty form
 * and rows open a filled one through the adapter listeners. Back closes the form before it leaves
 * the screen.
 */
package com.privalio.android.user.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.DeleteMemberPassengerRequest;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.adapter.ContactAdapter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.user.fragment.EditContactsFragment;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 常用联系人: lists the corp's contacts by first letter; add and edit in EditContactsFragment,
 * delete from the row's swipe menu.
 */
public class UserContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag shared by the loading panel and onBusEvent; strings with any other value are ignored.
     */
    static final String EVENT = "UserContactActivity";

    View contactLayout;
    /**
     * The add button; hidden while the edit form is open.
     */
    View progressView;
    RecyclerView recyclerView;
    ContactAdapter adapter;

    UserInfoResponse corpInfo;
    ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * True while the edit form is for a new contact.
     */
    boolean editMode;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_contact_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_Contact);
        contactLayout = findViewById(R.id.contact_item_layout);
        progressView = findViewById(R.id.button_floating_action);
        progressView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.contact_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        // The adapter starts with the empty list, so no rows show until a load completes.
        adapter.setContacts(contacts);
        adapter.setContactClickListener(new UserContactEditListener(this));
        adapter.setDeleteListener(new UserContactIndexListener(this));
        recyclerView.setAdapter(adapter);
        // Every load reads corpID from this cached user info, so the cache must hold it before
        // EVENT arrives.
        corpInfo = ResponseCache.getInstance().getUserInfo(this);
        loading = true;
        // No request is sent here; the contacts are fetched only once the panel reports EVENT.
        showLoadingFragment(R.id.contact_progress_layout, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    /**
     * The loading panel posts EVENT when shown and on retry.
     */
    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            loadContacts(this, corpInfo.corpID);
        }
    }

    /**
     * Static, with the activity passed in explicitly; both handlers get the activity together with
     * its current loading fragment.
     */
    static void loadContacts(UserContactActivity activity, int corpID) {
        GetContactRequest request = new GetContactRequest();
        request.CorpID = corpID;
        UserApi.getContact(request).subscribe(new UserContactLoadHandler(activity, activity.getLoadingFragment()),
                new UserContactLoadErrorHandler(activity, activity.getLoadingFragment()));
    }

    @Override
    public void onClick(View v) {
        editMode = true;
        // A null contact gives an empty form.
        showEditContact(null);
        getSupportActionBar().setTitle(R.string.user_add_contact);
    }

    final void showEditContact(ContactModel contact) {
        EditContactsFragment fragment = new EditContactsFragment();
        fragment.setContact(contact);
        // The reveal starts at the centre of the add button. For a button at x 900 with width 112,
        // the origin x is 900 + 56 = 956.
        fragment.setRevealOrigin((int) (progressView.getX() + progressView.getWidth() / 2), (int) (progressView.getY() + progressView.getHeight() / 2));
        fragment.setOnEditFinishedListener(new UserContactModeChangeListener(this));
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, fragment, EditContactsFragment.TAG)
                .commitAllowingStateLoss();
        // The add button is hidden 100 ms after the transaction is queued, not at once.
        contactLayout.postDelayed(new UserContactHideProgressRunnable(this), 100);
    }

    final void updateViews() {
        contactLayout.setVisibility(View.VISIBLE);
        // The list is shown at once, while the add button returns only after 300 ms.
        contactLayout.postDelayed(new UserContactShowProgressRunnable(this), 300);
    }

    final void deleteContact(int position) {
        // position indexes the adapter's list, which after a load is the sorted one. It must
        // therefore come from the adapter that drew the row.
        ContactModel contact = adapter.getContacts().get(position);
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.send_delete));
        DeleteMemberPassengerRequest request = new DeleteMemberPassengerRequest();
        request.passengerID = contact.passengerID;
        UserApi.deleteMemberPassenger(request)
                .subscribe(new UserContactDeleteHandler(this, dialog), new UserContactDeleteErrorHandler(this, dialog));
    }

    @Override
    public void onBackPressed() {
        EditContactsFragment fragment = (EditContactsFragment) getFragmentManager().findFragmentByTag(EditContactsFragment.TAG);
        if (fragment != null) {
            // With a form open, back only closes it and restores the list title; the activity
            // stays open.
            fragment.hideWithReveal();
            getSupportActionBar().setTitle(R.string.user_Contact);
            updateViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sorts the loaded contacts by the first letter of their names and marks the first of each
     * letter as a title row.
     */
    class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<ContactModel>> {
        @Override
        protected ArrayList<ContactModel> doInBackground(Void... params) {
            // Working on a copy leaves the list the adapter is showing unchanged until
            // onPostExecute swaps it in.
            ArrayList<ContactModel> sorted = new ArrayList<>(contacts);
            for (ContactModel contact : sorted) {
                contact.nameFirstLetter = firstLetter(contact.userName);
            }
            // Collections.sort is stable, so contacts with the same letter keep their loaded
            // order.
            Collections.sort(sorted, new Comparator<ContactModel>() {
                @Override
                public int compare(ContactModel a, ContactModel b) {
                    return a.nameFirstLetter.compareTo(b.nameFirstLetter);
                }
            });
            String letter = null;
            for (ContactModel contact : sorted) {
                // The first contact compares with null, so it always becomes a title. For example,
                // letters A, A, B give titles true, false, true.
                contact.isTitle = !contact.nameFirstLetter.equals(letter);
                letter = contact.nameFirstLetter;
            }
            return sorted;
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> sorted) {
            // This runs on the UI thread, so the field and the adapter are replaced together
            // before the panel is hidden.
            contacts = sorted;
            adapter.setContacts(sorted);
            adapter.notifyDataSetChanged();
            hideLoadingFragment();
            loading = false;
        }
    }

    /**
     * "#" for a name without letters.
     */
    static String firstLetter(String name) {
        // For example, a name whose pinyin is "wang" gives "W". The result serves both as the sort
        // key and as the section title.
        String pinyin = StringUtils.toPinyin(name);
        return pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
    }
}
