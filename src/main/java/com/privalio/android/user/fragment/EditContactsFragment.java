/*
 * Collects a contact name and mobile number in a form, checks them, and saves them as one
 * passenger through UserApi while a progress dialog is shown. setContact, called before the view
 * is built, selects editing an existing entry; leaving it null makes a new one. setRevealOrigin
 * and setOnEditFinishedListener supply the animation centre and the callback for the result. For
 * new entries the form appears through helper classes: a layout callback posts a runnable that
 * plays the reveal, then the content fades in. hideWithReveal plays the reverse and removes the
 * fragment, and closing the save dialog removes it and notifies the listener.
 */
package com.privalio.android.user.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RevealLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditContactsFragment extends Fragment implements TextWatcher,
		View.OnClickListener {

	/**
	 * dismissSelf looks the fragment up by this tag, so it only removes itself when it was added
	 * under this tag.
	 */
	public final static String TAG = "EditContactsFragment";

	RevealLayout revealLayout;

	View revealView;

	View contentLayout;

	AppCompatEditText nameEdit;
	AppCompatEditText phoneEdit;
	TextInputLayout nameLayout;
	TextInputLayout phoneLayout;

	PaperButton submitButton;

	/**
	 * Origin handed to revealLayout.show and hide; it stays 0,0 unless setRevealOrigin is called
	 * first.
	 */
	int revealX;
	int revealY;

	/**
	 * submitted is set to true by SaveDialogDismissListener just before the listener is called;
	 * isNew is recomputed in onCreateView from whether contact was set.
	 */
	boolean submitted = false;
	boolean isNew = true;

	public interface OnEditFinishedListener {
		public void onEditFinished(boolean hasFeedbacked, boolean isNew);
	}

	/**
	 * Must be set before a save dialog closes, since SaveDialogDismissListener calls it without a
	 * null check.
	 */
	OnEditFinishedListener listener;

	ContactModel contact;

	@Override
	public void onClick(View v) {
		// On failure validateInput has already put the error on the field, so nothing else happens
		// here.
		if (validateInput()) {
			if (contact == null) {
				// The new contact carries passengerID 0; saveContact reads name and phone from the
				// fields again and takes only passengerID from this object.
				ContactModel contact = new ContactModel();
				contact.passengerID = 0;
				contact.userName = nameEdit.getText().toString();
				contact.mobilephone = nameEdit.getText().toString();
				saveContact(contact);
			} else {
				saveContact(contact);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clears an error only once the text is non-empty, and picks the layout by focus: any
		// change while the name field lacks focus counts as a phone change.
		if (s.length() > 0) {
			if (nameEdit.hasFocus()) {
				nameLayout.setError(null);
			} else {
				phoneLayout.setError(null);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View content = inflater.inflate(R.layout.user_info_add_fragment, null);
		revealLayout = (RevealLayout) content.findViewById(R.id.reveal_layout);
		revealView = content.findViewById(R.id.reveal_view);
		contentLayout = content.findViewById(R.id.content_layout);
		nameEdit = (AppCompatEditText) content.findViewById(R.id.user_name);
		phoneEdit = (AppCompatEditText) content
				.findViewById(R.id.user_telephone);
		nameEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);

		nameLayout = (TextInputLayout) content
				.findViewById(R.id.user_name_input_layout);
		phoneLayout = (TextInputLayout) content
				.findViewById(R.id.user_telephone_input_layout);
		submitButton = (PaperButton) content.findViewById(R.id.ok);
		submitButton.setOnClickListener(this);

		// The cost-centre row of this layout is hidden for contacts.
		TextView costCenter = (TextView) content
				.findViewById(R.id.user_costCenter);
		View costLine = content.findViewById(R.id.cost_line);
		costCenter.setVisibility(View.GONE);
		costLine.setVisibility(View.GONE);

		// The mode is decided from contact at view creation, so setContact must come before the
		// view is built; editing fills both fields from the contact.
		if (contact != null) {
			isNew = false;
			nameEdit.setText(contact.userName);
			phoneEdit.setText(contact.mobilephone);
		}
		// New entries start hidden and wait for the first layout pass, when view sizes are known,
		// to reveal from revealX and revealY.
		if (contact == null) {
			isNew = true;
			// un-reveal views until layout changes
			revealLayout.setContentShown(false);
			// register a callback for when layout changes
			revealLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutReadyListener(this));
		} else {
			// Edits skip the animation and show the form at once.
			revealView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		return content;
	}

	public void setRevealOrigin(int x, int y) {
		revealX = x;
		revealY = y;
	}

	/**
	 * Hides the keyboard first, then fades the form out over 200 ms while the reveal closes toward
	 * the origin over 350 ms; HideAnimationListener removes the fragment in its onAnimationEnd.
	 */
	public void hideWithReveal() {
		hideKeyboard(nameEdit);
		revealView.setVisibility(View.VISIBLE);
		contentLayout.animate().alpha(0.0f).setDuration(200).start();
		revealLayout.hide(revealX, revealY, 350,
				new HideAnimationListener(this));
	}

	/**
	 * Uses getActivity, so it only works while the fragment is attached.
	 */
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
	}

	public void setContact(ContactModel contact) {
		this.contact = contact;
	}

	/**
	 * Checks run in order and stop at the first failure, so at most one error is set per call:
	 * empty name, name with a special character, empty phone, then the mobile format. The
	 * emptiness checks trim the text, while the mobile check gets it untrimmed; a name of two
	 * spaces fails the first check.
	 */
	private boolean validateInput() {
		boolean flag = false;
		if (nameEdit.getText().toString().trim().equals("")) {
			nameLayout.setError(getString(R.string.tip_input_name));
		} else if (!isValidName(nameEdit.getText().toString().trim())) {
			nameLayout.setError(getString(R.string.flight_name_special));
		} else if (phoneEdit.getText().toString().trim().equals("")) {
			phoneLayout
					.setError(getString(R.string.input_phone_num));
		} else if (!StringUtils.isMobileNumber(phoneEdit
				.getText().toString())) {
			phoneLayout.setError(getString(R.string.input_phone_error));
		} else {
			flag = true;
		}
		return flag;
	}

	// a name is valid when none of its characters is a special character
	public boolean isValidName(String content) {
		// Stops at the first character containsSpecialChar accepts; an empty string returns true,
		// but validateInput rejects empty names before calling this.
		boolean flag = true;
		for (int i = 0; i < content.length(); i++) {
			if (containsSpecialChar(String.valueOf(content.charAt(i)))) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	public boolean containsSpecialChar(String content) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(content);
		// matches() requires the whole input to fit the single-character class, so it is true only
		// for a one-character string from the set, which is why isValidName passes one character
		// at a time.
		return m.matches();
	}

	private void saveContact(ContactModel contact) {
		// The dialog is shown before the request; its dismissal, wired to
		// SaveDialogDismissListener, ends the edit, and the success and error actions both receive
		// it.
		final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
		progressDialogFragment.setMessage(getString(R.string.send_save));
		progressDialogFragment
				.setDismissListener(new SaveDialogDismissListener(this));
		progressDialogFragment.show(getFragmentManager(), "");

		// Builds one passenger with an empty ID card list, both flags false and Type 1;
		// PassengerID is 0 for new contacts and the stored ID otherwise.
		ArrayList<SavePassengerList> savePassengerLists = new ArrayList<SavePassengerList>();
		ArrayList<IDCardModel> idCardModels = new ArrayList<IDCardModel>();
		SavePassengerListRequest request = new SavePassengerListRequest();
		SavePassengerList savePassengerList = new SavePassengerList();
		savePassengerList.IDCardList = idCardModels;
		savePassengerList.Name = nameEdit.getText().toString();
		savePassengerList.MobilePhone = phoneEdit.getText().toString();
		savePassengerList.IsEmoloyee = false;
		savePassengerList.IsServer = false;
		savePassengerList.PassengerID = contact.passengerID;
		savePassengerList.Type = 1;
		savePassengerLists.add(savePassengerList);
		request.Passengers = savePassengerLists;
		UserApi.savePassengerList(request).subscribe(
				new SavePassengerSuccessAction(this, progressDialogFragment),
				new SavePassengerErrorAction(this, progressDialogFragment));
	}

	final void dismissSelf() {
		// commitAllowingStateLoss lets the removal go through even after the activity has saved
		// its state; slide_out_right plays as the exit animation.
		Fragment f = getFragmentManager().findFragmentByTag(TAG);
		if (f != null) {
			getFragmentManager().beginTransaction()
					.setCustomAnimations(0, R.animator.slide_out_right)
					.remove(f).commitAllowingStateLoss();
		}
	}

	public void setOnEditFinishedListener(OnEditFinishedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the destroyed fragment to the application's ref watcher.
		MiutripApplication.getRefWatcher(getActivity()).watch(this);
	}
}
