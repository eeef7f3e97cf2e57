/*
 * Shows a hotel's images in a ViewPager whose adapter is filled from a GetHotelImageListData.
 * setImageList must be called before the view is created, because onCreateView runs loadImages
 * right away. selectImage then scrolls to a given image, and the page-change callbacks exist only
 * to satisfy the interface.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelImageListData;
import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.hotel.adapter.HotelPicturePagerAdapter;
import com.privalio.android.hotel.api2.HotelImageRequester;

public class HotelPicFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static final String TAG = "HotelPicFragment";
    int currentPage;
    int totalPages;
    HotelPicturePagerAdapter adapter;
    ViewPager viewPager;
    HotelImageRequester imageLoader;
    /**
     * Set through setImageList; supplies the page numbers, total count and image list that
     * loadImages hands to the adapter.
     */
    GetHotelImageListData imageList;
    boolean loaded = false;

    public void setImageList(GetHotelImageListData imageList) {
        this.imageList = imageList;
    }

    /**
     * Scrolls with animation to the position indexOf finds, so the model must equal an entry in
     * hotelImages, and both imageList and the view must already exist.
     */
    public void selectImage(HotelImageModel modle) {
        if (null != imageList.hotelImages) {
            viewPager.setCurrentItem(imageList.hotelImages.indexOf(modle), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_pic_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        imageLoader = new HotelImageRequester();
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        // The adapter is built here but only attached to the pager by loadImages.
        adapter = new HotelPicturePagerAdapter(getFragmentManager());
        loadImages();
        return view;
    }


    private void loadImages() {

        // With no list, paging defaults are set and loaded becomes true, yet no adapter is
        // attached, so the pager has nothing to show.
        if (imageList == null) {
            currentPage = 0;
            totalPages = 10;
            loaded = true;
        } else {
            currentPage = imageList.page;
            totalPages = imageList.totalPage;
            // The adapter is attached only while the current page is within the total page count,
            // so loaded stays false otherwise.
            if (currentPage <= totalPages) {
                adapter.setTotalCount(imageList.totalCount);
                adapter.setImages(imageList.hotelImages);
                viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                loaded = true;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
