/*
 * Shows a company's employee list for choosing passengers, loading it from UserApi in pages of 50.
 * A bus refresh event carrying this class's name starts a request; CorpStuffResponseAction then
 * updates paging and either calls showStuffs directly (multi-page, with later pages requested on
 * scroll) or, for a single page, buildIndex, whose PersonSubscriber groups people by first pinyin
 * letter into displayList, indexLetters and titlePositions before showing them. The
 * package-private fields are shared state that the helper classes read and write, and the select
 * button copies the chosen persons into PassengerBook before running selectCallback.
 */
package com.privalio.android.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.GetCorpStuffRequest;
import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.common.PayAction;
import com.privalio.android.common.adapter.PassengerAdapter;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.ListIndexView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.Comparator;

import rx.Observable;
import rx.schedulers.Schedulers;

public class EmployeeListFragment extends BaseFragment implements AbsListView.OnScrollListener {
    public static final String TAG = "EmployeeListFragment";
    /**
     * Last received page; showStuffs reads its totalPages and stuffs, so it must be set before
     * showStuffs runs.
     */
    GetCorpStuffResponse stuffResponse;
    PassengerAdapter adapter;
    UserInfoResponse userInfo;

    ListIndexView indexView;
    ListView listView;

    View selectButton;
    PayAction selectCallback;
    /**
     * When false, the select button stays hidden after loading.
     */
    boolean showButton = true;

    FrameLayout loadingLayout;
    boolean allowSelect = true;
    /**
     * Sorted, distinct group letters fed to the index view; the adapter is given this same list.
     */
    ArrayList<String> indexLetters = new ArrayList<String>();
    /**
     * Title rows plus persons for the single-page case, sorted by group letter after indexing.
     */
    ArrayList<PersonModel> displayList = new ArrayList<PersonModel>();
    int passengerType;
    ArrayList<PersonModel> selectedPersons;
    /**
     * One-based page to request next; onScroll increments it and StuffLoadErrorAction rolls it
     * back on failure.
     */
    int pageNumber = 1;
    View footerView;
    /**
     * True while a page request is in flight, which stops onScroll from starting another;
     * showStuffs clears it.
     */
    boolean loading = true;
    /**
     * Set through setHasMore, where false also removes the loading footer.
     */
    boolean hasMore = false;
    /**
     * A message with what equal to 1 builds the index, and any other value shows the staff.
     */
    public Handler handler = new FragmentHandler(this);
    /**
     * Persons gathered for indexing across calls to buildIndex; resetAndReload clears it.
     */
    ArrayList<PersonModel> allPersons = new ArrayList();

    /**
     * Positions of title rows in displayList, used by EmployeeIndexListener to scroll.
     */
    ArrayList<Integer> titlePositions = new ArrayList();
    boolean hotelMode = false;

    public void setPassengerType(int type) {
        passengerType = type;
    }

    public void setHotelMode(boolean hotelMode) {
        this.hotelMode = hotelMode;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setSelectedPersons(ArrayList<PersonModel> persons) {
        selectedPersons = persons;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleItem,
                         int totalItem) {
        // load the next page once the last item becomes visible
        if (!loading && hasMore && first + visibleItem == totalItem) {
            // For example, first 40 plus 10 visible rows equals a total of 50, which requests the
            // next page.
            pageNumber++;
            requestStuffPage();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.passenger_list_layout, container, false);

        Bus.a().a(this);


        listView = (ListView) rootView.findViewById(R.id.list);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_layout);


        listView.setOnScrollListener(this);

        selectButton = rootView.findViewById(R.id.btn);
        // Hidden until showStuffs finishes the first display.
        selectButton.setVisibility(View.GONE);
        selectButton.setOnClickListener(new SelectPassengerClickListener(this));

        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());

        indexView = (ListIndexView) rootView.findViewById(R.id.index_view);
        indexView.setOnTouchIndexListener(new EmployeeIndexListener(this));

        // The footer shows while more pages may load; setHasMore(false) removes it.
        footerView = inflater.inflate(R.layout.loading_footer_view, null, false);
        listView.addFooterView(footerView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keying the loading view with this class name matches the event name that onRefreshEvent
        // checks.
        showLoadingFragment(R.id.loading_layout, EmployeeListFragment.class.getName(),
                ContextCompat.getColor(getActivity(), R.color.blue));

        // Without a preselected list, selection starts from a new list holding PassengerBook's
        // current passengers.
        if (selectedPersons == null) {
            selectedPersons = new ArrayList<PersonModel>();
            selectedPersons.addAll(PassengerBook.getInstance().passengers);
        }
    }

    /**
     * Only clears the adapter and collected persons and resets the page; the reload itself happens when the loading view
     * posts the refresh event.
     */
    public void resetAndReload() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        showLoadingFragment(R.id.loading_layout, EmployeeListFragment.class.getName(),
                ContextCompat.getColor(getActivity(), R.color.blue));

        pageNumber = 1;
        allPersons.clear();
    }


    @BusReceiver
    public void onRefreshEvent(String eventName) {
        // Refresh events with any other name are ignored.
        if (EmployeeListFragment.class.getName().equals(eventName)) {
            requestStuffPage();
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Always asks for 50 rows of the current pageNumber; results go to CorpStuffResponseAction and
     * failures to StuffLoadErrorAction.
     */
    private void requestStuffPage() {
        loading = true;

        GetCorpStuffRequest getCorpStuffRequest = new GetCorpStuffRequest();
        getCorpStuffRequest.corpId = CorpUtils.getCorpId(getActivity().getApplicationContext());
        getCorpStuffRequest.pageSize = 50;
        getCorpStuffRequest.pageNumber = pageNumber;

        UserApi.getCorpStuff(getCorpStuffRequest).subscribe(new CorpStuffResponseAction(this),
                new StuffLoadErrorAction(this));
    }

    /**
     * Only the false case touches the view, removing the loading footer.
     */
    final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Single-page results are shown from the indexed displayList in a fresh adapter; multi-page
     * results are appended to one adapter and the index view is hidden.
     */
    final void showStuffs() {
        if (adapter == null) {
            adapter = new PassengerAdapter(getActivity(), passengerType,
                    allowSelect, hotelMode,
                    titlePositions, indexLetters);
        }

        // A new adapter is built each time here, so the contents of displayList replace whatever
        // was shown before.
        if (stuffResponse.totalPages == 1) {
            adapter = new PassengerAdapter(getActivity(), passengerType,
                    allowSelect, hotelMode,
                    titlePositions, indexLetters);
            adapter.addAll(displayList);
            listView.setAdapter(adapter);
        } else {
            adapter.addAll(stuffResponse.stuffs);
            // The adapter is attached once on page 1; later pages only append to it.
            if (pageNumber == 1) {
                listView.setAdapter(adapter);
            }

            indexView.setVisibility(View.GONE);
        }

        // Loading state is cleared only while attached; when detached, loading stays true.
        if (getActivity() != null) {
            if (showButton) {
                selectButton.setVisibility(View.VISIBLE);
            }

            loading = false;
            loadingLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Title rows carry only the letter and isTitle, so they sort among persons that share the same
     * nameFirstLetter.
     */
    PersonModel createTitle(String str) {
        PersonModel model = new PersonModel();
        model.isTitle = true;
        model.nameFirstLetter = str;
        return model;
    }

    /**
     * Adds the current page to allPersons and clears the previous grouping, then emits allPersons
     * on a new thread and delivers them on the main thread to PersonSubscriber.
     */
    final void buildIndex() {
        allPersons.addAll(stuffResponse.stuffs);

        indexLetters.clear();
        displayList.clear();
        Observable.from(allPersons)
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PersonSubscriber(this));
    }


    /**
     * Orders rows by group letter only; because Collections.sort is stable, a title row added
     * before its persons stays ahead of them.
     */
    final class NameComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareNames((PersonModel) lhs, (PersonModel) rhs);
        }

        public int compareNames(PersonModel lhs, PersonModel rhs) {
            return lhs.nameFirstLetter.compareTo(rhs.nameFirstLetter);
        }
    }


    public PassengerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Bus.a().b(this);

        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
