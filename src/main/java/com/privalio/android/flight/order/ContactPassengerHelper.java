/*
 * Loads a corporation's contact list and saves a single passenger through UserApi, reporting each
 * outcome to the ResultCallback held in presenter. Each call subscribes its own success and error
 * actions, and these write back into this helper's fields. The loaded response goes to
 * contactResponse, and a failed load puts the error code into contactCount. presenter has to be
 * set before a response arrives, since the actions call it without a null check.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.user.api.UserApi;

import java.util.ArrayList;

public class ContactPassengerHelper {

    public GetContactResponse contactResponse;
    public ResultCallback presenter;
    public int contactCount;

    /**
     * Builds a request with exactly one passenger. Name and phone come from the arguments, and
     * only the passenger ID is taken from the contact. The ID card list is empty, both boolean
     * flags are false and Type is 1.
     */
    public void savePassenger(ContactModel data, String username, String mobilephone) {
        ArrayList<SavePassengerList> totalPassengers = new ArrayList<>();

        ArrayList<IDCardModel> IDCardList = new ArrayList<IDCardModel>();
        SavePassengerListRequest savePassengerListRequest = new SavePassengerListRequest();

        SavePassengerList passenger = new SavePassengerList();
        passenger.IDCardList = IDCardList;
        passenger.Name = username;
        passenger.MobilePhone = mobilephone;
        passenger.IsEmoloyee = false;
        passenger.IsServer = false;
        passenger.PassengerID = data.passengerID;
        passenger.Type = 1;
        totalPassengers.add(passenger);
        savePassengerListRequest.Passengers = totalPassengers;
        UserApi.savePassengerList(savePassengerListRequest)
                .subscribe(new SavePassengerAction(this), new SavePassengerErrorAction(this));
    }

    /**
     * userInfo is passed on so that a successful load can add the user to the contact list.
     */
    public void loadContacts(int corpID, UserInfoResponse userInfo) {
        GetContactRequest data = new GetContactRequest();
        data.CorpID = corpID;
        UserApi.getContact(data)
                .subscribe(new ContactLoadAction(this, userInfo), new ContactErrorAction(this));
    }

    /**
     * onResult gets true with a null message on success, or false with the request's error message
     * on failure.
     */
    public interface ResultCallback {
        void onResult(boolean succeed, String message);
    }
}
