/*
 * Lists the member's delivery addresses grouped by the receiver's initial, with a letter index
 * beside the list and an address form added over it as a fragment. refreshList shows the loading
 * panel, whose EVENT makes onBusEvent fetch the addresses. LoadAddressesTask then sorts addresses
 * in place, marks section titles and records each letter's first row in indexPositions for the
 * index view. setDefaultAddress reorders the list locally and saves to the server without waiting.
 * selectedPosition links row selection to the edit menu item, and editMode tells back and
 * refreshList which kind of form is open.
 */
package com.privalio.android.user.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.flight.SaveMemberDeliverRequest;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.user.adapter.AddressAdapter;
import com.privalio.android.user.api.DeliveryAddressService;
import com.privalio.android.user.fragment.AddAddressFragment;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.functions.Action1;

/**
 * 常用地址: the member's delivery addresses by first letter of the receiver. The FAB adds one
 * in AddAddressFragment; tapping a row makes it the default (first) address, and the menu edits
 * the selected one; rows are deleted from their swipe menu.
 */
public class UserDeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag that links the loading panel to onBusEvent.
     */
    static final String EVENT = "UserDeliveryAddressActivity";

    RecyclerView recyclerView;
    ListIndexView indexView;
    /**
     * The add button; hidden while the form is open.
     */
    View progressView;
    AddressAdapter adapter;

    ArrayList<CommonDeliveryAddressModel> addresses = new ArrayList<>();
    /**
     * Row of each index letter, in the order of the letters.
     */
    ArrayList<Integer> indexPositions = new ArrayList<>();
    /**
     * Stays -1 until a row is selected; the edit menu item does nothing while it is out of range.
     */
    int selectedPosition = -1;
    /**
     * True while the form is for a new address.
     */
    boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_delivery_address_layout);
        initToolbar();
        refreshTitle();
        recyclerView = (RecyclerView) findViewById(R.id.delivery_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, this, addresses);
        adapter.setOnAddressSelectListener(new UserDeliveryAddressSelectListener(this));
        recyclerView.setAdapter(adapter);
        indexView = (ListIndexView) findViewById(R.id.index_view);
        indexView.setOnTouchIndexListener(new UserDeliveryAddressIndexListener(this));
        progressView = findViewById(R.id.button_floating_action);
        progressView.setOnClickListener(this);
        // The first load goes through refreshList, so onCreate and later reloads take the same
        // path.
        refreshList();
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            // The panel posts EVENT when shown or retried, and both handlers get the current
            // loading fragment.
            new DeliveryAddressService().getCommonDeliveryAddresses()
                    .subscribe(new UserDeliveryAddressLoadHandler(this, getLoadingFragment()),
                            new UserDeliveryAddressErrorHandler(this, getLoadingFragment()));
        }
    }

    /**
     * Reloads the addresses from the server behind the loading panel.
     */
    public void refreshList() {
        AddAddressFragment form = (AddAddressFragment) getFragmentManager().findFragmentByTag(AddAddressFragment.TAG);
        // A form that edits an existing address is removed at once. A new-address form, marked by
        // editMode, is left in place.
        if (form != null && !editMode) {
            getFragmentManager().beginTransaction().remove(form).commitAllowingStateLoss();
        }
        showLoadingFragment(R.id.address1_nodata_layout, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    final void refreshTitle() {
        getSupportActionBar().setTitle(R.string.user_delivery_address_title);
    }

    /**
     * Closes the new-address form with its reveal animation.
     */
    final void resetForm() {
        AddAddressFragment form = (AddAddressFragment) getFragmentManager().findFragmentByTag(AddAddressFragment.TAG);
        if (form != null) {
            // Acts only when the form fragment is attached; otherwise nothing happens.
            form.revealForm();
        }
    }

    public void updateAddressViews() {
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    final void setSelectedPosition(int position) {
        selectedPosition = position;
        // The position is stored for the edit menu item as well as scrolled into view.
        recyclerView.scrollToPosition(position);
    }

    /**
     * Moves the address to the top of its letter and saves it as the default one.
     */
    static void setDefaultAddress(UserDeliveryAddressActivity activity, CommonDeliveryAddressModel model) {
        // Removing the model, reinserting it at index 0 and then sorting leaves it first among its
        // letter, because Collections.sort is stable. For example, [A1, B1, B2] with B2 chosen
        // becomes [B2, A1, B1], then [A1, B2, B1].
        activity.addresses.remove(model);
        activity.addresses.add(0, model);
        activity.adapter.notifyDataSetChanged();
        LoadAddressesTask task = activity.new LoadAddressesTask();
        // The task's methods are called directly, so sorting and the view update run synchronously
        // on the caller's thread, not in the background.
        task.onPostExecute(task.doInBackground());
        SaveMemberDeliverRequest request = new SaveMemberDeliverRequest();
        request.AddID = model.addId;
        request.RecipientName = model.receiver;
        request.Mobile = model.mobile;
        request.ZipCode = model.zipCode;
        request.Province = model.provinceId;
        request.City = model.cityId;
        request.Canton = model.cantonId;
        request.Address = model.address;
        request.IsDefault = true;
        // The local order has already changed, so success needs no work. Only failures reach the
        // error handler, and it gets no loading fragment.
        FlightApi.saveMemberDeliver(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object response) {
            }
        }, new UserDeliveryAddressErrorHandler(activity, null));
    }

    @Override
    public void onClick(View v) {
        // The form reveals from the centre of the tapped button.
        showForm(null, (int) (v.getX() + v.getWidth() / 2), (int) (v.getY() + v.getHeight() / 2));
    }

    final void showForm(CommonDeliveryAddressModel address, int x, int y) {
        // A null address means a new one; editMode later decides how back and refreshList close
        // the form.
        editMode = address == null;
        AddAddressFragment form = new AddAddressFragment();
        form.setAddress(address);
        form.setRevealPoint(x, y);
        form.setListener(new UserDeliveryAddressChangeListener(this));
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, form, AddAddressFragment.TAG)
                .commitAllowingStateLoss();
        getSupportActionBar().setTitle(address == null ? R.string.user_addAddress : R.string.user_edit_address);
        recyclerView.postDelayed(new UserDeliveryAddressHideProgressRunnable(this), 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single always-visible item, whose id is checked in onOptionsItemSelected.
        menu.add(0, R.id.edit, 0, R.string.user_edit_address).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // The bounds check covers both the initial -1 and a position left over after the list
            // shrank. The tap is consumed either way.
            if (selectedPosition >= 0 && selectedPosition < addresses.size()) {
                // Opened from the menu, the form reveals from 0, 0, because no view gives it a
                // point.
                showForm(addresses.get(selectedPosition), 0, 0);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        AddAddressFragment form = (AddAddressFragment) getFragmentManager().findFragmentByTag(AddAddressFragment.TAG);
        if (form == null) {
            super.onBackPressed();
            return;
        }
        // A new-address form closes with its reveal animation; an edit form is simply removed.
        if (editMode) {
            form.revealForm();
        } else {
            getFragmentManager().beginTransaction().remove(form).commitAllowingStateLoss();
        }
        refreshTitle();
        // The add button comes back 300 ms later, after the title is restored.
        recyclerView.postDelayed(new UserDeliveryAddressShowProgressRunnable(this), 300);
    }

    /**
     * Sorts the addresses by the receiver's first letter, marks the first row of each letter and
     * fills the letter index.
     */
    class LoadAddressesTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            for (CommonDeliveryAddressModel address : addresses) {
                // Keys are computed for every address first, since the comparator reads
                // nameFirstLetter on both sides.
                address.nameFirstLetter = UserContactActivity.firstLetter(address.receiver);
            }
            // The field's list is sorted in place, not copied.
            Collections.sort(addresses, new Comparator<CommonDeliveryAddressModel>() {
                @Override
                public int compare(CommonDeliveryAddressModel a, CommonDeliveryAddressModel b) {
                    return a.nameFirstLetter.compareTo(b.nameFirstLetter);
                }
            });
            ArrayList<String> letters = new ArrayList<>();
            ArrayList<Integer> positions = new ArrayList<>();
            for (int i = 0; i < addresses.size(); i++) {
                CommonDeliveryAddressModel address = addresses.get(i);
                // A row is a title when it starts a new letter. For example, letters A, A, B, D
                // give letters [A, B, D] and positions [0, 2, 3].
                address.isTitle = letters.isEmpty() || !letters.get(letters.size() - 1).equals(address.nameFirstLetter);
                if (address.isTitle) {
                    letters.add(address.nameFirstLetter);
                    positions.add(i);
                }
            }
            // indexPositions runs parallel to the returned letters, so entry i is the row for the
            // index view's letter i.
            indexPositions = positions;
            return letters;
        }

        @Override
        protected void onPostExecute(ArrayList<String> letters) {
            // The index view and the adapter are refreshed together, so letters and rows stay
            // matched.
            indexView.setIndexLetters(letters);
            adapter.setAddresses(addresses);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingFragment();
        }
    }
}
