/*
 * Groups contacts by the upper-cased first letter of their name's pinyin to build an alphabet
 * index. fetchContacts only returns the request Observable, so the caller must store the response
 * in contactResponse before calling buildIndex. buildIndex then fills contacts, letterTitles and
 * titlePositions from that response.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

public class ContactIndexer {

    public interface ContactCallback {
        void onResult(boolean succeed, String message);
    }

    public ArrayList<ContactModel> contacts;
    public ArrayList<Integer> titlePositions;
    public ArrayList<String> letterTitles;
    public GetContactResponse contactResponse;

    /**
     * 获取联系人列表
     */
    public Observable<GetContactResponse> fetchContacts(GetContactRequest data) {
        return UserApi.getContact(data);
    }

    /**
     * Each call replaces all three index lists with new ones, so lists read before the call keep
     * their old contents. Example: pinyin zhang, li, liu give letters Z and L, with titles on
     * zhang and li. Sorting gives contacts li, liu, zhang, titlePositions [0, 2] and letterTitles
     * [L, Z].
     */
    public void buildIndex() {
        ArrayList<String> letters = new ArrayList<String>();
        ArrayList<ContactModel> contacts = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();

        letterTitles = letters;
        this.contacts = contacts;
        titlePositions = positions;

        for (ContactModel model : contactResponse.results) {
            // An empty pinyin string is grouped under "#".
            String pinyin = StringUtils.toPinyin(model.userName);
            String firstLetter = pinyin.isEmpty() ? "#" : pinyin
                    .substring(0, 1)
                    .toUpperCase();

            boolean exist = false;

            for (String letter : letters) {
                if (letter.equals(firstLetter)) {
                    exist = true;
                }
            }

            if (!exist) {
                letters.add(firstLetter);
                model.isTitle = true;
            }

            model.nameFirstLetter = firstLetter;
            contacts.add(model);
        }

        // Collections.sort is stable, so the contact marked as title stays first in its letter
        // group. Both lists are sorted by the same String order, so letterTitles[i] names the
        // group that starts at titlePositions[i].
        Collections.sort(contacts, new ContactNameComparator());

        Collections.sort(letters);

        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).isTitle) {
                positions.add(i);
            }
        }
    }

    // 按照联系人姓名首字母排序
    class ContactNameComparator implements java.util.Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            ContactModel model1 = (ContactModel) lhs;
            ContactModel model2 = (ContactModel) rhs;

            return compareNameLetter(model1, model2);
        }

        public int compareNameLetter(ContactModel model1, ContactModel model2) {
            return model1.nameFirstLetter.compareTo(model2.nameFirstLetter);
        }

    }



}
