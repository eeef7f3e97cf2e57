/*
 * Shows a full-screen introduction pager with a row of three dots that marks the current page.
 * Page changes reach onPageSelected, which repaints the dots. onClick records that the
 * introduction has been shown, then goes to the index screen when logged in or to the login screen
 * otherwise, and finishes this one.
 */
package com.privalio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privalio.android.device.CorpUtils;
import com.privalio.android.home.activity.IndexActivity;

public class NewFeatureActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    LinearLayout dotContainer;

    @Override
    public void onClick(View v) {
        CorpUtils.markNewFeatureShown(getApplicationContext());
        if (MiutripApplication.isLoggedIn()) {
            navigateToIndex();
        } else {
            navigateToLogin();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window
        // already has it when its content is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_feature_layout);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new NewFeaturePagerAdapter(this));

        dotContainer = (LinearLayout) findViewById(R.id.dot_view);

        addDots();
    }

    private void addDots() {
        dotContainer.removeAllViews();
        // Dots are 80% of the default margin: a 20 px margin gives 16 px dots, each after the
        // first placed 16 px from the one before.
        int dotSize = (int) ((getResources().getDimensionPixelSize(R.dimen.default_margin) * 0.8));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.setMargins(dotSize, 0, 0, 0);
        // Three dots are created; updateDots lights the dot whose index equals the page position,
        // so this count has to match the pager's page count for every page to have its own dot.
        for (int i = 0; i < 3; i++) {
            View v = new View(getApplicationContext());
            if (i == 0) {
                v.setBackgroundResource(R.drawable.white_dot);
                // The first dot starts out white and has no margin, so the row begins flush; the
                // others start out gray.
                dotContainer.addView(v, dotSize, dotSize);
            } else {
                v.setBackgroundResource(R.drawable.gray_dot);
                dotContainer.addView(v, params);
            }
        }
    }

    private void updateDots(int position) {
        int childCount = dotContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = dotContainer.getChildAt(i);
            // A position with no matching dot leaves every dot gray.
            if (i == position) {
                child.setBackgroundResource(R.drawable.white_dot);
            } else {
                child.setBackgroundResource(R.drawable.gray_dot);
            }
        }
    }

    private void navigateToIndex() {
        startActivity(new Intent(getApplicationContext(), IndexActivity.class));
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        finish();
    }

    private void navigateToLogin() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        // Both navigation methods finish this activity, so going back does not show the
        // introduction again.
        finish();
    }
}
