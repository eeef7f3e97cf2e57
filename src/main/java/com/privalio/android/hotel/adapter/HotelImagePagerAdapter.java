/*
 * Pager adapter that builds a new picture fragment for each image position, showing the image
 * center-cropped in display mode 0.
 */
package com.privalio.android.hotel.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.widget.ImageView;

import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.hotel.fragment.HotelPictureFragment;

import java.util.ArrayList;

public class HotelImagePagerAdapter extends FragmentPagerAdapter {

    ArrayList<HotelImageModel> images;

    public HotelImagePagerAdapter(FragmentManager fm, ArrayList<HotelImageModel> images) {
        super(fm);

        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // these settings are applied once, at creation.
        HotelPictureFragment fragment = new HotelPictureFragment();
        HotelImageModel model = images.get(position);
        fragment.setImage(model.imageUrl, model.imageName);
        fragment.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fragment.setDisplayMode(0);

        return fragment;
    }



    @Override
    public int getCount() {
        return images.size();
    }
}
