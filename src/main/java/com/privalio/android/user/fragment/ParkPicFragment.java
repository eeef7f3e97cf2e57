/*
 * Shows one image, loaded with Picasso from the address given to setPicture, with a placeholder
 * while it loads. The fragment removes itself from the fragment manager when the back view is
 * tapped.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * One photo of a parked car, full screen, with a back button.
 */
public class ParkPicFragment extends Fragment {

    @Bind(R.id.imageView) ImageView mImageView;

    /**
     * Must be set before onCreateView; a null or empty value leaves the image view without a load.
     */
    String picture;

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_park_pic_layout, container, false);
        ButterKnife.bind(this, view);
        if (!StringUtils.isEmpty(picture)) {
            Picasso.with(getActivity()).load(picture).placeholder(R.drawable.place_holder).into(mImageView);
        }
        return view;
    }

    @OnClick(R.id.back_setting)
    public void backBtn() {
        // commitAllowingStateLoss lets the removal go through even after the activity state is
        // saved, at the cost of the change being lost if that state is restored.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
