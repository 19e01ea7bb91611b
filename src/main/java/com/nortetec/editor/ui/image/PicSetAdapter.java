/*
 * A pager adapter that inflates one page per image, loading http paths with the network loader and
 * other paths without the cache. Each page view is its own key: instantiateItem adds and returns
 * the view, and destroyItem removes it. Lists are kept by reference: setDataList and
 * setSelectedImages store the caller's lists, so later changes by the caller show here, and
 * getSelectedImages returns that same object. A tap on a page is not handled here; it posts
 * IMAGE_PIC_SET_CLICK with the page's image on the event bus.
 */
package com.nortetec.editor.ui.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PicSetAdapter extends PagerAdapter {

    private ArrayList<ImagePojo> mPicList;
    private ArrayList<ImagePojo> mSelectedImages;
    private Context mContext;
    private boolean showSelectIndicator = true;
    /**
     * Default for maxSize when no limit is passed in; the activity also uses it as the extra's
     * default.
     */
    public static final int MAX_SIZE_INVALID = -1;
    private int maxSize = MAX_SIZE_INVALID;
    private long mLocalId;
    private int mFrom;


    public PicSetAdapter(Context context, ArrayList<ImagePojo> imageList) {
        this.mContext = context;
        this.mPicList = imageList;
    }


    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;

    }

    public void showSelectIndicator(boolean isShow) {
        this.showSelectIndicator = isShow;
    }

    public void setDataList(ArrayList<ImagePojo> list) {
        this.mPicList = list;
    }

    public ArrayList<ImagePojo> getSelectedImages() {
        return mSelectedImages;
    }

    public void setSelectedImages(ArrayList<ImagePojo> selectedImages) {
        // Stores the caller's list object itself, so getSelectedImages later returns that same
        // instance.
        mSelectedImages = selectedImages;
    }

    public long getLocalId() {
        return mLocalId;
    }

    public void setLocalId(long localId) {
        this.mLocalId = localId;

    }


    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With no list set, the pager has no pages.
        return mPicList == null ? 0 : mPicList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view that instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.layout_pic_set, container, false);


        ImageView img = (ImageView) itemView.findViewById(R.id.img);
        ImageView checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
        // The position must be below getCount; the image is read from the list when the page is
        // built.
        final ImagePojo imagePojo = mPicList.get(position);


        if (showSelectIndicator) {
            checkmark.setVisibility(View.GONE);
            if (mSelectedImages != null && mSelectedImages.contains(imagePojo)) {
                checkmark.setImageResource(R.drawable.mis_btn_selected);
            } else {
                checkmark.setImageResource(R.drawable.mis_btn_unselected);

            }
        } else {
            checkmark.setVisibility(View.GONE);
        }


        // The path prefix picks the loader: "http" paths load from the network, any other path
        // loads as a local file without the cache.
        if (imagePojo.path.startsWith("http")) {
            ImageLoader.loadNetworkImage(mContext, imagePojo.path, img);
        } else {
            ImageLoader.loadImageNoCache(mContext, imagePojo.path, img);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the image up again when the tap happens, so after setDataList the tap
                // reports the new list's item at this position.
                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_PIC_SET_CLICK, mPicList.get(position)));

            }
        });


        container.addView(itemView);
        return itemView;
    }
}
