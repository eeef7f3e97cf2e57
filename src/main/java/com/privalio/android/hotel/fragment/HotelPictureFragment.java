/*
 * Each instance is configured through setters and reads them once in onCreateView, so they must be
 * called before the view is created. The image loads through Picasso with the same placeholder for
 * loading and failure. In display mode 1 the name and page label are shown; otherwise both are
 * hidden and the image becomes clickable. onClick forwards to the host only when it is a
 * HotelDetailActivity.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.hotel.activity.HotelDetailActivity;
import com.privalio.android.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * One hotel picture of a pager. Display mode 0 is the detail screen's banner, where a tap opens
 * the picture list; mode 1 is the full-screen viewer, which shows the name and "page/total".
 */
public class HotelPictureFragment extends Fragment implements View.OnClickListener {

    String imageUrl;
    String imageName;
    int pageIndex;
    int pageCount;
    ImageView.ScaleType scaleType;
    /**
     * 1 selects the viewer layout; any other value, including the default 0, gives the banner
     * behaviour.
     */
    int displayMode;

    public void setImage(String imageUrl, String imageName) {
        this.imageUrl = imageUrl;
        this.imageName = imageName;
    }

    public void setPageInfo(int pageIndex, int pageCount) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    /**
     * Null keeps the image view's own scale type.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_picture_fragment, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        TextView nameView = (TextView) view.findViewById(R.id.text_title);
        TextView pageView = (TextView) view.findViewById(R.id.text_page);
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        // A null or empty url leaves the image view's default content.
        if (!StringUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity()).load(imageUrl).placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder).into(imageView);
        }
        if (displayMode == 1) {
            nameView.setText(imageName);
            // Shows the values exactly as passed, for example setPageInfo(3, 10) gives "3/10"; no
            // offset is added, so the caller decides whether counting starts at 0 or 1.
            pageView.setText(pageIndex + "/" + pageCount);
        } else {
            nameView.setVisibility(View.GONE);
            pageView.setVisibility(View.GONE);
            imageView.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // A tap in a host of any other type is ignored.
        if (getActivity() instanceof HotelDetailActivity) {
            ((HotelDetailActivity) getActivity()).openPictures();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
