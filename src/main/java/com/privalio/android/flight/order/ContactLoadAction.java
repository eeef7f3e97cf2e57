/*
 * Success handler for the contact list request. It keeps the response on the helper and appends a
 * contact built from the signed-in user's info when that user has a mobile number. It then caches
 * the list in memory under the GetContactResponse class name and reports success.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class ContactLoadAction implements Action1 {

    final ContactPassengerHelper helper;
    final UserInfoResponse userInfo;

    ContactLoadAction(ContactPassengerHelper helper, UserInfoResponse userInfo) {
        this.helper = helper;
        this.userInfo = userInfo;
    }

    @Override
    public void call(Object event) {
        handleContacts((GetContactResponse) event);
    }

    public void handleContacts(final GetContactResponse contacts) {
        // Stored before the self entry is added; because it is the same object, the helper still
        // sees the appended entry.
        helper.contactResponse = contacts;
        ContactModel contactSelf = new ContactModel();
        contactSelf.userName = userInfo.userName;
        contactSelf.mobilephone = userInfo.mobile;
        contactSelf.email = userInfo.userEmail;
        contactSelf.uId = userInfo.uid;

        if (userInfo.mobile != null) {
            contacts.results.add(contactSelf);
        }
        // Caching after the append means the cached response also contains the self contact.
        ResponseCache.getInstance().putInMemory(GetContactResponse.class.getName(), contacts);
        helper.presenter.onResult(true, null);
    }
}
