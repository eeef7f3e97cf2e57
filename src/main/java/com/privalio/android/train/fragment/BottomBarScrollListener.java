/*
 * Reacts to each scroll step of the train list by handing one of two strings to Bus.a().d, chosen
 * from the scroll direction and whether the last row is fully visible.
 */
package com.privalio.android.train.fragment;

import android.support.v7.widget.RecyclerView;

import com.mcxiaoke.bus.Bus;

class BottomBarScrollListener extends RecyclerView.OnScrollListener {
    final TrainListFragment trainListFragment;

    BottomBarScrollListener(TrainListFragment trainListFragment) {
        super();
        this.trainListFragment = trainListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //向下滚动且最后一项未完全显示时隐藏底部栏,否则显示
        if ((dy > 0) && (trainListFragment.layoutManager.getItemCount() - 1 != trainListFragment.layoutManager.findLastCompletelyVisibleItemPosition())) {
            // For example, 20 rows, dy of 5 and last fully visible position 17 land here; position
            // 19, or a dy of 0 or less, goes to the else branch.
            Bus.a().d("HIDEBOTTONBAR");
        } else {
            Bus.a().d("SHOWBOTTONBAR");
        }
    }
}
