/*
 * Pager adapter for full-size hotel pictures that creates one fragment per image and gives it a
 * one-based page number out of a separately set total. setImages replaces the list without a
 * refresh, and appendImages extends the list and refreshes the pager.
 */
package com.privalio.android.hotel.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.hotel.fragment.HotelPictureFragment;

import java.util.ArrayList;

public class HotelPicturePagerAdapter extends FragmentPagerAdapter {

    ArrayList<HotelImageModel> images;
    int totalCount;

    public HotelPicturePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTotalCount(int total) {
        this.totalCount = total;
    }


    public void setImages(ArrayList<HotelImageModel> models) {
        images = models;
    }

    public void appendImages(ArrayList<HotelImageModel> models) {
        // Appending needs an earlier setImages call. It adds to that same list object, so the list
        // the caller passed also grows.
        if (images != null) {
            images.addAll(models);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Until setImages is called, the pager has no pages.
        return images == null? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        HotelPictureFragment fragment = new HotelPictureFragment();
        HotelImageModel model = images.get(position);
        fragment.setImage(model.imageUrl, model.imageName);
        // Page numbers are one-based: position 0 with totalCount 40 shows 1 of 40. totalCount
        // stays 0 until setTotalCount is called.
        fragment.setPageInfo(position + 1, totalCount);
        fragment.setScaleType(null);
        fragment.setDisplayMode(1);

        return fragment;
    }

}
