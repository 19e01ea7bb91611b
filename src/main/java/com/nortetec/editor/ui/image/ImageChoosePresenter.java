/*
 * Loads the device's images, and videos when asked, into folders for the picker, and turns
 * ImageEvent messages from the grid into calls on the view. attach registers with the default
 * EventBus and detach unregisters, so events posted by ImageChooseAdapter reach onEvent only while
 * attached. showProgress runs a MediaStore query on an io thread, groups the kept rows by parent
 * directory behind a leading all-items folder, and hands the list to updateLocalAdapter on the
 * main thread. findFolder and ImageFolder support that grouping.
 */
package com.nortetec.editor.ui.image;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.ui.base.BasePresenter;
import com.nortetec.editor.util.Logger;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ImageChoosePresenter extends BasePresenter<ImageChooseContract.ImageChooseView> implements ImageChooseContract.ProgressView {

    public ImageChoosePresenter(Context context) {
        super(context);
    }

    @Override
    public void attach(ImageChooseContract.ImageChooseView mvpView) {
        super.attach(mvpView);
        // Without this registration the onEvent handler below is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示图片选择模块操作事件
     */
    @Subscribe
    public void onEvent(ImageEvent event) {
        // EventBus runs a plain @Subscribe handler on the posting thread; the adapter posts from
        // click listeners on the main thread, so the view calls here need no thread switch.
        if (event == null) return;
        switch (event.getType()) {
            case ImageEvent.IMAGE_CHOOSE_TYPE_CAMERA:
                getView().takePhoto(3);
                break;
            case ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE_CHECK:
                // Posted after a selection change in the grid, so the view can refresh its count.
                getView().updateSelectedNum();
                break;
            case ImageEvent.IMAGE_CHOOSE_TYPE_IMAGE:
                // Only the event's position is passed on, not its image.
                getView().startViewPagerPic(event.getCurrentImagePosition());
                break;
            case ImageEvent.IMAGE_SELECTED_OVER_MAX:
                // For maxSize 9 the toast reads 最多选择9个资源.
                getView().showInfoAsToast("最多选择" + event.getMaxSize() + "个资源");
                break;
            case ImageEvent.IMAGE_UPDATE_SELECTED_NUM_ADD:
                getView().addSelectedImage(event.getSingleImage());
                break;
            case ImageEvent.IMAGE_UPDATE_SELECTED_NUM_REMOVE:
                getView().removeSelectedImage(event.getSingleImage());
                break;
            case ImageEvent.IMAGE_CHOOSE_CROP:
                // The adapter posts crop events only with a non-null item, so path is read
                // directly.
                getView().startCropImageActivity(event.getSingleImage().path);
                break;
            // Sent when a video is picked in the generic mode; the cast needs the presenter to
            // have been built with an Activity context.
            case ImageEvent.IMAGE_SELECTED:
                ((Activity) context).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(final boolean localResourceNeedVideo) {
        // Queries images and videos on the io thread and delivers the folder list on the main
        // thread. Kept in subscriptions, so a load that ends after detach reaches no view.
        subscriptions.add(Observable.create(new Observable.OnSubscribe<ArrayList<ImageFolder>>() {
            @Override
            public void call(Subscriber<? super ArrayList<ImageFolder>> subscriber) {
                this.queryFolders(subscriber);
            }

            public void queryFolders(Subscriber<? super ArrayList<ImageFolder>> subscriber) {

                ArrayList<ImageFolder> resultFolder = new ArrayList<>();

                // Later code reaches columns as IMAGE_PROJECTION[n] and VIDEO_PROJECTION[n], so
                // the order here matters: index 2 is the date added, 3 the mime type and 4 the
                // size.
                String[] IMAGE_PROJECTION = {
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media._ID};

                // Its three placeholders are filled in order from selectionArgsImage.
                String selectionImage = IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? ";
                String[] selectionArgsImage = {"image/jpeg", "image/png", "image/jpg"};
                // Newest first within the image cursor; the video cursor is sorted the same way
                // below.
                String sortOrderImage = IMAGE_PROJECTION[2] + " DESC";
                Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, selectionImage, selectionArgsImage,
                        sortOrderImage);

                String[] VIDEO_PROJECTION = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media._ID};

                // Only mp4 videos with a positive size are asked for.
                String selectionVideo = VIDEO_PROJECTION[4] + ">0 AND " + VIDEO_PROJECTION[3] + "=? ";
                String[] selectionArgsVideo = {"video/mp4"};
                String sortOrderVideo = VIDEO_PROJECTION[2] + " DESC";
                Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, selectionVideo, selectionArgsVideo,
                        sortOrderVideo);

                // The merge yields every image row before any video row, so the all-items list is
                // newest first within each kind but not across the two.
                MergeCursor cursor = new MergeCursor(new Cursor[]{imageCursor, videoCursor});

                try {
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {

                            String path;
                            String name;
                            long dateTime;
                            String mimeType;
                            int type;
                            ArrayList<ImagePojo> images = new ArrayList<>();

                            ImageFolder allFolder = new ImageFolder();
                            allFolder.name = "相机胶卷";

                            // The do-while relies on the count check above; a continue jumps to
                            // the moveToNext condition, so skipped rows still advance the cursor.
                            cursor.moveToFirst();
                            do {
                                // type stays 0 for rows whose mime type names neither image nor
                                // video, and those rows are ignored.
                                type = 0;
                                path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                                name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                                dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                                mimeType = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                                if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image")) {
                                    type = 1;
                                } else {
                                    // Video rows are recognised by reading the mime type again
                                    // under the video column name.
                                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                                    if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video")) {
                                        type = 2;
                                    }
                                }
                                if (type > 0) {
                                    if (type == 1) {
                                        path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                                        name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                                        dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                                    } else if (type == 2) {
                                        // Videos are dropped here when the caller asked for images
                                        // only.
                                        if (!localResourceNeedVideo) continue;
                                        path = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                                        name = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                                        dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                                    }

                                    Logger.log("-------  mimeType :   " + mimeType + "    " + path);

                                    // Rows whose file no longer exists on disk are skipped.
                                    if (TextUtils.isEmpty(path) || !new File(path).exists()) continue;
                                    ImagePojo image = null;
                                    // Rows without a display name get no ImagePojo, so they land
                                    // in no folder either.
                                    if (!TextUtils.isEmpty(name)) {
                                        image = new ImagePojo(path, name, dateTime, type);
                                        images.add(image);
                                    }

                                    // Groups by the parent directory's absolute path. The first
                                    // item met for a directory becomes its cover, which is its
                                    // newest image if it has any, since images come first and
                                    // newest first.
                                    File folderFile = new File(path).getParentFile();
                                    if (image != null && folderFile != null && folderFile.exists()) {
                                        String fp = folderFile.getAbsolutePath();
                                        ImageFolder f = findFolder(resultFolder, fp);
                                        if (f == null) {
                                            ImageFolder folder = new ImageFolder();
                                            folder.name = folderFile.getName();
                                            folder.path = fp;
                                            folder.cover = image;
                                            ArrayList<ImagePojo> imageList = new ArrayList<>();
                                            imageList.add(image);
                                            folder.images = imageList;
                                            resultFolder.add(folder);
                                        } else {
                                            f.images.add(image);
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());

                            // The all-items folder takes the first kept row as cover and has no
                            // path; inserting it at index 0 lists it before the directories, which
                            // keep their first-seen order.
                            if (!images.isEmpty()) {
                                allFolder.cover = images.get(0);
                            }
                            allFolder.images = images;
                            resultFolder.add(0, allFolder);

                            subscriber.onNext(resultFolder);
                        } else {
                            // With no matching rows at all the view is given null instead of an
                            // empty list.
                            subscriber.onNext(null);
                        }
                    }
                } finally {
                    // Closing the merge cursor also closes the image and video cursors.
                    cursor.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread: doOnSubscribe takes the thread of the later
                        // subscribeOn, while the query stays on the io thread chosen by the first.
                        getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<ImageFolder>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the query, such as a missing column, ends here with
                        // this message and no folder update.
                        getView().showError("加载出错");
                    }

                    @Override
                    public void onNext(ArrayList<ImageFolder> imageFolders) {
                        showFolders(imageFolders);
                    }

                    public void showFolders(ArrayList<ImageFolder> folders) {
                        // The progress dialog is hidden before the folders are handed to the view.
                        getView().hideProgressDialog();
                        getView().showContent();
                        getView().updateLocalAdapter(folders);
                    }
                }));
    }

    /**
     * Linear scan comparing paths with TextUtils.equals; returns null when folders is null or no
     * entry matches. It runs once per kept row, so grouping cost grows with rows times folders.
     */
    private ImageFolder findFolder(ArrayList<ImageFolder> folders, String path) {
        if (folders != null) {
            for (ImageFolder item : folders) {
                if (TextUtils.equals(item.path, path)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void hideProgress() {

    }

    /**
     * One group for the picker: path is the directory (null for the all-items folder), cover its
     * first kept item, and images its members in query order.
     */
    public static class ImageFolder {
        public String name;
        public String path;
        public ImagePojo cover;
        public ArrayList<ImagePojo> images;
    }
}
