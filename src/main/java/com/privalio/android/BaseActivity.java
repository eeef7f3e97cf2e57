/*
 * Provides the common base for screens. onCreate runs the injection hook before the superclass
 * restores state, then registers the activity on the default Bus, and onDestroy unregisters it
 * before the superclass tears down. Subclasses call initToolbar after setting a layout that has a
 * toolbar. The three loading-panel helpers find the LoadingFragment through its TAG, so show, get
 * and hide all reach the same panel.
 */
package com.privalio.android;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.mcxiaoke.bus.Bus;
import com.privalio.android.fragment.LoadingFragment;

/**
 * Base of the app's screens: dependency injection hook, event bus registration, the action bar
 * and the loading panel.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that members are set before super.onCreate, which may recreate
        // fragments that read them.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Screens with @BusReceiver methods get the events posted while they live.
        Bus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Every register in onCreate is matched here, and it comes before super.onDestroy so that
        // no bus event reaches a screen that is being torn down.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Screens with injected members override this; it runs before onCreate.
     */
    protected void injectDependencies() {
    }

    /**
     * Uses the layout's toolbar as the action bar when it has one, and shows the back arrow.
     */
    protected void initToolbar() {
        // Call this after setContentView; otherwise findViewById returns null and only an action
        // bar from the theme gets the back arrow.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the loading panel into the container; the panel posts the event on the bus once shown,
     * and again on retry.
     */
    public void showLoadingFragment(int containerId, String event, int color) {
        // replace drops whatever the container held. commitAllowingStateLoss lets this run even
        // after onSaveInstanceState, but the change may then be lost when the activity is
        // restored.
        getFragmentManager().beginTransaction()
                .replace(containerId, LoadingFragment.newInstance(event, color), LoadingFragment.TAG)
                .commitAllowingStateLoss();
    }

    public LoadingFragment getLoadingFragment() {
        return (LoadingFragment) getFragmentManager().findFragmentByTag(LoadingFragment.TAG);
    }

    public void hideLoadingFragment() {
        Fragment fragment = getFragmentManager().findFragmentByTag(LoadingFragment.TAG);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Closes every screen of the app.
     */
    public void quitApp() {
        ActivityCompat.finishAffinity(this);
    }
}
