/*
 * Lists image folders in a selection list, one row per folder showing its name, path, item count
 * and a cover thumbnail. Callers push folders in with setData and mark one row with
 * setSelectIndex. getView reuses rows through a ViewHolder kept in the row's tag and greys the
 * selected row. The constructor flag picks local or network loaders for covers, and
 * setIsServerFolder hides everything but the name.
 */
package com.nortetec.editor.ui.image;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Starts as an empty list, so getCount is 0 before any data arrives.
     */
    private List<ImageChoosePresenter.ImageFolder> mFolders = new ArrayList<ImageChoosePresenter.ImageFolder>();
    /**
     * Index of the greyed row; 0 means the first row is highlighted until a caller picks another.
     */
    private int lastSelected = 0;
    private boolean fromLocal = false;
    private boolean isServerFolder;

    public FolderAdapter(Context context, boolean flag) {
        mContext = context;
        fromLocal = flag;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<ImageChoosePresenter.ImageFolder> folders) {
        // A non-empty list is kept by reference, so getData returns the caller's own list. A null
        // or empty one clears the list currently held, which may be one a caller passed in
        // earlier.
        if (folders != null && folders.size() > 0) {
            mFolders = folders;
        } else {
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    public void setIsServerFolder(boolean isServerFolder) {
        this.isServerFolder = isServerFolder;
    }

    public List<ImageChoosePresenter.ImageFolder> getData() {
        return mFolders;
    }

    @Override
    public int getCount() {
        return mFolders.size();
    }

    @Override
    public ImageChoosePresenter.ImageFolder getItem(int i) {
        return mFolders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.mis_list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The background is set on every call because rows are reused: the selected index gets
        // light grey and every other row gets white.
        if (holder != null) {
            holder.bind(getItem(i));
            if (lastSelected == i) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_grey));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
        return view;
    }

    public void setSelectIndex(int i) {
        // Selecting the row that is already selected returns early and skips a full redraw.
        if (lastSelected == i) {
            return;
        }
        lastSelected = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return lastSelected;
    }

    class ViewHolder {
        ImageView cover, indicator;
        TextView name, path, size;

        ViewHolder(View view) {
            cover = ((ImageView) view.findViewById(R.id.cover));
            name = ((TextView) view.findViewById(R.id.name));
            path = ((TextView) view.findViewById(R.id.path));
            size = ((TextView) view.findViewById(R.id.size));
            indicator = ((ImageView) view.findViewById(R.id.indicator));
            view.setTag(this);
        }

        void bind(ImageChoosePresenter.ImageFolder data) {
            // The flag only hides views; when it is false, visibility is not touched here.
            if (isServerFolder) {
                cover.setVisibility(View.GONE);
                path.setVisibility(View.GONE);
                size.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
            if (data != null) {
                name.setText(data.name);
                path.setText(data.path);
                // The count shows the size of the folder's item list, or 0 when the list is null.
                if (data.images != null) {
                    size.setText(data.images.size() + "");
                } else {
                    size.setText("0");
                }
                // fromLocal picks local or network loading for the cover. A cover type other than
                // 1 or 2 loads nothing, and a folder with no cover shows the default error
                // drawable.
                if (data.cover != null) {
                    // type 1 为图片，type 2 为视频
                    if (fromLocal) {
                        if (data.cover.type == 1) {
                            ImageLoader.loadImageNoCache(mContext, data.cover.path, cover);
                        } else if (data.cover.type == 2) {
                            ImageLoader.loadLocalVideo(mContext, data.cover.path, cover);
                        }
                    } else {
                        if (data.cover.type == 1) {
                            ImageLoader.loadNetworkImage(mContext, data.cover.path, cover);
                        } else if (data.cover.type == 2) {
                            ImageLoader.loadNetworkVideo(mContext, data.cover.path, cover);
                        }
                    }
                } else {
                    cover.setImageResource(R.drawable.mis_default_error);
                }
            }
        }
    }
}
