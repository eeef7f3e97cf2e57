/*
 * Shows a paged list of persons for the current corp, which can then be rebuilt as a
 * letter-grouped list with a touchable side index. onCreateView inflates the views and shows a
 * loading fragment. loadPage requests 20 persons for pageNumber and hands this fragment and the
 * loading fragment to the result and error callbacks. onScroll asks for the next page at the list
 * end while hasMore is set and no load is running, and bindAdapter appends each page to a single
 * adapter. ContactLoadTask's main-thread step turns personList into displayList, indexLetters and
 * titlePositions, then swaps in a fresh adapter over them.
 */
package com.privalio.android.common.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.common.adapter.ContactListAdapter;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.ListIndexView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactListFragment extends BaseFragment implements AbsListView.OnScrollListener {
    public static final String TAG = "ContactListFragment";

    /**
     * Copy of personList taken at the start of each buildIndex, which walks this copy.
     */
    ArrayList<PersonModel> allPersons = new ArrayList<>();

    /**
     * Not assigned in this class, yet refresh, bindAdapter and buildIndex all dereference it, so
     * it must be set before they run.
     */
    ArrayList<PersonModel> personList;

    /**
     * Distinct first letters, sorted at the end of buildIndex, then given to both the adapter and
     * the index view.
     */
    ArrayList<String> indexLetters = new ArrayList<>();

    /**
     * Title rows mixed with persons, ordered by nameFirstLetter after buildIndex.
     */
    ArrayList<PersonModel> displayList = new ArrayList<>();

    ArrayList<Integer> titlePositions = new ArrayList<>();// 标题在display list中的位置

    ListView listView;

    ContactListAdapter adapter;

    int mode;

    View loadingFooter;

    FrameLayout progressLayout;

    ListIndexView indexView;

    int pageNumber = 1;

    /**
     * Starts true so that scrolling cannot request a page before the first bind; loadPage sets it
     * and the bind methods clear it.
     */
    boolean loading = true;

    boolean hasMore = false;

    boolean multiSelect = false;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading) {
            return;
        }
        if (hasMore) {
            // With 20 rows plus the footer, totalItemCount is 21, so firstVisibleItem 15 with 6
            // visible rows reaches 21 and asks for page 2.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // Incremented before loadPage because the request reads pageNumber.
                pageNumber++;
                loadPage();
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_list_layout, container, false);
        listView = (ListView) view.findViewById(R.id.contact_list);
        listView.setOnScrollListener(this);
        indexView = (ListIndexView) view.findViewById(R.id.list_view);
        indexView.setOnTouchIndexListener(new ContactIndexListener(this));
        progressLayout = (FrameLayout) view.findViewById(R.id.passenger_progress_fragment);
        // The class name used as the tag here is the same string that onRefreshRequested matches
        // before it loads.
        showLoadingFragment(R.id.passenger_progress_fragment, ContactListFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
        loadingFooter = inflater.inflate(R.layout.loading_footer_view, null, false);
        // The footer row counts in totalItemCount for onScroll; updateHasMore removes it.
        listView.addFooterView(loadingFooter);
        Bus.a().a(this);
        return view;
    }

    @BusReceiver
    public void onRefreshRequested(String tag) {
        if (tag.equals(ContactListFragment.class.getName())) {
            loadPage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only clears the list and shows the loading view again; it does not call loadPage itself.
     */
    public void refresh() {
        if (adapter != null) {
            personList.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        showLoadingFragment(R.id.passenger_progress_fragment, ContactListFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
        pageNumber = 1;
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void loadPage() {
        // Set before the request so that onScroll ignores further end-of-list events until a bind
        // clears it.
        loading = true;
        LoadingFragment loadingFragment = getLoadingFragment();
        SearchPassengersRequest request = new SearchPassengersRequest();
        request.corpId = CorpUtils.getCorpId(getActivity().getApplicationContext());
        request.pageSize = 20;
        request.pageNumber = pageNumber;
        UserApi.searchPassengers(request).subscribe(new PassengerLoadCallback(this, loadingFragment), new PassengerLoadErrorCallback(this, loadingFragment));
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    private void buildIndex() {
        allPersons.clear();
        allPersons.addAll(personList);
        indexLetters.clear();
        displayList.clear();
        titlePositions.clear();
        for (PersonModel contact : allPersons) {
            // Falls back to fullENName when userName is null or empty.
            String name = contact.userName == null || contact.userName.equals("") ? contact.fullENName : contact.userName;
            String pinyin = StringUtils.toPinyin(name);
            // An empty result maps to "#", which sorts before every capital letter in String
            // order.
            String indexLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0,1).toUpperCase();

            if (indexLetters.size() == 0) {
                // 加入第一个title
                indexLetters.add(indexLetter);

                displayList.add(createTitleModel(indexLetter));
            } else {
                // This linear check adds each letter, and its title row, only once.
                boolean hadBeenAdded = false;
                for (String titleLetter : indexLetters) {
                    if (titleLetter.equals(indexLetter)) {
                        hadBeenAdded = true;
                        break;
                    }
                }

                if (!hadBeenAdded) {
                    indexLetters.add(indexLetter);
                    displayList.add(createTitleModel(indexLetter));
                }
            }
            contact.nameFirstLetter = indexLetter;
            // The title for a new letter is always appended before the first contact with that
            // letter.
            displayList.add(contact);
        }
        // sort
        Collections.sort(displayList, new ContactNameComparator());
        Collections.sort(indexLetters);

        // Positions are recorded after sorting, so they index the final displayList.
        for (int i = 0; i < displayList.size(); i++) {
            PersonModel contact = displayList.get(i);
            if (contact.isTitle) {
                titlePositions.add(i);
            }
        }
        indexView.setIndexLetters(indexLetters);
    }

    void updateHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Once hasMore is false, onScroll also stops paging.
        if (!hasMore) {
            listView.removeFooterView(loadingFooter);
        }
    }

    private void bindAdapter() {
        // The adapter is created once, and every later page is appended through addAll.
        if (adapter == null) {
            adapter = new ContactListAdapter(getActivity(), mode, multiSelect,
                    indexLetters, titlePositions);
        }

        adapter.addAll(personList);
        // Only the first page attaches the adapter; later pages add to the one already set.
        if (pageNumber == 1) {
            listView.setAdapter(adapter);
        }
        // If the fragment is detached, loading stays true, which keeps onScroll from paging.
        if (getActivity() != null) {
            loading = false;
            hideProgress();
        }
    }

    private void bindSortedAdapter() {
        // Replaces any paged adapter with a new one over displayList, including the title rows
        // built by buildIndex.
        adapter = new ContactListAdapter(getActivity(), mode, multiSelect, indexLetters, titlePositions);
        adapter.addAll(displayList);
        listView.setAdapter(adapter);
        indexView.setVisibility(View.VISIBLE);
        loading = false;
        hideProgress();
    }

    public void notifyAdapterIfReady() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private PersonModel createTitleModel(String indexLetter) {
        PersonModel title = new PersonModel();
        title.isTitle = true;
        title.nameFirstLetter = indexLetter;

        return title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.a().b(this);
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * The background step returns null without doing any work, so all index building runs in
     * onPostExecute through onBuildFinished.
     */
    class ContactLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return buildIndexInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onBuildFinished(aVoid);
        }

        protected Void buildIndexInBackground(Void... voids) {
            return null;
        }

        protected void onBuildFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            // on the main thread: the lists it refills are the live adapter's, and it redraws the index
            buildIndex();
            bindSortedAdapter();
        }
    }

    /**
     * Compares only nameFirstLetter, so equal letters keep their earlier order, and the title
     * placement in buildIndex relies on this.
     */
    class ContactNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByNameLetter((PersonModel) o1, (PersonModel) o2);
        }

        public int compareByNameLetter(PersonModel o1, PersonModel o2) {
            // buildIndex sets nameFirstLetter on every title and contact it adds, so neither side
            // is null here.
            return o1.nameFirstLetter.compareTo(o2.nameFirstLetter);
        }
    }
}
