/*
 * Shows a password screen with one fragment for the login password and one for the corporate pay
 * password, both given the "uid" extra. The tab bar appears only when "canUserCorpPay" is above
 * zero. Otherwise it is hidden and only the login fragment can ever be shown. Each tab change
 * swaps the matching fragment into the single container.
 */
package com.privalio.android.user.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.user.fragment.UserModifyCorpPayFragment;
import com.privalio.android.user.fragment.UserModifyLoginFragment;

/**
 * Password screen: the login password tab, and the corporate pay password tab when the user may
 * pay by company account ("canUserCorpPay" > 0).
 */
public class UserModifyPassWordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Both fragments are built in onCreate and reused on every tab switch, so their state lasts
     * across switches.
     */
    UserModifyLoginFragment loginFragment;
    UserModifyCorpPayFragment corpPayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_modify_password_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_modify_password_title);
        // The same "uid" extra goes to both fragments, and the login fragment takes it as its
        // login token.
        String uid = getIntent().getStringExtra("uid");
        loginFragment = new UserModifyLoginFragment();
        loginFragment.setLoginToken(uid);
        corpPayFragment = new UserModifyCorpPayFragment();
        corpPayFragment.setUid(uid);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // With a missing or zero extra, no tabs and no listener are added, so onTabSelected never
        // runs and the corp pay fragment is never shown.
        if (getIntent().getIntExtra("canUserCorpPay", 0) > 0) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.user_login_password_tab));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.user_pay_password_tab));
            tabLayout.addOnTabSelectedListener(this);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // The login fragment is always shown first, which matches tab 0, the tab the TabLayout
        // selects when the first tab is added.
        showFragment(loginFragment);
    }

    void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container, and commitAllowingStateLoss lets the
        // commit run after state is saved without throwing.
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 maps to login and any other position to corp pay. Only two tabs exist, so
        // that means position 1.
        showFragment(tab.getPosition() == 0 ? loginFragment : corpPayFragment);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
