/*
 * Forwards a tap on a suggestion view to the QuerySuggestionsAdapter listener, passing the
 * GetBusinessAndDistinctList item stored in the view's tag. Taps are ignored while no listener is
 * set.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;

class QuerySuggestionClickListener implements View.OnClickListener {
    final QuerySuggestionsAdapter adapter;

    QuerySuggestionClickListener(QuerySuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GetBusinessAndDistinctList item = (GetBusinessAndDistinctList) v.getTag();
        if (adapter.listener != null) {
            adapter.listener.onSuggestionClick(item);
        }
    }
}
