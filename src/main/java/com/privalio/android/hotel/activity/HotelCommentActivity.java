/*
 * Screen for a hotel's comments. It shows a loading fragment and styles the action bar in the
 * hotel colour, with the hotel name as subtitle. It can swap a comment list fragment into its
 * container. The up button and the back key both leave through closeActivity, so the same slide
 * animation runs either way.
 */
package com.privalio.android.hotel.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelCommentListModel;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.hotel.fragment.HotelCommentListFragment;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;

public class HotelCommentActivity extends BaseActivity {
    LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_comment_layout);
        // If the intent lacks the "name" extra, this is null, and setSubtitle(null) leaves the
        // action bar without a subtitle.
        String name = getIntent().getStringExtra("name");
        showLoadingFragment(R.id.loading_fragment, HotelCommentActivity.class.getName(), getResources().getColor(R.color.hotel_normal_color));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hotel_normal_color)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(name);
    }

    @BusReceiver
    public void onBusMessage(String msg) {
        // Matches the class-name tag that onCreate passes to showLoadingFragment. msg must be
        // non-null because equals is called on it.
        if (msg.equals(HotelCommentActivity.class.getName())) {

        }
    }

    private void showCommentFragment(ArrayList<HotelCommentListModel> hotelCommentListModels) {
        HotelCommentListFragment hotelCommentListFragment = new HotelCommentListFragment();
        hotelCommentListFragment.setComments(hotelCommentListModels);
        hotelCommentListFragment.setComments(hotelCommentListModels);
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved, at the cost of the change being lost if the activity is recreated.
        getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(R.id.comment_fragment, hotelCommentListFragment)
                .commitAllowingStateLoss();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void closeActivity(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity without the slide animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
