/*
 * Shows the business areas for the host HotelLocationListActivity's city, with loading and error
 * states over the list. After the view is created, loadBusinesses either fills the adapter from
 * the in-memory response cached by HotelConditionHelper's success handler, or requests the list
 * and keeps the subscription. showErrorMessage shows the error state and stores a retry action,
 * which retry runs after a short delay. onDestroyView cancels any pending request before the views
 * are unbound.
 */
package com.privalio.android.hotel.fragment;

import android.app.Activity;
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
import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameRequest;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.common.adapter.BusinessSelectAdapter;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.hotel.activity.HotelLocationListActivity;

import java.util.ArrayList;

import rx.Subscription;

public class HotelBusinessListFragment extends Fragment {

	public final static String TAG = "HotelBusinessListFragment";
	/**
	 * Created in the constructor, so it posts to the looper of the thread that creates the
	 * fragment.
	 */
	private Handler handler;
	/**
	 * Set only by showErrorMessage. It is null until an error has been shown, and retry does
	 * nothing while it is null.
	 */
	private Runnable retryAction;
	/**
	 * Set only on the network path, so onDestroyView can unsubscribe. It stays null when the list
	 * came from the cache.
	 */
	private Subscription businessSubscription;

	@Bind(R.id.businessitem) ListView mBusinessList;
	@Bind(R.id.loading_layout) View mLoadingView;
	@Bind(R.id.error_layout) View mErrorLayout;
	@Bind(R.id.error_text) TextView mErrorText;
	@Bind(R.id.retry_text) TextView mRetryText;

	BusinessSelectListener listener;
	/**
	 * Cast from getActivity() in onCreateView, so hosting this fragment in any other activity
	 * throws ClassCastException there.
	 */
	HotelLocationListActivity locationActivity;
	BusinessSelectAdapter adapter;

	public HotelBusinessListFragment()
	{
		 handler= new Handler();
	}
	@OnClick(R.id.retry_text)
	public void retry()
	{
		if (retryAction!=null)
		{
			// The loading state shows at once, and the stored action runs 600 ms later through
			// handler.
			showLoading();
			long millis = 600;
			handler.postDelayed(retryAction,millis);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the destroyed fragment to the application's leak watcher.
		MiutripApplication.getRefWatcher(getActivity()).watch(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.business_list_layout, container, false);
		// Assigned by hand before ButterKnife.bind, which then binds the same id again.
		mBusinessList = (ListView)view.findViewById(R.id.businessitem);
		locationActivity = (HotelLocationListActivity)getActivity();
		ButterKnife.bind(this,view);
		// The loading state stays until loadBusinesses calls showContent or an error is shown.
		showLoading();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter starts from the activity's current selection, before any data is loaded.
		adapter = new BusinessSelectAdapter(getActivity(),locationActivity.getSelectedBusiness());
		mBusinessList.setAdapter(adapter);
		mBusinessList.setOnItemClickListener(new HotelBusinessItemClickListener(this));
		loadBusinesses();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unsubscribing here stops a late response from reaching the listeners after the views are
		// unbound below.
		if (businessSubscription != null) {
			businessSubscription.unsubscribe();
			businessSubscription = null;
		}
		ButterKnife.unbind(this);
	}

	public void setListener(BusinessSelectListener listener) {
		this.listener = listener;
	}

	final void loadBusinesses() {

		ResponseCache cache = ResponseCache.getInstance();
		// Any cached response skips the network call; nothing here expires or refreshes it.
		CachedResponse cachedResponse = cache.getFromMemory(GetBusinessAndDistinctByNameResponse.class.getName());
		if (cachedResponse != null) {
			GetBusinessAndDistinctByNameResponse response = (GetBusinessAndDistinctByNameResponse)cachedResponse;
			ArrayList<GetBusinessAndDistinctList> list = new ArrayList<GetBusinessAndDistinctList>();
			// The leading entry has an empty id, the no-limit label and type 0. It always heads
			// the list, so an empty cached list still shows one row.
			GetBusinessAndDistinctList entity = new GetBusinessAndDistinctList();
			entity.id = "";
			entity.name = getString(R.string.no_limit);
			entity.type = 0;
			list.add(entity);

			for (GetBusinessAndDistinctList item : response.businessAndDistinctList) {
				// Only type 2 items are kept. For example, cached items of types 1, 2 and 2 give
				// three rows: the no-limit entry and both type 2 items.
				if (item.type == 2) {
					list.add(item);
				}
			}
			adapter.addAll(list);
			showContent();
		} else {
			GetBusinessAndDistinctByNameRequest request = new GetBusinessAndDistinctByNameRequest();
			// The city comes from the host activity. Both listeners receive this fragment to
			// update it when the request finishes.
			request.cityId = locationActivity.getCityId();
			businessSubscription = BusinessApi.getBusinessAndDistinctByName(request)
					.subscribe(new HotelBusinessResponseListener(this), new HotelBusinessErrorListener(this));
		}
	}

	final void showContent()
	{
		mLoadingView.setVisibility(View.GONE);
		mErrorLayout.setVisibility(View.GONE);
	}
	/**
	 * 显示加载中
	 */
	private void showLoading()
	{
		mLoadingView.setVisibility(View.VISIBLE);
		mErrorLayout.setVisibility(View.GONE);
	}
	/**
	 * 显示错误
	 */
	private void showErrorLayout()
	{
		mLoadingView.setVisibility(View.GONE);
		mErrorLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 显示错误
	 * @param errorCode
	 * @param errorMessage
	 * @param retryAction
	 */
	final void showErrorMessage(int errorCode, String errorMessage, Runnable retryAction)
	{
		showErrorLayout();
		// Three specific codes get fixed messages that replace the one passed in. Any other code
		// keeps the caller's message, or a fixed fallback text when that message is empty.
		switch (errorCode)
		{
			case 2449:
				errorMessage = "无网络链接,请检查网络设置";
				mErrorText.setText(errorMessage);
				// The drawable sits above the text. Code 2451 uses the generic error icon; every
				// other code uses the network icon.
				mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_error, 0, 0);
				break;
			case 2450:
				errorMessage = "连接超时,请检查网络或重试";
				mErrorText.setText(errorMessage);
				mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_error, 0, 0);
				break;
			case 2451:
				errorMessage = "获取数据失败";
				mErrorText.setText(errorMessage);
				mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
				break;
			default:
				if (com.privalio.android.util.StringUtils.isEmpty(errorMessage)) errorMessage = "获取数据失败";
				mErrorText.setText(errorMessage);
				mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_error, 0, 0);
				break;

		}
		mErrorText.setTextColor(getResources().getColor(R.color.gray_6));
		mRetryText.setTextColor(getResources().getColor(R.color.blue));
		mRetryText.setVisibility(View.VISIBLE);
		// Stored last, so the next tap on the retry text runs this action; a null action makes
		// retry do nothing.
		this.retryAction = retryAction;
	}

	public interface BusinessSelectListener {
		void onBusinessSelected(GetBusinessAndDistinctList businessAndDistinctList);
	}


}
