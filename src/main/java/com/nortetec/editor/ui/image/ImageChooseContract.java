/*
 * The image-choosing screen's contract: integer codes for an image's origin (local, server,
 * camera, album, or -1 when none applies), the callbacks a presenter uses to fill the local and
 * server folder lists, track and count selected images, switch the view by code and open the pager
 * or the crop screen, and a separate show/hide progress pair.
 */
package com.nortetec.editor.ui.image;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.ui.base.BaseView;

import java.util.ArrayList;

public interface ImageChooseContract {
    int LOCAL = 0;//本地
    int SERVER = 1;//网络
    int CAMERA = 2;//相机
    int ALBUM = 3;//相册
	int INVALID=-1;

    interface ImageChooseView extends BaseView {//选择图片页面

        void updateLocalAdapter(ArrayList<ImageChoosePresenter.ImageFolder> list);

        void addSelectedImage(ImagePojo data);

        void removeSelectedImage(ImagePojo data);

        void updateSelectedNum();

        void updateServerAdapter(ArrayList<ImageChoosePresenter.ImageFolder> list);

        void showViewByType(int type);

        void startViewPagerPic(int position);

        void startCropImageActivity(String imagePath);

    }

    interface ProgressView {
        /**
         * Loads the local media folders; localResourceNeedVideo also lists videos.
         */
        void showProgress(boolean localResourceNeedVideo);

        void hideProgress();
    }
}
