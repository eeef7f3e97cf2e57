/*
 * Builds the letter-grouped employee list. Each streamed person is tagged with the upper-cased
 * first letter of its pinyin name, and a title row is added the first time a letter appears. On
 * completion, the rows and letters are sorted, title positions are recorded, and the list and
 * index are shown.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.util.StringUtils;

import java.util.Collections;

import rx.Subscriber;

class PersonSubscriber extends Subscriber {
    final EmployeeListFragment owner;

    PersonSubscriber(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onNext(Object o) {
        addPerson((PersonModel)o);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * On error nothing happens, and onCompleted does not follow, so neither the list nor the index
     * is shown.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
        // Example: persons whose pinyin starts with w, l, w produce W-title, w1, L-title, l1, w2;
        // sorting yields L-title, l1, W-title, w1, w2.
        Collections.sort(owner.displayList, owner.new NameComparator());
        Collections.sort(owner.indexLetters);
        // Positions are appended to titlePositions, which is not cleared here.
        for (int i = 0; i < owner.displayList.size(); i++) {
            if (owner.displayList.get(i).isTitle) {
                owner.titlePositions.add(i);
            }
        }

        owner.showStuffs();

        owner.indexView.setIndexLetters(owner.indexLetters);
    }

    public void addPerson(PersonModel person) {
        // The first pinyin character, upper-cased, is the grouping key; a name whose pinyin is
        // empty is grouped under "#".
        String pinyin = StringUtils.toPinyin(person.userName);
        String str = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
        str = str.toUpperCase();
        if (owner.indexLetters.size() != 0) {
            boolean found = false;
            // A linear scan keeps indexLetters free of duplicates, so each letter gets exactly one
            // title row.
            for (String letter : owner.indexLetters) {
                if (letter.equals(str)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                owner.indexLetters.add(str);
                owner.displayList.add(owner.createTitle(str));
            }
        }
        else {
            owner.indexLetters.add(str);
            owner.displayList.add(owner.createTitle(str));
        }

        person.nameFirstLetter = str;
        owner.displayList.add(person);
    }
}
