/*
 * Takes the loaded contact list and appends the current user as one more contact, built from the
 * activity's user info. It then hides the loading view and fills the adapter.
 */
package com.privalio.android.train.activity;

import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.GetContactResponse;

import rx.functions.Action1;

class ContactLoadedAction implements Action1
{
    final TrainContactorActivity activity;

    ContactLoadedAction( TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onContactsLoaded((GetContactResponse) o);
    }

    public void onContactsLoaded(GetContactResponse response)
    {
        ContactModel model = new ContactModel();
        model.userName = activity.userInfo.userName;
        model.mobilephone = activity.userInfo.mobile;
        model.email = activity.userInfo.userEmail;
        model.uId = activity.userInfo.uid;
        // The user's own entry is added last, after the server's contacts; results must be
        // non-null and allow add.
        response.results.add(model);
        activity.hideLoading();
        activity.contactAdapter.addAll(response.results);
    }
}
