/*
 * Shows a loading indicator and, on failure, an error message with retry and
 * customer-service-phone actions inside a LoadingView. newInstance stores an event string and a
 * normal color in the arguments. onViewCreated applies that color and hands a non-empty event to
 * Bus.a().d. The showError methods set a numeric view state on the LoadingView and fade the error
 * views in. onClick acts only in state 2: it resets to state 0 and posts a PostEventRunnable one
 * second later. scheduleRemoval removes the fragment 800 ms later through RemoveFragmentTask.
 */
package com.privalio.android.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.LoadingView;
import com.mcxiaoke.bus.Bus;

public class LoadingFragment extends Fragment {

    private static final String EVENT_KEY = "EVENT";
    private static final String NORMAL_COLOR_KEY = "normalColor";
    /**
     * Delay, in milliseconds, between a retry tap and running PostEventRunnable.
     */
    private static final long CLICK_DELAY_MS = 1000;
    public static final String TAG = "LoadingFragment";
    @Bind(R.id.loading_view) LoadingView mLoadingView;
    @Bind(R.id.error_text) TextView mTVError;
    @Bind(R.id.retry_text) TextView mTVRetry;
    @Bind(R.id.and_layout) View mViewAndLayout;
    @Bind(R.id.service_phone)
    TextView mTvServicePhone;

    /**
     * The framework re-creates fragments through the empty constructor, so the event and color go
     * into the arguments Bundle rather than into fields.
     */
    public static LoadingFragment newInstance(@NonNull String event, int normalColor) {
        Bundle arguments = new Bundle();
        arguments.putString(EVENT_KEY, event);
        arguments.putInt(NORMAL_COLOR_KEY, normalColor);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("ValidFragment")
    public LoadingFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_error_layout, container, false);
        // Binding right after inflation points the @Bind fields into this view; onDestroyView
        // releases them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int normalColor = getArguments().getInt(NORMAL_COLOR_KEY);
        mLoadingView.setNormalColor(normalColor);
        // The empty default means a fragment without an event skips the Bus call.
        String event = getArguments().getString(EVENT_KEY, "");
        if (!TextUtils.isEmpty(event)) {
            Bus.a().d(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadingView = null;
        mTVError = null;
        mTVRetry = null;
        // ButterKnife.unbind runs the binder's unbind, which also nulls mViewAndLayout and
        // mTvServicePhone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    @OnClick(R.id.retry_text)
    void onClick() {
        // Only state 2, which showErrorByCode sets, accepts a retry. hideErrorViews switches to
        // state 0, so a second tap during the one-second delay is ignored.
        if (mLoadingView.getViewState() == 2) {
            hideErrorViews();
            mLoadingView.postDelayed(new PostEventRunnable(this), CLICK_DELAY_MS);
        }
    }

    @OnClick(R.id.service_phone)
    void onServicePhone() {
        UiHelper.ConfirmCallback listener = new DialPhoneCallback(this);
        Dialog dialog = UiHelper.showConfirmDialog((Context) getActivity(), getString(R.string.customer_service), listener);
        dialog.show();
    }

    /**
     * These color setters forward to mLoadingView, so they need a bound view, between onCreateView
     * and onDestroyView.
     */
    public void setNormalColor(int color) {
        mLoadingView.setNormalColor(color);
    }

    public void setSuccessColor(int color) {
        mLoadingView.setSuccessColor(color);
    }

    public void setFailedColor(int color) {
        mLoadingView.setFailedColor(color);
    }

    public void setEmptyResultColor(int color) {
        mLoadingView.setEmptyResultColor(color);
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, unlike the GONE used for the phone row.
     */
    public void hideErrorViews() {
        mLoadingView.setViewState(0);
        mTVError.setVisibility(View.INVISIBLE);
        mTVRetry.setVisibility(View.INVISIBLE);
        mViewAndLayout.setVisibility(View.INVISIBLE);
        mTvServicePhone.setVisibility(View.INVISIBLE);
    }

    public void showErrorMessage(String message, boolean greenButton) {
        // State 3 is not the 2 that onClick checks, so retry taps are ignored while this message
        // is shown.
        mLoadingView.setViewState(3);
        mTVError.setText(message);
        // When greenButton is true, the text colors are left as they are.
        if (!greenButton) {
            mTVError.setTextColor(getResources().getColor(R.color.gray_6));
            mTVRetry.setTextColor(getResources().getColor(R.color.gray_6));
        }
        mTVError.setVisibility(View.VISIBLE);
        // The view is visible but fully transparent, so the 1200 ms animator fades it in from 0 to
        // 1.
        mTVError.setAlpha(0f);
        ObjectAnimator fadeInText = ObjectAnimator.ofFloat(mTVError, "alpha", 0f, 1f);
        fadeInText.setDuration(1200);
        fadeInText.addListener(new ErrorTextAnimListener(this));
        fadeInText.start();
    }

    public void scheduleRemoval(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // A null manager skips removal; posting on mLoadingView delays the task by 800 ms.
            mLoadingView.postDelayed(new RemoveFragmentTask(this, fragmentManager), 800);
        }
    }

    public void onReset() {
    }

    /**
     * Codes 2449, 2450 and 2451 get fixed messages. Any other code shows errorMessage, or the same
     * text as 2451 when errorMessage is empty; for example, code 500 with "" shows the 2451 text.
     */
    public void showErrorByCode(int errorCode, String errorMessage, boolean green) {
        mLoadingView.setViewState(2);
        String errorText;
        switch (errorCode) {
            case 2449:
                errorText = "无网络链接,请检查网络设置";
                mTVError.setText(errorText);
                break;
            case 2450:
                errorText = "连接超时,请检查网络或重试";
                mTVError.setText(errorText);
                break;
            case 2451:
                errorText = "获取数据失败";
                mTVError.setText(errorText);
                break;
            default:
                if (StringUtils.isEmpty(errorMessage)) {
                    errorText = "获取数据失败";
                } else {
                    errorText = errorMessage;
                }
                mTVError.setText(errorText);
                break;
        }
        // mTVRetry's gray is overwritten with the normal color below, so only mTVError keeps the
        // gray.
        if (!green) {
            mTVError.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
            mTVRetry.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
        }
        mTVError.setVisibility(View.VISIBLE);
        mTVRetry.setVisibility(View.VISIBLE);
        mViewAndLayout.setVisibility(View.VISIBLE);
        mTvServicePhone.setVisibility(View.VISIBLE);
        // Retry and phone text always take the normal color from the arguments, whatever green is.
        mTVRetry.setTextColor(getArguments().getInt(NORMAL_COLOR_KEY));
        mTvServicePhone.setTextColor(getArguments().getInt(NORMAL_COLOR_KEY));
        // All four views start transparent and fade in together over 1200 ms through one
        // AnimatorSet.
        mTVError.setAlpha(0f);
        mTVRetry.setAlpha(0f);
        mViewAndLayout.setAlpha(0f);
        mTvServicePhone.setAlpha(0f);
        ObjectAnimator fadeInText = ObjectAnimator.ofFloat(mTVError, "alpha", 0f, 1f);
        ObjectAnimator fadeInButton = ObjectAnimator.ofFloat(mTVRetry, "alpha", 0f, 1f);
        ObjectAnimator fadeInView = ObjectAnimator.ofFloat(mViewAndLayout, "alpha", 0f, 1f);
        ObjectAnimator fadeInServicePhone = ObjectAnimator.ofFloat(mTvServicePhone, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeInText).with(fadeInButton).with(fadeInView).with(fadeInServicePhone);
        animatorSet.setDuration(1200);
        animatorSet.addListener(new LoadingAnimListener(this));
        animatorSet.start();
        // The animation has already started; with no configured service phone, GONE hides the
        // phone row and frees its space.
        if (StringUtils.isEmpty(CorpUtils.getServicePhone(getActivity()))) {
            mViewAndLayout.setVisibility(View.GONE);
            mTvServicePhone.setVisibility(View.GONE);
        }
    }
}
