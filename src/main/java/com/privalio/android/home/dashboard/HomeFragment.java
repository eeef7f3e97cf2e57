/*
 * Drives the home dashboard: it builds the banner, service buttons and announcement area, then
 * loads announcements and pending orders through a PendingOrderManager created in onViewCreated.
 * Helper classes in the package share its package-private fields: subscribers write the
 * announcement texts and refresh the notice, the page listener updates the dots, and a local
 * broadcast receiver, registered in onCreate and removed in onDestroy, turns pushes into a dialog
 * or a notice. The notice bar's tag records whether it shows a push message (0) or a pending-order
 * summary (1), and onNoticeClicked uses that tag to pick which detail screen to open.
 */
package com.privalio.android.home.dashboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.privalio.android.R;
import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.flight.activity.FlightDynamicActivity;
import com.privalio.android.flight.activity.FlightSearchActivity;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.home.approval.PendingOrderManager;
import com.privalio.android.hotel.activity.HotelSearchActivity;
import com.privalio.android.taxi.activity.TaxiBookingActivity;
import com.privalio.android.taxi.activity.TaxiRouteActivity;
import com.privalio.android.train.activity.TrainSearchActivity;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;
import com.privalio.android.user.activity.UserNoticeInfoActivity;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, RippleView.OnRippleCompleteListener {
    public static final String TAG = "TripFragment";
    /**
     * Action string the push receiver is registered for; senders must broadcast through the local
     * broadcast manager with this action.
     */
    private static final String ACTION = "ACTION";

    /**
     * Source of announcements and pending orders, created in onViewCreated; the click and result
     * handlers read it, so they rely on that having run.
     */
    PendingOrderManager homeModel;
    TextView pageText;
    TextView titleText;
    ImageView pointView1, pointView2, pointView3;
    private AutoScrollViewPager bannerPager;
    private TextView noticeText;
    private LinearLayout noticeLayout;
    /**
     * The single pending order last opened from the notice; onActivityResult removes it from the
     * model when the opened screen returns result code 100.
     */
    ScheduleItemViewModel pendingSchedule;
    private BroadcastReceiver pushReceiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * Request code for the approval screens; the other detail screens use 1. The requestCode
     * parameter of onActivityResult shadows this field.
     */
    private int requestCode = 10;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_layout:
                onNoticeClicked();
                break;
            case R.id.announcement_layout:
                // A null or empty list makes the click do nothing; otherwise the whole list is
                // passed to the notice screen, not only the first entry shown on the card.
                if (homeModel.announcements == null || homeModel.announcements.size() == 0)
                    break;
                Intent intent = new Intent(getActivity(), UserNoticeInfoActivity.class);
                intent.putExtra("annContext", homeModel.announcements);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Called after a button's ripple finishes; search buttons go through openSearchPage with
        // indexes 0 to 3, while flight dynamics and parking open their screens directly.
        switch (rippleView.getId()) {
            case R.id.flight_btn_layout:
                openSearchPage(0);
                break;
            case R.id.flight_dynamic_btn_layout:
                startActivity(new Intent(getActivity(), FlightDynamicActivity.class));
                break;
            case R.id.hotel_btn_layout:
                openSearchPage(1);
                break;
            case R.id.train_btn_layout:
                openSearchPage(2);
                break;
            case R.id.taxi_btn_layout:
                openSearchPage(3);
                break;
            case R.id.park_btn_layout:
                startActivity(new Intent(getActivity(), ParkingActivity.class));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so pushes arrive for the fragment's whole
        // life until onDestroy.
        registerPushReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.index_content_layout1, container, false);
        view.findViewById(R.id.announcement_layout).setOnClickListener(this);

        pageText = (TextView) view.findViewById(R.id.text_page);
        titleText = (TextView) view.findViewById(R.id.text_title);
        // Placeholder texts, replaced by AnnouncementSubscriber once announcements load.
        pageText.setText(getString(R.string.user_not_announcement_info));
        titleText.setText(getString(R.string.corp_announcement));
        bannerPager = (AutoScrollViewPager) view.findViewById(R.id.pic_pager);
        bannerPager.setCycle(true);
        noticeLayout = (LinearLayout) view.findViewById(R.id.notice_layout);

        ((RippleView) view.findViewById(R.id.flight_btn_layout)).setOnRippleCompleteListener(this);
        ((RippleView) view.findViewById(R.id.hotel_btn_layout)).setOnRippleCompleteListener(this);
        ((RippleView) view.findViewById(R.id.train_btn_layout)).setOnRippleCompleteListener(this);
        ((RippleView) view.findViewById(R.id.taxi_btn_layout)).setOnRippleCompleteListener(this);
        ((RippleView) view.findViewById(R.id.park_btn_layout)).setOnRippleCompleteListener(this);
        ((RippleView) view.findViewById(R.id.flight_dynamic_btn_layout)).setOnRippleCompleteListener(this);


        pointView1 = (ImageView) view.findViewById(R.id.point1);
        pointView2 = (ImageView) view.findViewById(R.id.point2);
        pointView3 = (ImageView) view.findViewById(R.id.point3);
        noticeText = (TextView) view.findViewById(R.id.notice_text);

        // Hidden until refreshNotice or handleMessage has something to show.
        noticeLayout.setVisibility(View.GONE);
        noticeLayout.setOnClickListener(this);

        // Reset on each view creation; AnnouncementSubscriber turns focus off when the first
        // announcement's content exceeds 100 characters.
        pageText.setFocusable(true);
        pageText.setFocusableInTouchMode(true);

        //android 状态栏透明
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Must follow the bannerPager lookup, because initBanner sets the adapter on it.
        initBanner(inflater.getContext());
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // The model is built on the application context, not on the activity.
        homeModel = new PendingOrderManager(getActivity().getApplicationContext());
        // Announcements go to AnnouncementSubscriber and failures to ErrorSubscriber, which only
        // logs them.
        homeModel.getAnnouncements().subscribe(new AnnouncementSubscriber(this), new ErrorSubscriber(this));
        // Pending orders are requested before ScheduleSubscriber attaches to ordersSubject; each
        // update it receives rebuilds the notice, and completion rebuilds it once more and
        // unsubscribes.
        homeModel.refreshPendingOrders();
        ScheduleSubscriber subscriber = new ScheduleSubscriber(this);
        homeModel.ordersSubject.subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 100 a pending order opened from the notice is removed from the model; if
        // none was opened, the notice is rebuilt from the model's current message.
        if (resultCode == 100) {
            if (pendingSchedule != null) {
                homeModel.removeOrder(pendingSchedule);
            } else {
                refreshNotice();
            }
        }
    }


    @Override
    public void onPause() {
        // Auto-scroll runs only while the fragment is resumed; initBanner also starts it when the
        // view is created.
        bannerPager.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        bannerPager.startAutoScroll();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerPushReceiver in onCreate; without it the broadcast manager would keep
        // the receiver and, through it, this fragment.
        broadcastManager.unregisterReceiver(pushReceiver);
    }

    /**
     * Builds three center-cropped banner images, whose count matches BannerPagerAdapter.getCount,
     * and attaches the adapter and the dot listener to the pager.
     */
    private void initBanner(Context context) {
        ArrayList views = new ArrayList();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.banner1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(imageView);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.banner2);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(imageView);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.banner3);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(imageView);

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this, views);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.addOnPageChangeListener(new BannerPageListener(this));
        bannerPager.startAutoScroll();
    }

    /**
     * The notice is hidden first, so a null pending message leaves it hidden; any other text is
     * shown as a pending-order notice.
     */
    public void refreshNotice() {
        hideNotice();
        String title = homeModel.getPendingMessage();
        if (title != null)
            showNotice(title, false);
    }

    /**
     * Hiding before the animation starts and showing afterwards makes an already visible bar
     * replay the scale-in with the new text.
     */
    private void showNotice(String title, boolean isNotice) {
        noticeLayout.setVisibility(View.GONE);
        noticeLayout.setTag(isNotice ? 0 : 1);
        noticeText.setText(title);
        playNoticeAnimation();
        noticeLayout.setVisibility(View.VISIBLE);
    }

    private void hideNotice() {
        noticeLayout.setVisibility(View.GONE);
    }

    /**
     * X and Y scale grow from 0 to 1 together, then the bar bounces vertically through -25, 25,
     * -15, 15 and 0 pixels. setDuration on the set gives each animator 300 ms, so the whole effect
     * lasts about 600 ms.
     */
    private void playNoticeAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(noticeLayout, "scaleY", new float[]{0, 1f});
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(noticeLayout, "scaleX", new float[]{0, 1f});
        ObjectAnimator offset = ObjectAnimator.ofFloat(noticeLayout, "translationY", new float[]{-25, 25, -15, 15, 0});
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.play(offset).after(yAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    private void registerPushReceiver() {
        // Uses getActivity, so this must run once the fragment is attached, as it is in onCreate.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);

        pushReceiver = new PushReceiver(this);
        broadcastManager.registerReceiver(pushReceiver, intentFilter);
    }
    /**
     * Shows the push alert with two buttons; confirming hands control to PushDialogCallback, which
     * opens the matching detail screen.
     */
    void showPushDialog(YunBarPushModel pushModel) {
        UiHelper.showTwoFieldDialog(getActivity(), "立即查看", "取消", pushModel.alert, new PushDialogCallback(this, pushModel)).show();
    }

    /**
     * Shows a push text as a notice tagged 0. Texts containing either of the first two phrases
     * stop there; texts containing either of the other two phrases also reload taxi orders with
     * argument 1.
     */
    void handleMessage(String message) {

        showNotice(message, true);
        if (message.contains("通过") || message.contains("驳回"))
            return;
        if (message.contains("司机接单") || message.contains("专车已到达"))
            homeModel.loadTaxiOrders(1);
    }

    /**
     * Maps the button index from onComplete to a search screen: 0 flight, 1 hotel, 2 train, 3 taxi
     * booking; other values do nothing.
     */
    private void openSearchPage(int index) {
        switch (index) {
            case 0:
                startActivity(new Intent(getActivity(), FlightSearchActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), HotelSearchActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), TrainSearchActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), TaxiBookingActivity.class));
                break;
        }
    }


    private void onNoticeClicked() {
        // The tag set by showNotice: 0 takes the push-message branch through homeModel.firstItem,
        // and any other value takes the pending-order branch.
        final int noticeType = (int) noticeLayout.getTag();
        final String title = noticeText.getText().toString();
        if (noticeType == 0) {
            // With no first item, or when the shown text contains either phrase also checked in
            // handleMessage, there is nothing to open, so the notice is rebuilt from pending
            // orders instead.
            if (homeModel.firstItem == null || title.contains("通过") || title.contains("驳回")) {
                refreshNotice();
                return;
            }
            Intent intent = null;
            // orderType 0 and 1 open the two approval screens with requestCode; 2 opens the taxi
            // route with its start and destination coordinates and request code 1; other types
            // open nothing.
            switch (homeModel.firstItem.orderType) {
                case 0:
                    intent = new Intent(getActivity(), ApprovalDetailActivity.class);
                    intent.putExtra("model", homeModel.firstItem.approvalItemModel);
                    startActivityForResult(intent, requestCode);
                    break;
                case 1:
                    intent = new Intent(getActivity(), HotelApprovalDetailActivity.class);
                    intent.putExtra("model1", homeModel.firstItem.approvalHotelItemModel);
                    startActivityForResult(intent, requestCode);
                    break;
                case 2:
                    TaxiOrderModel taxiOrderModel = homeModel.firstItem.taxiOrderModel;
                    intent = new Intent(getActivity(), TaxiRouteActivity.class);
                    intent.putExtra("start_lat", taxiOrderModel.StartLat);
                    intent.putExtra("start_lang", taxiOrderModel.StartLng);
                    intent.putExtra("dest_lat", taxiOrderModel.DestLat);
                    intent.putExtra("dest_lang", taxiOrderModel.DestLng);
                    intent.putExtra("taxiOrderModel", taxiOrderModel);
                    startActivityForResult(intent, 1);
                    break;
            }
        } else {
            // Nothing happens when there are no orders, a single order opens its detail screen
            // directly, and two or more go to IndexActivity's schedule list, which requires the
            // host activity to be an IndexActivity.
            List<ScheduleItemViewModel> schedules = homeModel.getPendingOrders();
            if (schedules == null || schedules.size() == 0)
                return;
            if (schedules.size() == 1) {
                Intent intent;
                // Remembered so that a result code 100 from the opened screen removes exactly this
                // order.
                pendingSchedule = schedules.get(0);
                // orderType 0 and 1 open approval screens with requestCode; 3 taxi, 4 flight, 5
                // hotel and 6 train open order details with request code 1, passing an id or the
                // whole model. Any other type still sets pendingSchedule but opens nothing.
                switch (schedules.get(0).orderType) {
                    case 0:
                        intent = new Intent(getActivity(), ApprovalDetailActivity.class);
                        intent.putExtra("model", pendingSchedule.approvalItemModel);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), HotelApprovalDetailActivity.class);
                        intent.putExtra("model1", pendingSchedule.approvalHotelItemModel);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), FlightOrderDetailActivity.class);
                        intent.putExtra("data", pendingSchedule.flightOrderModel);
                        startActivityForResult(intent, 1);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), TrainOrderDetailActivity.class);
                        intent.putExtra("orderId", pendingSchedule.trainOrderItemModel.id);
                        startActivityForResult(intent, 1);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
                        intent.putExtra("orderId", pendingSchedule.hotelItemModel.orderID);
                        startActivityForResult(intent, 1);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), TaxiOrderDetailActivity.class);
                        intent.putExtra("orderId", pendingSchedule.taxiOrderModel.OrderId);
                        startActivityForResult(intent, 1);
                        break;
                }
            } else {
                ((IndexActivity) getActivity()).showSchedule(schedules);
            }
        }
    }


}
