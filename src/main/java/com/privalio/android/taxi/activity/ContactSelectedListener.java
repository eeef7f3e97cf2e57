/*
 * Returns a tapped contact to the calling activity under the extra key "data" with result code
 * 100, then finishes the contact picker.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;

import com.privalio.android.business.account.ContactModel;
import com.privalio.android.user.adapter.ContactAdapter;

class ContactSelectedListener implements ContactAdapter.ContactClickListener {
    final SelectContactActivity activity;

    ContactSelectedListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick(ContactModel model) {
        //点击了联系人条目，回传结果
        Intent data = new Intent();
        // This putExtra overload compiles only if ContactModel is Serializable or Parcelable.
        data.putExtra("data", model);
        activity.setResult(100, data);
        activity.finish();
    }
}
