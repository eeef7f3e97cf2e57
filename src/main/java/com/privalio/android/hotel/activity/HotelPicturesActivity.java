/*
 * Shows a hotel's pictures in a grid and loads further pages as the user scrolls, starting from
 * whatever page came in the "data" extra. onCreate seeds the adapter and the paging state
 * (pageIndex, pageCount, hasMore) from that extra. onScroll calls loadNextPage when the last cell
 * comes into view. The loading flag keeps a second request from starting while one is pending. A
 * tap copies every picture loaded so far into a new data object and opens it in a full-screen
 * fragment at the tapped picture.
 */
package com.privalio.android.hotel.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.GridView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelImageListData;
import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.hotel.adapter.HotelImageGridAdapter;
import com.privalio.android.hotel.api2.HotelImageRequester;
import com.privalio.android.hotel.fragment.HotelPicFragment;

import java.util.ArrayList;

/**
 * All pictures of a hotel in a grid, starting with the page the detail screen loaded ("data");
 * further pages load as the grid reaches its end. A tap shows the picture full screen.
 */
public class HotelPicturesActivity extends BaseActivity implements AbsListView.OnScrollListener,
        HotelImageGridAdapter.OnImageClickListener {

    GridView gridView;
    HotelImageGridAdapter imageAdapter;
    HotelImageRequester imageRequester = new HotelImageRequester();
    GetHotelImageListData imageData;
    int hotelId;
    int pageIndex;
    int pageCount;
    boolean hasMore;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_pictures_layout);
        initToolbar();
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        hotelId = getIntent().getIntExtra("id", 0);
        imageData = (GetHotelImageListData) getIntent().getSerializableExtra("data");
        imageAdapter = new HotelImageGridAdapter(this);
        imageAdapter.setOnImageClickListener(this);
        // Without a usable extra, pageIndex and pageCount both stay 0, so hasMore is false and the
        // grid never asks for more pages.
        if (imageData != null && imageData.hotelImages != null) {
            imageAdapter.addAll(imageData.hotelImages);
            pageIndex = imageData.page;
            pageCount = imageData.totalPage;
        }
        // Example: data with page 1 and totalPage 3 gives hasMore true; page 3 of 3 gives false.
        hasMore = pageIndex < pageCount;
        gridView = (GridView) findViewById(R.id.list_view);
        gridView.setAdapter(imageAdapter);
        gridView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount > 0 stops an empty grid from counting as scrolled to its end. Example: 20
        // items with cells 12 to 19 visible gives 12 + 8 >= 20, so the next page loads.
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }

    final void loadNextPage() {
        loading = true;
        // pageIndex is raised before the request, so after page 1 this requests page 2. The two
        // actions passed in are given this activity for the result and for the error.
        pageIndex++;
        imageRequester.getHotelImages(hotelId, pageIndex)
                .subscribe(new PicturesLoadAction(this), new PicturesErrorAction(this));
    }

    /**
     * Shows the pictures loaded so far in a pager, opened at the tapped one.
     */
    @Override
    public void onImageClick(HotelImageModel model) {
        GetHotelImageListData shown = new GetHotelImageListData();
        shown.hotelImages = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            shown.hotelImages.add(imageAdapter.getItem(i));
        }
        shown.page = pageIndex;
        shown.totalPage = pageCount;
        // A null extra falls back to the number of pictures loaded, so the total is never left
        // unset.
        shown.totalCount = imageData == null ? shown.hotelImages.size() : imageData.totalCount;
        HotelPicFragment fragment = new HotelPicFragment();
        fragment.setImageList(shown);
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment, HotelPicFragment.TAG)
                .addToBackStack(null).commit();
        // Runs the replace at once, so the fragment has its views before selectImage is called on
        // it.
        getFragmentManager().executePendingTransactions();
        fragment.selectImage(model);
    }
}
