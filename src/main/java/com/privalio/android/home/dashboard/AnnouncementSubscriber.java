/*
 * Receives the announcement list from the model's announcement stream, stores it on the fragment's
 * model and shows the first entry's title and content in the fragment's two text views.
 */
package com.privalio.android.home.dashboard;

import com.privalio.android.business.comm.AnnouncementContext;

import java.util.ArrayList;

import rx.functions.Action1;

class AnnouncementSubscriber implements Action1 {
    final HomeFragment fragment;

    AnnouncementSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void call(Object list) {
        this.onAnnouncements((ArrayList) list);
    }

    protected void onAnnouncements(ArrayList<AnnouncementContext> list) {
        fragment.homeModel.announcements = list;
        // An empty list leaves the placeholder texts that onCreateView set.
        if (list.size() > 0) {
            fragment.pageText.setText(list.get(0).content);
            fragment.titleText.setText(list.get(0).title);
            if (list.get(0).content.length() > 100) {
                fragment.pageText.setFocusable(false);
                fragment.pageText.setFocusableInTouchMode(false);
            }
        }
    }
}
