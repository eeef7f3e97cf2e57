/*
 * Receives one page of corporate staff, updates the fragment's paging state, and either builds an
 * alphabetical index or appends the page directly.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.account.GetCorpStuffResponse;

class CorpStuffResponseAction implements rx.functions.Action1{
    final EmployeeListFragment owner;

    CorpStuffResponseAction(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void call(Object o) {
        onStuffsLoaded((GetCorpStuffResponse)o);
    }

    public void onStuffsLoaded(GetCorpStuffResponse response) {
        // Responses that arrive after the fragment is detached, or that carry no staff list, are
        // ignored.
        if (!owner.isAdded() || response.stuffs == null) {
            return;
        }

        // An empty first page ends paging and shows the empty result, replacing the loading view.
        if (owner.pageNumber == 1 && response.stuffs.size() == 0) {
            owner.setHasMore(false);
            owner.stuffResponse = response;
            owner.showStuffs();
            return;
        }

        // Paging ends on the last page or on an empty later page; for example, totalPages 3 at
        // pageNumber 3 removes the footer.
        if (response.totalPages == owner.pageNumber || response.stuffs.size() == 0) {
            owner.setHasMore(false);
        }
        else {
            owner.setHasMore(true);
        }

        owner.stuffResponse = response;


        // A single-page result is grouped by letter through buildIndex on the UI thread;
        // multi-page results are appended unindexed by showStuffs.
        if (owner.stuffResponse.totalPages == 1) {
            owner.getActivity().runOnUiThread(new BuildIndexRunnable(this));
        }
        else {
            owner.showStuffs();
        }
    }
}
