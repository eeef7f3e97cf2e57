/*
 * Hosts three tab fragments in one container and switches between them by showing and hiding, so
 * each tab keeps its state. It can also lay a schedule fragment over them on the back stack.
 * Startup needs the user info: a cached copy leads straight to initAfterLogin, otherwise UserApi
 * fetches it and UserInfoHandler or UserInfoErrorHandler gets the result. initAfterLogin fires the
 * company info, remark hint, client registration and version requests, each answered by a small
 * handler class that holds this activity. The activity also exposes the installed version code and
 * an update dialog.
 */
package com.privalio.android.home.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privalio.android.BaseActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.api.AccountService;
import com.privalio.android.business.account.GetCorpInfoRequest;
import com.privalio.android.business.account.GetCorpNoteToolTipRequest;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.RegisterClientRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.OrderListFragment;
import com.privalio.android.fragment.ScheduleFragment;
import com.privalio.android.fragment.UpdateDialogFragment;
import com.privalio.android.home.dashboard.HomeFragment;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.user.fragment.UserInfoFragment;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.List;

/**
 * The main screen after login: the home, travel and user tabs (HomeFragment, the travel
 * OrderListFragment and UserInfoFragment), and the schedule of pending items shown over them.
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the tag of the travel tab. The other two tabs use their fragments' own TAG
     * constants.
     */
    private static final String TRAVEL_TAG = "OrderListFragment";

    /**
     * True between onResume and onPause; the version check only prompts then.
     */
    public boolean isResumed;
    /**
     * This is null until the cache or the fetched response fills it. initAfterLogin reads policyID
     * and corpID from it, so it must be set before that call.
     */
    public UserInfoResponse userInfo;
    /**
     * The tab views are in index order 0 home, 1 travel and 2 user, matching the tag array and
     * createTab in showTab.
     */
    private TextView[] tabs;
    /**
     * A value of -1 means no tab is shown yet, which lets initAfterLogin pick the home tab only on
     * its first run.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_layout);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_travel), (TextView) findViewById(R.id.tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // A cached user info skips the network round trip. Without one, the handlers receive the
        // fetched result or its error.
        userInfo = ResponseCache.getInstance().getUserInfo(this);
        if (userInfo == null) {
            UserApi.getUserInfo(new UserInfoRequest())
                    .subscribe(new UserInfoHandler(this), new UserInfoErrorHandler(this));
        } else {
            initAfterLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to the index that showTab, the tags and the tabs array share.
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_travel:
                showTab(1);
                break;
            case R.id.tab_user:
                showTab(2);
                break;
        }
    }

    /**
     * Runs once the user info is known: caches it for the tabs and keeps its policy and company ids,
     * shows the home tab, loads the company's service phone and remark hints, registers the push
     * client and checks for a newer version.
     */
    public void initAfterLogin() {
        ResponseCache.getInstance().saveUserInfo(this, userInfo);
        CorpUtils.saveCorpInfo(this, userInfo.policyID, userInfo.corpID);
        // If this runs again, the tab the user has chosen is left as it is.
        if (currentTab < 0) {
            showTab(0);
        }
        // One AccountService serves both company requests. Their errors, and those of the version
        // request, all go to ApprovalErrorHandler.
        AccountService accountService = new AccountService();
        accountService.getCorpInfo(new GetCorpInfoRequest())
                .subscribe(new CorpInfoHandler(this), new ApprovalErrorHandler(this));
        GetCorpNoteToolTipRequest noteRequest = new GetCorpNoteToolTipRequest();
        // The hints are requested for the logged-in user's company.
        noteRequest.corpId = userInfo.corpID;
        accountService.getCorpNoteToolTip(noteRequest)
                .subscribe(new NoteToolTipHandler(this), new ApprovalErrorHandler(this));
        new AccountService().registerClient(new RegisterClientRequest())
                .subscribe(new RegisterClientHandler(this), new RegisterErrorHandler(this));
        BusinessApi.getAppVersion(MiutripApplication.CHANNEL_DEFAULT)
                .subscribe(new AppVersionHandler(this), new ApprovalErrorHandler(this));
    }

    private void showTab(int index) {
        // Choosing the tab already shown returns early, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        String[] tags = {HomeFragment.TAG, TRAVEL_TAG, UserInfoFragment.TAG};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // All three tags are visited in one transaction. The chosen fragment is created on first
        // use or shown, and the others are hidden if they exist, so fragments are never recreated.
        // Each tab view's selected state follows the same index.
        for (int i = 0; i < tags.length; i++) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tags[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fragment_layout, createTab(i), tags[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setSelected(i == index);
        }
        // commitAllowingStateLoss lets this run from network callbacks even after the activity
        // state has been saved.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * Indexes 0 and 1 map to home and travel, and any other index falls to the user tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new OrderListFragment();
            default:
                return new UserInfoFragment();
        }
    }

    /**
     * Shows the pending approvals and orders over the tabs; Back or the last item handled closes
     * it.
     */
    public void showSchedule(List<ScheduleItemViewModel> items) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setItems(items);
        // The fragment is added in its own container above the tabs and pushed on the back stack
        // under ScheduleFragment.TAG, so Back pops it. The slide-in plays on entry and the
        // slide-out when it is popped.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0, 0, R.animator.slide_out_right)
                .add(R.id.schedule_container, fragment, ScheduleFragment.TAG)
                .addToBackStack(ScheduleFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openFlightOrderDetail(ScheduleItemViewModel model) {
        Intent intent = new Intent(this, FlightOrderDetailActivity.class);
        // The item must carry a flightOrderModel, or reading its id throws. Both the id and the
        // whole model go as extras.
        intent.putExtra("orderId", model.flightOrderModel.id);
        intent.putExtra("data", model.flightOrderModel);
        startActivity(intent);
    }

    public int getVersionCode() {
        // The value stays 0 if looking up this app's own package throws NameNotFoundException.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * It is static and takes the activity, so code holding only an IndexActivity reference can
     * raise the dialog. The version becomes the title and the explanation the content.
     */
    public static void showUpdateDialog(IndexActivity activity, String curVersion, String explain, String url) {
        UpdateDialogFragment updateDialog = new UpdateDialogFragment();
        updateDialog.setTitle(curVersion);
        updateDialog.setContent(explain);
        updateDialog.setUpdateUrl(url);
        updateDialog.show(activity.getFragmentManager(), UpdateDialogFragment.TAG);
    }
}
