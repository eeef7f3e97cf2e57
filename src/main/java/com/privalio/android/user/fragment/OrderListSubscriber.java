/*
 * Handles a successful taxi order page for TaxiOrderListFragment: it stops the refresh indicator,
 * decides whether more pages exist, and either replaces the list on a reload or appends to it
 * after a load-more.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.taxi.OrderNewListResponse;

import rx.functions.Action1;

// 处理API成功时的结果
class OrderListSubscriber implements Action1 {

    final TaxiOrderListFragment fragment;

    OrderListSubscriber(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void call(Object response) {
        handleResponse((OrderNewListResponse) response);
    }

    public void handleResponse(OrderNewListResponse response) {
        fragment.swipeRefresh.setRefreshing(false);
        // 订单列表可能为空
        if (fragment.pageIndex == 1 && response.zcOrderListModel.items.size() == 0) {
            fragment.showEmpty(fragment.getString(R.string.no_taxi_order), false);
            fragment.setHasMore(false);
        } else {
            // There are no more pages when this page is the last one or came back empty: with
            // pages 3, pageIndex 3 stops paging and pageIndex 2 keeps it on.
            if (response.zcOrderListModel.pages == fragment.pageIndex ||
                    response.zcOrderListModel.items.size() == 0) {
                fragment.setHasMore(false);
            } else {
                fragment.setHasMore(true);
            }

            fragment.markPendingPayments(response.zcOrderListModel.items);

            // A reload clears the pending flag, hands the items over with true, and re-attaches
            // the adapter before showing the content.
            if (fragment.reloadPending) { // 页面重新载入
                fragment.reloadPending = false;
                // 激活新的列表
                fragment.adapter.updateOrders(response.zcOrderListModel.items,
                        Boolean.valueOf(true));
                fragment.orderList.setAdapter(fragment.adapter);

                fragment.adapter.notifyDataSetChanged();
                fragment.showContent();
            } else { // 载入记录
                // Load-more: the last row is the load-more placeholder. Both calls compute the
                // same index because the count is read before removeOrder runs, and afterwards the
                // new items are added with false.
                fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount() - 1); // 移除载入更多的条目
                fragment.adapter.removeOrder(fragment
                        .adapter.getItemCount() - 1);
                fragment.adapter.updateOrders(response.zcOrderListModel.items,
                        Boolean.valueOf(false));
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loading = false;
        }
    }
}
