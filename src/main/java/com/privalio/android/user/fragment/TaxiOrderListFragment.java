/*
 * Shows the user's taxi orders as a paged, pull-to-refresh list. onCreateView wires the
 * RecyclerView, adapter, listeners and retry button, then posts TaxiRefreshStartTask so that the
 * first load runs after the view is attached. loadOrders builds a signed request from the cached
 * user's phone and the current pageIndex and sends the results to OrderListSubscriber and
 * ErrorSubscriber. TaxiOrderScrollListener and those subscribers share loading, hasMore and
 * pageIndex. A refresh or a detail result restarts at page 1. Errors and empty states share one
 * layout, whose retry button replays the stored retryAction.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.alipay.Base64Encoder;
import com.privalio.android.alipay.RequestSigner;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.taxi.request.TaxiApi;
import com.privalio.android.user.activity.UserOrderListActivity;
import com.privalio.android.user.adapter.TaxiOrderAdapter;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;

public class TaxiOrderListFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    MyLayoutManager layoutManager;

    UserOrderListActivity activity;

    RecyclerView orderList;

    TaxiOrderAdapter adapter;

    /**
     * Starts true, which keeps TaxiOrderScrollListener from paging until something clears it.
     */
    boolean loading = true;
    boolean hasMore = true;
    /**
     * 1-based page number sent as page_index. The scroll listener increments it, and onRefresh,
     * reload and onActivityResult reset it to 1.
     */
    int pageIndex = 1;
    View errorLayout;
    TextView errorText;
    TextView retryText;
    /**
     * The action replayed by the retry button. showEmpty sets it to null, which turns retry taps
     * into no-ops.
     */
    Runnable retryAction;
    UserInfoResponse userInfo;
    SwipeRefreshLayout swipeRefresh;

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment; onClick posts
     * delayed retries to it.
     */
    Handler handler = new Handler();
    Context context;

    public TaxiOrderListFragment() {
        super();
    }
    /**
     * Must be called before showOrderDialog, which reads activity for its fragment manager; the
     * rest of this class uses getActivity instead.
     */
    public void attachHost(UserOrderListActivity activity, Context ctx) {
        this.activity = activity;
        this.context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_order_list_layout, null);
        orderList = (RecyclerView)view.findViewById(R.id.taxi_list);

        layoutManager = new MyLayoutManager(getActivity());
        orderList.setLayoutManager(layoutManager);
        orderList.setOnScrollListener(new TaxiOrderScrollListener(this));

        adapter = new TaxiOrderAdapter(this, getActivity());
        adapter.setOrderClickListener(new TaxiOrderItemClickListener(this));
        adapter.setSelectListener(new TaxiOrderActionListener(this));

        errorLayout = view.findViewById(R.id.error_layout);
        errorText = (TextView) view.findViewById(R.id.error_text);
        retryText = (TextView) view.findViewById(R.id.retry_text);
        retryText.setOnClickListener(this);

        // The user info is read once, here; loadOrders depends on its mobile number.
        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        // Posting delays the first refresh until after onCreateView returns and the view is
        // attached, instead of running it during inflation.
        swipeRefresh.post(new TaxiRefreshStartTask(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // showLoading hides the error layout at once, and retryAction runs 600 ms later on the
        // handler. With no stored action, the tap does nothing.
        if(retryAction != null) {
            showLoading();
            handler.postDelayed(retryAction, 600);
        }
    }


    void showOrderDialog(final TaxiOrderModel item) {
        // A new PayManager is made for each dialog. PayResultListener gets this fragment, and
        // PayChoiceListener gets the fragment, the manager and the selected order.
        PayManager payManager = new PayManager(getActivity(), -1);
        payManager.setResultListener(new PayResultListener(this));
        UiHelper.showSelectFragment(activity.getFragmentManager(),
                false,
                new PayChoiceListener(this, payManager, item));
    }


    /**
     * Set true on each page-1 restart in onActivityResult and onRefresh; reload does not set it.
     */
    boolean reloadPending = true;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 100 restarts the list from page 1; any other result
        // leaves the list as it is.
        if(requestCode == 1 && resultCode == 100) {
            showLoading();
            pageIndex = 1;
            reloadPending = true;
            adapter.getOrders().clear();
            adapter.notifyDataSetChanged();
            loadOrders();
        }
    }

    /**
     * Restarts from page 1 with the spinner on and the adapter cleared. Unlike onRefresh, it does
     * not notify the adapter or set reloadPending.
     */
    public void reload() {
        showLoading();
        pageIndex = 1;
        adapter.clear();
        loadOrders();
    }
    public void loadOrders() {
        // A null or empty mobile number skips the request and shows an error whose retry runs
        // RefreshRunnable.
        if(userInfo != null && userInfo.mobile != null && !userInfo.mobile.equals("")) {
            // The request is signed over this query string
            String parms = ApiUrlConfig.getInstance().urlSuffix + "&appkey=YOUR_APP_KEY&order_pay_status=0&page_index=" +
                    pageIndex + "&page_size=20&tp_customer_phone=" + userInfo.mobile;
            // The query string is Base64-encoded, and the bytes of that text are what
            // RequestSigner signs; getBytes uses the platform default charset.
            String encodeString = Base64Encoder.encode(parms.getBytes());
            OrderListRequest request = new OrderListRequest();
            // These fields must match the values in the signed string (phone, pay status 0,
            // pageIndex and page size), so a change to one must be made in both places.
            request.tpCustomerPhone = userInfo.mobile;
            request.orderPayStatus = 0;
            request.pageIndex = pageIndex;
            // The signed string says page_size=20, as the request asks.
            request.pageSize = 20;
            request.sig = RequestSigner.sign(encodeString.getBytes());

            TaxiApi.getOrderNewList(request).subscribe(new OrderListSubscriber(this), new ErrorSubscriber(this));
        } else {
            showError(-1, getString(R.string.taxi_phone_error), new RefreshRunnable(this), false);
        }
    }
    /**
     * Only orders with OrderStatus 43 are looked up. Each one gets isExistPending from a new
     * CityHistoryStore's hasCommonRecord with its OrderId and 4; other orders keep their flag.
     */
    public void markPendingPayments(ArrayList<TaxiOrderNewModel> orders) {
        for (TaxiOrderNewModel model : orders) {
            if (model.OrderStatus == 43) {
                CityHistoryStore store = new CityHistoryStore(getActivity());
                model.isExistPending = store.hasCommonRecord(model.OrderId, 4);
            }
        }
    }
    /**
     * Keeps the fragment's field and the adapter's own hasMore in step. The scroll listener reads
     * the field.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        adapter.setHasMore(hasMore);
    }



    /**
     * Unlike the posted error task, this stops the spinner and hides the error layout immediately.
     */
    final void showContent() {
        swipeRefresh.setRefreshing(false);

        errorLayout.setVisibility(View.GONE);
    }
    /**
     * Turns the spinner on and hides any error or empty message before a reload or retry.
     */
    private void showLoading() {
        swipeRefresh.setRefreshing(true);
        errorLayout.setVisibility(View.GONE);
    }
    /**
     * Because this is posted, the layout becomes visible only after the caller has finished
     * setting the text, icon and retry state below.
     */
    private void showErrorLayoutLater() {
        swipeRefresh.post(new ShowErrorLayoutTask(this));
    }
    /**
     * Codes 2449, 2450 and 2451 get fixed texts whatever errorMsg says, and only 2450 uses the
     * network icon. Any other code shows errorMsg, or a fixed failure text when it is empty. The
     * retry button is shown, and retryAction replaces any earlier action.
     */
    final void showError(int error, String errorMsg, Runnable retryAction, boolean reload) {
        showErrorLayoutLater();

        switch (error) {
            case 2449:
                errorText.setText("无网络链接,请检查网络设置");
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;
            case 2450:
                errorText.setText("连接超时,请检查网络或重试");
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_error, 0, 0);
                break;
            case 2451:
                errorText.setText("获取数据失败");
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;
            default:
                String emptyMsg = StringUtils.isEmpty(errorMsg) ? "获取数据失败" : errorMsg;
                errorText.setText(emptyMsg);
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;

        }

        errorText.setTextColor(getResources().getColor(R.color.gray_6));
        retryText.setTextColor(getResources().getColor(R.color.blue));
        retryText.setVisibility(View.VISIBLE);
        this.retryAction = retryAction;
    }

    /**
     * Reuses the error layout with the empty icon and no retry button. Clearing retryAction makes
     * onClick do nothing.
     */
    void showEmpty(String text, boolean isEmpty) {
        showErrorLayoutLater();

        retryText.setVisibility(View.GONE);
        errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty, 0, 0);
        errorText.setTextColor(getResources().getColor(R.color.gray_6));
        errorText.setText(text);

        retryAction = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's leak watcher, which reports it if it
        // is not garbage-collected.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Runs from pull-to-refresh and from TaxiRefreshStartTask. It empties and redraws the list,
     * then loads page 1 again.
     */
    @Override
    public void onRefresh() {
        adapter.clear();
        adapter.notifyDataSetChanged();

        pageIndex = 1;
        reloadPending = true;
        loadOrders();
    }
}
