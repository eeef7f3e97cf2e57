/*
 * Loads the districts of the host activity's city and lists them, switching between a loading
 * panel, the list and an error panel with a retry. The view is bound first; onViewCreated then
 * builds the adapter from the activity's selected business and starts the request, whose response
 * and error listeners are built with this fragment. The error path stores a Runnable that retry
 * runs after a short delay. The subscription is cancelled when the view goes away, so no later
 * callback reaches unbound views.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameRequest;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.common.adapter.BusinessSelectAdapter;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.hotel.activity.HotelLocationListActivity;
import com.privalio.android.util.StringUtils;

import rx.Subscription;

/**
 * Lists the districts of the city chosen in the host activity, which must be a
 * HotelLocationListActivity.
 */
public class HotelCantonListFragment extends Fragment {

    public static final String TAG = "HotelCantonListFragment";

    /**
     * Created on the thread that constructs the fragment; it runs retryAction after the delay.
     */
    private Handler handler = new Handler();
    /**
     * Null until an error has been shown, so retry does nothing before that.
     */
    private Runnable retryAction;
    private Subscription cantonSubscription;

    @Bind(R.id.businessitem) ListView mCantonList;
    @Bind(R.id.loading_layout) View mLoadingView;
    @Bind(R.id.error_layout) View mErrorLayout;
    @Bind(R.id.error_text) TextView mErrorText;
    @Bind(R.id.retry_text) TextView mRetryText;

    CantonSelectListener listener;
    HotelLocationListActivity locationActivity;
    BusinessSelectAdapter adapter;

    /**
     * Shows the loading panel at once and runs the stored action 600 ms later.
     */
    @OnClick(R.id.retry_text)
    public void retry() {
        if (retryAction != null) {
            showLoading();
            handler.postDelayed(retryAction, 600);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_list_layout, container, false);
        // The cast throws ClassCastException for any other host; locationActivity later supplies
        // the city id and the selected business.
        locationActivity = (HotelLocationListActivity) getActivity();
        ButterKnife.bind(this, view);
        // The fragment starts in the loading state, and loadCantons only runs from onViewCreated,
        // after the views are bound.
        showLoading();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BusinessSelectAdapter(getActivity(), locationActivity.getSelectedBusiness());
        mCantonList.setAdapter(adapter);
        mCantonList.setOnItemClickListener(new HotelCantonItemClickListener(this));
        loadCantons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbinding stops a late response from touching views that
        // ButterKnife is about to null.
        if (cantonSubscription != null) {
            cantonSubscription.unsubscribe();
            cantonSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public void setListener(CantonSelectListener listener) {
        this.listener = listener;
    }

    final void loadCantons() {
        GetBusinessAndDistinctByNameRequest request = new GetBusinessAndDistinctByNameRequest();
        request.cityId = locationActivity.getCityId();
        cantonSubscription = BusinessApi.getBusinessAndDistinctByName(request)
                .subscribe(new HotelCantonResponseListener(this), new HotelCantonErrorListener(this));
    }

    final void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the error with a retry that runs retryAction again.
     */
    final void showErrorMessage(int errorCode, String errorMessage, Runnable retryAction) {
        mLoadingView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        // The three listed codes always replace the message. Any other code keeps the caller's
        // message unless it is empty; for example, code 0 with an empty message falls to the
        // generic failure text.
        switch (errorCode) {
            case 2449:
                errorMessage = "无网络链接,请检查网络设置";
                break;
            case 2450:
                errorMessage = "连接超时,请检查网络或重试";
                break;
            case 2451:
                errorMessage = "获取数据失败";
                break;
            default:
                if (StringUtils.isEmpty(errorMessage)) {
                    errorMessage = "获取数据失败";
                }
                break;
        }
        mErrorText.setText(errorMessage);
        mRetryText.setVisibility(View.VISIBLE);
        // Kept for retry, which runs it again on the next tap.
        this.retryAction = retryAction;
    }

    public interface CantonSelectListener {
        void onCantonSelected(GetBusinessAndDistinctList model);
    }
}
