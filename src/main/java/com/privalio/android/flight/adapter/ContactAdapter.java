/*
 * Shows contacts in a list with a checkbox per row, while the separate list contacts holds the
 * ones the user has selected. Rows come from ArrayAdapter's own items via getItem. A box is ticked
 * when a contact with the same non-empty uId is in the selected list, and ContactCheckListener
 * adds or removes it on a tap. Because membership compares uId only, two contacts sharing a uId
 * count as one, and contacts with an empty uId never match. Field checks for a name, phone and
 * email form sit here too.
 */
package com.privalio.android.flight.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactAdapter extends ArrayAdapter<ContactModel> {

    /**
     * Holds the selected contacts, not the displayed rows; it is public so ContactCheckListener
     * can add to it directly.
     */
    public ArrayList<ContactModel> contacts;
    private int padding;
    private Activity activity;

    public ContactAdapter(Activity activity) {
        super(activity.getApplicationContext(), 0);
        this.activity = activity;
        // Left padding applied to each row's three text fields.
        padding = activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.default_margin);
        contacts = new ArrayList<>();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call in place of the passed convertView, so the view
        // holder is rebuilt each time.
        convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.flight_contact_item, null, false);

        if (convertView != null) {
            ContactViewHolder contactViewHolder = new ContactViewHolder();
            contactViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            contactViewHolder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
            contactViewHolder.phoneText = (TextView) convertView.findViewById(R.id.contact_phone);
            contactViewHolder.emailText = (TextView) convertView.findViewById(R.id.contact_email);
            contactViewHolder.tipsView = convertView.findViewById(R.id.tips);

            contactViewHolder.nameText.setTextColor(0xff333333);
            contactViewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            contactViewHolder.nameText.setPadding(padding, 0, 0, 0);
            contactViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);

            contactViewHolder.phoneText.setTextColor(0xff333333);
            contactViewHolder.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            contactViewHolder.phoneText.setPadding(padding, 0, 0, 0);
            contactViewHolder.phoneText.setGravity(Gravity.CENTER_VERTICAL);

            contactViewHolder.emailText.setTextColor(0xff333333);
            contactViewHolder.emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            contactViewHolder.emailText.setPadding(padding, 0, 0, 0);
            contactViewHolder.emailText.setGravity(Gravity.CENTER_VERTICAL);

            ContactModel model = getItem(position);

            // Only the first row shows the tips view.
            if (position == 0) {
                contactViewHolder.tipsView.setVisibility(View.VISIBLE);
            }
            else {
                contactViewHolder.tipsView.setVisibility(View.GONE);
            }

            if (isContactSelected(model)) {
                contactViewHolder.checkBox.setChecked(true);
            }
            else {
                contactViewHolder.checkBox.setChecked(false);
            }

            contactViewHolder.nameText.setText(model.userName);
            contactViewHolder.phoneText.setText(model.mobilephone);
            contactViewHolder.emailText.setText(model.email);

            // Email is optional, so an empty one hides its field. The check reads the TextView,
            // where a null email also shows as empty text.
            if (contactViewHolder.emailText.getText().toString().equals("")) {
                contactViewHolder.emailText.setVisibility(View.GONE);
            }

            // Stores the row position in the tag; the check listener itself receives the model
            // directly.
            contactViewHolder.checkBox.setTag(position);
            // Attached after the setChecked calls above, so setting the initial state does not
            // fire the toggle.
            contactViewHolder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, model, contactViewHolder));

        }
        return convertView;
    }

    static class ContactViewHolder {
        CheckBox checkBox;
        TextView nameText;
        TextView phoneText;
        TextView emailText;
        View tipsView;
    }

    public ArrayList<ContactModel> getContacts() {
        return contacts;
    }

    /**
     * Copies into the existing list instead of replacing it, so a list obtained earlier from
     * getContacts keeps reflecting the selection. A null argument is ignored.
     */
    public void setContacts(ArrayList<ContactModel> contacts) {
        if (contacts != null) {
            this.contacts.clear();
            this.contacts.addAll(contacts);
        }
    }

    /**
     * True when no single character of the name falls in isSpecialChar's set; an empty name
     * passes.
     */
    private boolean isValidName(String name) {
        char[] nameChars = name.toCharArray();
        for (int i = 0; i < nameChars.length; i++) {
            String itemCharStr = String.valueOf(nameChars[i]);
            if (isSpecialChar(itemCharStr)) {
                return false;
            }
        }
        return true;
    }

    private boolean isSpecialChar(String str) {
        // A one-character class of ASCII and full-width punctuation. matches() needs the whole
        // string to match, so only a single listed character returns true. The pattern is compiled
        // again on every call.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Checks run in this order and stop at the first failure, which puts an error on that field.
     * The order is: name present, phone present, phone format, email format only when email is
     * non-empty, then a name free of special characters. Name and phone are trimmed for the
     * emptiness tests, but the phone and email formats are checked untrimmed.
     */
    public boolean validateInput() {
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError(activity.getApplication().getString(R.string.tip_input_name));
            return false;
        }

        if (phoneEdit.getText().toString().trim().equals("")) {
            phoneEdit.setError(activity.getApplication().getString(R.string.tip_input_phone));
            return false;
        }

        if (!StringUtils.isMobileNumber(phoneEdit.getText().toString())) {
            phoneEdit.setError(activity.getApplication().getString(R.string.input_phone_error));
            return false;
        }

        if (!emailEdit.getText().toString().equals("") && !StringUtils.isValidEmail(emailEdit.getText().toString())) {
            emailEdit.setError(activity.getApplication().getString(R.string.input_email_error));
            return false;
        }

        if (!isValidName(nameEdit.getText().toString().trim())) {
            nameEdit.setError(activity.getApplication().getString(R.string.flight_name_special));
            // Only the special-character failure also moves focus to the name field.
            nameEdit.requestFocus();
            return false;
        }

        return true;
    }

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;

    /**
     * Linear scan of the selected list by uId. The argument's uId may be null, because equals on a
     * non-empty uId then returns false.
     */
    public boolean containsContact(ContactModel contact) {
        boolean contain = false;

        for (ContactModel _contact : contacts ) {
            if (!StringUtils.isEmpty(_contact.uId) && _contact.uId.equals(contact.uId)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Removes only the first match by uId. The index is noted during the scan, and removal waits
     * until after the loop.
     */
    public void removeContact(ContactModel contact) {
        int removeIndex = -1;
        for (int i = 0; i < contacts.size(); i++) {
            ContactModel item = contacts.get(i);
            if (!StringUtils.isEmpty(item.uId) && item.uId.equals(contact.uId)) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            contacts.remove(removeIndex);
        }
    }

    /**
     * Same uId test as containsContact; it sets each row's initial tick.
     */
    private boolean isContactSelected(ContactModel contact) {
        boolean contain = false;
        for(ContactModel item : contacts) {
            if (!StringUtils.isEmpty(item.uId) && item.uId.equals(contact.uId)) {
                contain = true;
                break;
            }
        }
        return contain;
    }
}
