/*
 * Drives a pick grid of local or server images and videos, with an optional camera cell in front,
 * and tracks which items are selected in the order they were picked. getItemViewType and
 * getItemCount both depend on showCamera, and onBindViewHolder maps each position back into
 * mImages and wires the click listeners. Clicks do not call the host directly: they branch on
 * mFrom, imageFromServer and maxSize and post ImageEvent messages to the default EventBus, where
 * ImageChoosePresenter handles them. showSelectIndicator and setImageFromServer do not redraw the
 * list, so their effect appears on the next bind; setShowCamera and the selection methods redraw
 * it themselves.
 */
package com.nortetec.editor.ui.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.editor.util.Logger;
import com.nortetec.editor.widget.RatioFrameLayout;
import com.nortetec.haibao.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImageChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * The generic click branch skips its limit check for this value, and the mFrom 6 branch
     * compares with equality, which no list size matches, so -1 means no limit in both.
     */
    private static final int MAX_SIZE_INVALID = -1;//选择图片时的最大数为无效值

    /**
     * Chooses the click behaviour: 6, 7, 9 and 12 have their own branches and any other value
     * takes the generic one.
     */
    private int mFrom;
    /**
     * Only passed on inside IMAGE_SELECTED events.
     */
    private int mSource;

    private long mLocalId;

    private ArrayList<ImagePojo> mImages;
    /**
     * Selected items in pick order; an item's index here plus one is the number drawn on its
     * checkmark.
     */
    private ArrayList<ImagePojo> mSelectedImages;

    private boolean showCamera = true;//是否展示拍照功能
    private boolean showSelectIndicator = true;//图片上的是否选择图标
    private boolean imageFromServer = false;
    private int maxSize = MAX_SIZE_INVALID;

    private Context mContext;

    /**
     * Both lists start empty, so getItemCount and binding work before setData is called.
     */
    public ImageChooseAdapter(Context context, boolean showCamera) {
        mImages = new ArrayList<>();
        mSelectedImages = new ArrayList<>();
        mContext = context;
        this.showCamera = showCamera;
    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public long getLocalId() {
        return mLocalId;
    }

    public void setLocalId(long localId) {
        mLocalId = localId;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setSource(int source) {
        mSource = source;
    }

    public void showSelectIndicator(boolean b) {
        showSelectIndicator = b;
    }

    public void setShowCamera(boolean b) {
        // Returning early avoids a full redraw when nothing changes; otherwise every image
        // position shifts by one, so the whole list is redrawn.
        if (showCamera == b) return;
        showCamera = b;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setImageFromServer(boolean imageFromServer) {
        this.imageFromServer = imageFromServer;
    }

    /**
     * Toggles membership, so a second call for the same item removes it; contains and remove
     * compare with ImagePojo equality.
     */
    public void select(ImagePojo image) {
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            mSelectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public int getSelectedImagesSize() {
        return mSelectedImages == null ? 0 : mSelectedImages.size();
    }

    /**
     * Returns the live list, so a caller's changes alter the selection without a redraw.
     */
    public ArrayList<ImagePojo> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * Adds without the contains check that select makes, so calling it twice for one item lists
     * that item twice.
     */
    public void addSelectedImage(ImagePojo image) {
        if (mSelectedImages == null) mSelectedImages = new ArrayList<>();
        mSelectedImages.add(image);
        notifyDataSetChanged();
    }

    public void removeSelectedImage(ImagePojo image) {
        if (mSelectedImages == null) mSelectedImages = new ArrayList<>();
        mSelectedImages.remove(image);
        notifyDataSetChanged();
    }

    /**
     * Marks items whose path matches an entry of resultList, ignoring case; paths not in the
     * current data are skipped, so data must be set first, and a later setData would clear these
     * again. It adds to any existing selection and redraws only when the selection is non-empty
     * afterwards.
     */
    public void setDefaultSelected(ArrayList<String> resultList) {
        for (String path : resultList) {
            ImagePojo image = getImageByPath(path);
            if (image != null) {
                mSelectedImages.add(image);
            }
        }
        if (mSelectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search returning the first match, or null when the list is empty or nothing matches.
     */
    private ImagePojo getImageByPath(String path) {
        if (mImages != null && mImages.size() > 0) {
            for (ImagePojo image : mImages) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Always clears the selection. A non-empty list replaces mImages by reference, so the adapter
     * shares the caller's list; a null or empty one clears the current list in place instead.
     */
    public void setData(ArrayList<ImagePojo> images){
        mSelectedImages.clear();
        if (images != null && images.size() > 0) {
            mImages = images;
        } else {
            mImages.clear();
        }
        notifyDataSetChanged();
    }

    public ArrayList<ImagePojo> getData() {
        return mImages;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only while showCamera is set.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The camera cell adds one position, e.g. 10 images with the camera shown give 11.
        return showCamera ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType yields only these two types, so viewHolder is always replaced before it
        // is returned.
        if (viewType == TYPE_CAMERA) {
            viewHolder = new CameraViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mis_list_item_camera, parent, false));
        } else if (viewType == TYPE_NORMAL) {
            viewHolder = new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mis_list_item_image, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {

        if (baseHolder instanceof NormalViewHolder) {

            NormalViewHolder holder = (NormalViewHolder) baseHolder;

            final ImagePojo data;

            // Undoes the camera offset: with the camera shown, position 3 reads mImages.get(2).
            if (isShowCamera()) {
                data = mImages.get(position - 1);
            } else {
                data = mImages.get(position);
            }

            if (data != null) {
                //是否选择指引，图片上的勾勾
                if (showSelectIndicator) {
                    holder.indicator.setVisibility(View.VISIBLE);
                    // Example: if this item was picked second, indexOf returns 1 and the checkmark
                    // shows 2; contains was just true, so the 0 fallback is not reached.
                    if (mSelectedImages.contains(data)) {
                        holder.indicator.setBackgroundResource(R.drawable.mis_btn_selected);
                        holder.indicator.setText(mSelectedImages.indexOf(data) != -1? mSelectedImages.indexOf(data) + 1 + "": 0 + "");
                    } else {
                        holder.indicator.setBackgroundResource(R.drawable.mis_btn_unselected);
                        holder.indicator.setText("");
                    }
                } else {
                    holder.indicator.setVisibility(View.GONE);
                }

                //图片、视频显示标记
                if (data.type == 1) {
                    // type 1 marks an image and type 2 a video, as set by the presenter's media
                    // query; any other value leaves the tag text as it was on a recycled cell.
                    holder.tag.setText("图片");
                } else if (data.type == 2) {
                    ImageLoader.loadLocalVideo(mContext, data.path, holder.image);
                    holder.tag.setText("视频");
                }

                //加载网络图片
                if (imageFromServer) {
                    // Server items load by path as a network address without checking for a file;
                    // local items show the error drawable when the file is gone, e.g. deleted
                    // after the media query ran.
                    ImageLoader.loadNetworkImage(mContext, data.path, holder.image);
                    Logger.log("------  data.path  " + data.path);
                } else {
                    //加载本地图片
                    File imageFile = new File(data.path);
                    if (imageFile.exists()) {
                        if (data.type == 1) {
                            ImageLoader.loadImageNoCache(mContext, data.path, holder.image);
                        } else if (data.type == 2) {
                            ImageLoader.loadLocalVideo(mContext, data.path, holder.image);
                        }
                    } else {
                        holder.image.setImageResource(R.drawable.mis_default_error);
                    }
                }

                //选中按钮点击事件
                holder.indicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener keeps the data and position from bind time. When mFrom is 6
                        // the limit test is equality, so with maxSize -1 it never blocks; the
                        // check event is posted even when an add was refused.
                        if (mFrom == 6){
                            if (!mSelectedImages.contains(data)) {
                                if (mSelectedImages.size() == maxSize) {
                                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED_OVER_MAX, maxSize));
                                } else {
                                    mSelectedImages.add(data);
                                    notifyDataSetChanged();
                                }
                            }else{
                                mSelectedImages.remove(data);
                                notifyDataSetChanged();
                            }
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE_CHECK, data, position));
                        }else if (mFrom == 7){
                            // Here, and when mFrom is 9 or 12, a checkmark tap sends the item to
                            // cropping instead of changing the selection.
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_CROP, mFrom, data));
                        }else if (mFrom == 9 || mFrom == 12){
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_CROP, mFrom, data));
                        }else{
                            // A video is returned at once as a one-item list and bypasses the
                            // selection; the presenter finishes the activity on IMAGE_SELECTED.
                            if (data.type == 2) {//视频文件
                                ArrayList<ImagePojo> list = new ArrayList<>();
                                list.add(data);
                                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED, mFrom, mSource, list));
                            } else {//图片文件
                                //选择图片超过规定数量时，提示用户
                                if( maxSize != MAX_SIZE_INVALID &&mSelectedImages.size() >= maxSize && !mSelectedImages.contains(data)) {
                                    // Reached only when adding past the limit: with maxSize 9 and
                                    // 9 picked, a new item is refused, but tapping an already
                                    // picked one still deselects it.
                                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED_OVER_MAX, maxSize));
                                } else {
                                    select(data);
                                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE_CHECK, data, position));
                                }
                            }
                        }
                    }
                });

                //图片区域点击事件
                holder.rootImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the image area usually asks for a preview rather than changing
                        // the selection.
                        if (mFrom == 9 || mFrom == 12){
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE, mFrom, data, position));
                        }else if (mFrom == 6) {
                            if (imageFromServer) {
                                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE, data, position));
                            } else {
                                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE, data, position));
                            }
                        }else if (mFrom == 7) {
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_CROP, mFrom, data));
                        }else{
                            // In the generic mode, server items toggle like the checkmark but skip
                            // the limit check, while local items open the preview.
                            if (imageFromServer) {
                                select(data);
                                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE_CHECK, data, position));
                            } else {
                                EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE, data, position));
                            }
                        }
                    }
                });
            }
        } else if (baseHolder instanceof CameraViewHolder) {
            CameraViewHolder holder = (CameraViewHolder) baseHolder;
            // The camera cell only reports the tap; the presenter answers it with takePhoto.
            holder.rootCamera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_CHOOSE_TYPE_CAMERA, null, position));
                }
            });
        }
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
        notifyDataSetChanged();
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields stay non-private because the binder class in this package assigns them directly.
         */
        @Bind(R.id.root_camera)
        RatioFrameLayout rootCamera;

        public CameraViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.root_image)
        RatioFrameLayout rootImage;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.checkmark)
        TextView indicator;
        @Bind(R.id.mask)
        View mask;
        @Bind(R.id.tag)
        TextView tag;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
