package com.privalio.android.user.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.privalio.android.hotel.fragment.HotelPictureFragment;

import java.util.ArrayList;

/**
 * Pages through picture strings and creates one HotelPictureFragment per position. The page count
 * comes from the pictures list, while the page label uses totalPages, which the caller sets
 * separately.
 */
public class PicturePagerAdapter extends FragmentPagerAdapter {
    int totalPages;
    ArrayList<String> pictures;

    public PicturePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTotalPages(int pages){
        totalPages = pages;
    }

    public void setPictures(ArrayList<String> arr){
        pictures = arr;
    }

    @Override
    public int getCount() {
        return (pictures == null)?0:pictures.size();
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. The list
     * is non-null here because getCount is 0 otherwise.
     */
    @Override
    public Fragment getItem(int position) {
        HotelPictureFragment fragment = new HotelPictureFragment();
        fragment.setImage(pictures.get(position), "");
        // Pages are numbered from 1, so position 0 with totalPages 8 gets page 1 of 8.
        fragment.setPageInfo(position + 1, totalPages);
        fragment.setScaleType(null);
        fragment.setDisplayMode(1);
        return fragment;
    }
}
