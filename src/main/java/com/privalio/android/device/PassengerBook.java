/*
 * Lazily created singleton holding a passenger list, the selected person and a selectable flag;
 * reset empties the list for reuse, while release also drops the list itself.
 */
package com.privalio.android.device;

import com.privalio.android.business.account.PersonModel;

import java.util.ArrayList;

public class PassengerBook {
    public ArrayList<PersonModel> passengers;
    public PersonModel selectedPerson;
    public boolean selectable = true;

    private PassengerBook() {
        passengers = new ArrayList<>();
    }

    public static PassengerBook getInstance() {
        return PassengerBookHolder.INSTANCE;
    }

    private static final class PassengerBookHolder {
        public static final PassengerBook INSTANCE = new PassengerBook();
    }

    public void reset() {
        passengers.clear();
        selectedPerson = null;
        selectable = true;
    }

    /**
     * After release, passengers stays null; selectedPerson and selectable return to their starting
     * values, as in reset.
     */
    public void release() {
        if (passengers != null) {
            passengers.clear();
            passengers = null;
        }
        selectedPerson = null;
        selectable = true;
    }
}
