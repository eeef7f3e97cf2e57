/*
 * Jumps the contact list to the title row of the touched index letter. Position k maps to
 * titlePositions entry k, and the two line up because buildIndex sorts the letters and the title
 * rows in the same order.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.widget.ListIndexView;

class ContactIndexListener implements ListIndexView.OnIndexTouchListener {

    final ContactListFragment contactFragment;

    ContactIndexListener(ContactListFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onIndexTouched(int position) {
        contactFragment.listView.setSelection(contactFragment.titlePositions.get(position));
    }
}
