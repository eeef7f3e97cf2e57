/*
 * Builds a passenger form, fills it from the PersonModel handed in beforehand, and on submit sends
 * one SavePassengerList through UserApi.savePassengerList while a progress dialog shows.
 * setPassenger, setRevealPosition and setRefreshListener must run before onCreateView, because it
 * reads passenger and birthday into the views and starts with the content hidden. The fragment
 * keeps its own idCards list. Row taps and the add button open UserAddCardActivity through the
 * hosting UserPassengerActivity, and the result comes back via PassengerCardCallback. On save, the
 * name, the birthday and that same idCards list are written into passenger as well as into the
 * request.
 */
package com.privalio.android.fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.user.activity.UserAddCardActivity;
import com.privalio.android.user.activity.UserPassengerActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.RevealLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds or edits one passenger: name (Chinese or English, switched by a toggle), birthday and ID
 * cards. The form is revealed from (revealX, revealY); a save reports to the refresh listener.
 */
public class PassengerEditFragment extends Fragment implements View.OnClickListener {

    /**
     * Starts as an empty model for an add and is replaced by the caller's object on an edit, so
     * saving writes straight into the caller's object.
     */
    PersonModel passenger = new PersonModel();
    boolean isAdd = true;
    int passengerType;
    int revealX;
    int revealY;
    RefreshListener resultListener;

    RevealLayout contentView;
    View placeholderView;
    View fadeInView;
    TextView nameLabel;
    EditText nameInput;
    View nameSwitch;
    TextView birthdayText;
    LinearLayout cardsLayout;
    // true while the name field holds the Chinese name; a tap on the switch shows the English one.
    boolean useEnglishName = true;
    String birthday;
    /**
     * The fragment's own list. Card edits stay off the caller's person.cardList until save assigns
     * this same list object to it.
     */
    ArrayList<IDCardModel> idCards = new ArrayList<>();
    /**
     * Set on a row tap to the tapped card and its index in idCards. Opening the editor for a new
     * card leaves both at their previous values.
     */
    IDCardModel currentIdCard;
    int selectedIndex;

    /**
     * A null person adds a new passenger.
     */
    public void setPassenger(PersonModel person, int type) {
        // A non-null person switches to edit mode, with isAdd false, and copies its cards and
        // birthday. The name is read from passenger later, in onCreateView.
        if (person != null) {
            passenger = person;
            isAdd = false;
            if (person.cardList != null) {
                idCards.addAll(person.cardList);
            }
            birthday = person.birthday;
        }
        passengerType = type;
    }

    public void setRevealPosition(int x, int y) {
        revealX = x;
        revealY = y;
    }

    public void setRefreshListener(RefreshListener listener) {
        resultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.passenger_edit_layout, container, false);
        contentView = (RevealLayout) view.findViewById(R.id.layout);
        placeholderView = view.findViewById(R.id.place_holder_view);
        fadeInView = view.findViewById(R.id.content);
        nameLabel = (TextView) view.findViewById(R.id.name_label);
        nameInput = (EditText) view.findViewById(R.id.name);
        nameSwitch = view.findViewById(R.id.name_switch);
        nameSwitch.setOnClickListener(new NameSwitchClickListener(this));
        birthdayText = (TextView) view.findViewById(R.id.user_birthday);
        birthdayText.setOnClickListener(this);
        cardsLayout = (LinearLayout) view.findViewById(R.id.card_list);
        // The card editor answers to the passenger list screen only.
        View addCardView = view.findViewById(R.id.add_card_view);
        addCardView.setVisibility(getActivity() instanceof UserPassengerActivity ? View.VISIBLE : View.GONE);
        addCardView.setOnClickListener(this);
        view.findViewById(R.id.passenger_submit_btn).setOnClickListener(this);

        nameInput.setText(passenger.userName);
        birthdayText.setText(birthday);
        // Rows are built only after the views are bound, because refreshCards needs cardsLayout
        // and the activity's resources.
        refreshCards();
        // The form stays hidden here. LayoutReadyListener is registered for the global layout
        // pass, which runs once the view has been measured and placed.
        contentView.setContentShown(false);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_birthday) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on January 1 of the year thirty years before the current one, since
            // month 0 is January in DatePickerDialog. BirthDateSetListener receives the picked
            // date.
            new DatePickerDialog(getActivity(), R.style.datePicker_theme, new BirthDateSetListener(this),
                    calendar.get(Calendar.YEAR) - 30, 0, 1).show();
        } else if (v.getId() == R.id.passenger_submit_btn) {
            save();
        } else if (v.getId() == R.id.add_card_view) {
            openCardEditor(null);
        } else {
            // Any other clicked view is a card row, whose tag refreshCards set to its index in
            // idCards.
            selectedIndex = (Integer) v.getTag();
            currentIdCard = idCards.get(selectedIndex);
            openCardEditor(currentIdCard);
        }
    }

    /**
     * The passenger list screen hands the card editor's result (request 1) to PassengerCardCallback.
     */
    private void openCardEditor(IDCardModel card) {
        ((UserPassengerActivity) getActivity()).setIdCardSelectListener(new PassengerCardCallback(this));
        Intent intent = new Intent(getActivity(), UserAddCardActivity.class);
        // A null card opens the editor for a new card. The whole list goes along too, under
        // cardListNew.
        intent.putExtra("cardModel", (Parcelable) card);
        intent.putExtra("cardListNew", idCards);
        // The editor is launched through the activity, so Android delivers the result to the
        // activity rather than to this fragment; the callback set above is the only way back here.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * One row per card: its type name and number; a tap makes it the current card and edits it.
     */
    final void refreshCards() {
        // Clears the old rows first, so a call after the list changes shows no duplicates.
        cardsLayout.removeAllViews();
        String[] types = getResources().getStringArray(R.array.id_card_type);
        for (int i = 0; i < idCards.size(); i++) {
            IDCardModel card = idCards.get(i);
            TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.spinner_dropdown_item, cardsLayout, false);
            // A cardType outside the type array shows no type name. For example, cardType -1 with
            // number 123 shows " 123".
            String type = card.cardType >= 0 && card.cardType < types.length ? types[card.cardType] : "";
            row.setText(type + " " + StringUtils.nullToEmpty(card.cardNumber));
            row.setTag(i);
            row.setOnClickListener(this);
            cardsLayout.addView(row);
        }
    }

    /**
     * The Chinese name goes as Name; an English one "Last/First" or "Last First" is split.
     */
    private void save() {
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            nameInput.setError(getString(R.string.tip_input_name));
            return;
        }
        SavePassengerList item = new SavePassengerList();
        if (useEnglishName) {
            item.Name = name;
            passenger.userName = name;
        } else {
            // Splits only at the first slash or space. "Zhang/San Feng" gives LastName "Zhang" and
            // FirstName "San Feng"; "Zhang" alone gives an empty FirstName.
            String[] parts = name.split("[/ ]", 2);
            item.LastName = parts[0];
            item.FirstName = parts.length > 1 ? parts[1] : "";
            passenger.lastName = item.LastName;
            passenger.firstName = item.FirstName;
        }
        item.PassengerID = passenger.passengerId;
        item.Birthday = birthday;
        // The request and passenger both hold the fragment's idCards list object itself, not a
        // copy.
        item.IDCardList = idCards;
        passenger.birthday = birthday;
        passenger.cardList = idCards;
        ArrayList<SavePassengerList> list = new ArrayList<>();
        list.add(item);
        SavePassengerListRequest request = new SavePassengerListRequest();
        request.Passengers = list;

        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(getString(R.string.send_save));
        dialog.show(getFragmentManager(), "");
        // The call returns at once. The outcome arrives in SavePassengerCallback or, on failure,
        // in SaveErrorCallback, and each is handed the dialog opened above.
        UserApi.savePassengerList(request).subscribe(new SavePassengerCallback(this, dialog), new SaveErrorCallback(this, dialog));
    }

    /**
     * Hides the form towards the reveal point, then removes the fragment.
     */
    public void close() {
        contentView.hide(revealX, revealY, 300, new RemoveFragmentAnimationListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the super call, the fragment is handed to the application's leak watcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface RefreshListener {
        void onRefreshResult(boolean isRefreshingData);
    }
}
