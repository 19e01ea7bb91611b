/*
 * Exercises image picking under Robolectric: the picker grid, its folder popup, camera capture,
 * the preview pager, cropping, and the compressed upload back in the guide screen.
 * MediaStoreStandIn is registered as the media provider before each test. image() both writes a
 * real small file and inserts its row, so the picker's queries return files that exist.
 * CropStandIn captures the crop callback so a test can write the crop output itself and call back.
 * ScannerStandIn inserts scanned files with the current time and can hold the report until the
 * test runs it. ImageEvents of type 1002 on the default EventBus are collected for tests that
 * register this object.
 */
package com.nortetec.editor.ui.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.activity.HGuideCompanyInfoActivity;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.CropImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

@Config(shadows = {ImagePickJobsTest.CropStandIn.class, ImagePickJobsTest.ScannerStandIn.class},
        instrumentedPackages = "com.yalantis.ucrop.view")
public class ImagePickJobsTest extends AppTestBase {

    /**
     * Stand-in for the device's media provider (authority "media"): keeps inserted rows per table and
     * answers queries with the rows whose mime type is among the selection arguments, newest first;
     * with a gate set, a query waits until the test opens it, as on a large library.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Insertion order is kept; imageWithoutANameJoinsNoFolder edits a row by this index.
         */
        private final List<ContentValues> rows = new ArrayList<>();
        /**
         * A copy-on-write list lets tests iterate while a loading thread still adds cursors.
         */
        private final List<Cursor> cursors = new CopyOnWriteArrayList<>();
        /**
         * Null means queries answer at once; a test sets it before the picker starts loading.
         */
        private CountDownLatch gate;
        /**
         * Volatile, so the polling test thread sees the flag set by the loading thread.
         */
        private volatile boolean waiting;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri path is stored in the row itself so query can match rows to the table they
            // were inserted into; this changes the caller's ContentValues object.
            values.put("table", uri.getPath());
            rows.add(values);
            // Returns a uri ending in the row's 1-based position; for example, the third insert
            // yields a uri ending in 3.
            return Uri.withAppendedPath(uri, "" + rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                // Set before blocking, so the test can tell the load has reached the provider and
                // is now held.
                waiting = gate != null;
                if (gate != null) gate.await();
            } catch (InterruptedException e) {
                // An interrupted wait restores the interrupt flag and still answers with the
                // matching rows.
                Thread.currentThread().interrupt();
            }
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                // A row matches when it was inserted under this uri's path and its mime type is
                // one of the selection arguments; the selection text itself is ignored.
                if (uri.getPath().equals(row.getAsString("table"))
                        && Arrays.asList(args).contains(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
                    found.add(row);
                }
            }
            // Newest first by DATE_ADDED. With a.jpg at 1000 and b.png at 2000, b.png comes first,
            // which is why grid position 1, after the camera cell, is the newer image.
            found.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.MediaColumns.DATE_ADDED),
                    a.getAsLong(MediaStore.MediaColumns.DATE_ADDED)));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : found) {
                Object[] values = new Object[projection.length];
                // Columns are filled in projection order; a column the row lacks comes back null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            // Every cursor handed out is kept so tests can check that the picker closed each one.
            cursors.add(cursor);
            return cursor;
        }

        /** The scan the framework asks for when it hands a file:// output to the camera: the file stays as it is. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The file named by arg is returned as a file uri without touching the stored rows.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Stand-in for uCrop's crop task, which cannot run under Robolectric: the task's image load dies
     * closing its ParcelFileDescriptor (java.io is not opened to Robolectric), and with the load
     * made to work the legacy graphics give BitmapCropTask an out-of-range crop rectangle. This keeps
     * the callback the screen registers; the test then plays the task: it writes the output and calls back.
     */
    @Implements(value = CropImageView.class, isInAndroidSdk = false)
    public static class CropStandIn extends ShadowView {
        /**
         * Static and overwritten by every crop request, so after tapping send a test reads the
         * callback of the latest crop.
         */
        static BitmapCropCallback callback;

        @Implementation
        protected void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int quality, BitmapCropCallback cropCallback) {
            // Nothing is cropped or written here; the caller's callback is only stored.
            callback = cropCallback;
        }
    }

    /**
     * Stand-in for the device's media scanner: puts the scanned file in the media store, then reports,
     * at once or, while a test holds the scans, when the test runs the held report.
     */
    @Implements(MediaScannerConnection.class)
    public static class ScannerStandIn {
        /**
         * When null, each report runs at once; when a list, each path's report waits in it until
         * the test runs it. mediaStore resets it because static state outlives a test.
         */
        static List<Runnable> held;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // Inserting with the current time in seconds gives the scanned photo a DATE_ADDED
                // later than the fixed 1000 or 2000 the tests use, so it sorts to the top.
                Runnable report = () -> callback.onScanCompleted(path, insert(new File(path), System.currentTimeMillis() / 1000));
                if (held != null) held.add(report);
                else report.run();
            }
        }
    }

    // Filled only after a test registers this object on the default EventBus.
    private final List<ImageEvent> compressed = new ArrayList<>();

    @Subscribe
    public void onEvent(ImageEvent event) {
        // Only type 1002 events are kept; the logo test expects exactly one.
        if (event.getType() == 1002) compressed.add(event);
    }

    private MediaStoreStandIn media;

    @Before
    public void mediaStore() {
        // Registers the provider under the media authority, so the picker's ContentResolver
        // queries reach it.
        media = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Clears any holding left over from an earlier test.
        ScannerStandIn.held = null;
    }

    /** Writes a real 30 x 20 image file (PNG or JPEG by its name) and puts it in the media store. */
    private static File image(String dir, String name, long added) throws Exception {
        // Placed under the app's external files dir; the tests expect the popup to name each
        // folder after dir's last segment, such as Screenshots for Pictures/Screenshots.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dir + "/" + name);
        write(file);
        insert(file, added);
        return file;
    }

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        // An all-black 30 x 20 RGB image whose format follows the extension, so the file decodes
        // as its mime type says.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), file.getName().endsWith(".png") ? "png" : "jpg", file);
    }

    private static Uri insert(File file, long added) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        // The mime type mirrors write's choice: .png is PNG and any other name is JPEG.
        values.put(MediaStore.MediaColumns.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        // Read after writing, so the size matches the file on disk.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ImageChooseActivity picker(Intent intent, int cells) {
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.local_image_rclv);
        // cells counts the grid's items, including the camera cell when the album shows one.
        waitUntil(() -> grid.getAdapter().getItemCount() == cells);
        return chooser;
    }

    private static Intent pickerIntent(int from, int source) {
        return new Intent(RuntimeEnvironment.getApplication(), ImageChooseActivity.class)
                .putExtra("source_constant", from).putExtra("activity_source", source);
    }

    private static View cell(Activity chooser, int position) {
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.local_image_rclv);
        // An exact 1080 x 1920 measure and layout makes the grid create view holders; without a
        // layout pass, findViewHolderForAdapterPosition can return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the folder popup and lists its folders as name:count. */
    private static List<String> folderNames(ImageChooseActivity chooser) {
        click(chooser, R.id.title_ll);
        // The popup window is read by reflection from the activity's private field.
        ListView folders = ((ListPopupWindow) field(chooser, "mFolderPopupWindow")).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            ImageChoosePresenter.ImageFolder folder = (ImageChoosePresenter.ImageFolder) folders.getAdapter().getItem(i);
            // Each entry reads as folder name, a colon and the image count, for example Camera:1.
            names.add(folder.name + ":" + folder.images.size());
        }
        return names;
    }

    /** Taps the camera cell, grants the camera and has the camera write its photo; returns the capture request. */
    private static ShadowActivity.IntentForResult takePhoto(ImageChooseActivity chooser) throws Exception {
        // In the all-images view, position 0 is the camera cell.
        cell(chooser, 0).findViewById(R.id.root_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(chooser).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // an interrupted request (the screen recreated meanwhile) answers with empty results: no photo
        chooser.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // After the empty answer, nothing may start a capture.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
        chooser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting the camera must start a capture for result with request code 101.
        ShadowActivity.IntentForResult capture = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(101, capture.requestCode);
        // Plays the camera by writing a real image at the EXTRA_OUTPUT file path, which later
        // steps expect to find in the album.
        write(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        return capture;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones; any reflective failure fails the test as an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void guideLogoIsPickedCroppedCompressedAndUploaded() throws Exception {
        // The two images land in different folders with b.png newer, so b.png heads the all-images
        // list.
        image("DCIM/Camera", "a.jpg", 1000);
        File png = image("Pictures/Screenshots", "b.png", 2000);
        // Registered so onEvent collects the compressed-image event sent on the way back to the
        // guide screen.
        EventBus.getDefault().register(this);

        HGuideCompanyInfoActivity guide = Robolectric.buildActivity(HGuideCompanyInfoActivity.class).setup().get();
        click(guide, R.id.logo_view);
        ImageChooseActivity chooser = picker(shadowOf(guide).getNextStartedActivity(), 3); // camera cell + 2 images
        assertEquals("相机胶卷", text(chooser, R.id.title));

        // the folder popup: all images first, then by folder
        assertEquals(Arrays.asList("相机胶卷:2", "Screenshots:1", "Camera:1"), folderNames(chooser));
        ((ListPopupWindow) field(chooser, "mFolderPopupWindow")).getListView().performItemClick(null, 1, 1);
        // Popup row 1 is Screenshots; the looper is advanced so the grid and title switch to that
        // folder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Screenshots", text(chooser, R.id.title));

        cell(chooser, 0).findViewById(R.id.root_image).performClick(); // b.png, no camera cell here
        Intent cropIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen receives the picked file's path.
        assertEquals(png.getPath(), cropIntent.getStringExtra("path"));

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Tapping send only records the crop callback through CropStandIn. The test then writes
        // the output file itself and reports a 30 x 20 result.
        click(crop, R.id.send_ll);
        File out = new File(cropIntent.getStringExtra("out_path"));
        write(out);
        CropStandIn.callback.onBitmapCropped(Uri.fromFile(out), 30, 20);
        // A successful crop finishes both the crop screen and the picker.
        assertTrue(crop.isFinishing());
        assertTrue(chooser.isFinishing());

        // The upload completes asynchronously; logoUrl being set marks its end.
        waitUntil(() -> field(guide, "logoUrl") != null);
        assertEquals(1, compressed.size());
        ImageEvent event = compressed.get(0);
        // The event carries from 7 and source 13, the values the guide passed to the picker.
        assertEquals(7, event.getFrom());
        assertEquals(13, event.getSource());
        File result = new File(event.getImageList().get(0).path);
        // The compressed output lives in a directory named luban.
        assertEquals("luban", result.getParentFile().getName());
        // The uploaded bytes must equal the compressed file byte for byte.
        assertArrayEquals(Files.readAllBytes(result.toPath()), server().file((String) field(guide, "logoUrl")));
    }

    @Test
    public void photoFromTheCameraCellJoinsTheAlbum() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        // From 7 and source 14; two cells, the camera and a.jpg.
        ImageChooseActivity chooser = picker(pickerIntent(7, 14), 2);

        ShadowActivity.IntentForResult capture = takePhoto(chooser);
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

        // Returning RESULT_OK for the capture triggers a scan of the photo. Here the scan runs at
        // once and inserts the photo with the current time.
        shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null);
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.local_image_rclv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // The photo, newest by DATE_ADDED, is expected first in the adapter's data.
        assertEquals(photo.getPath(), ((ImageChooseAdapter) grid.getAdapter()).getData().get(0).path);
    }

    @Test
    public void scanEndingAfterThePickerClosedReloadsNothing() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        ActivityController<ImageChooseActivity> controller = Robolectric.buildActivity(ImageChooseActivity.class, pickerIntent(7, 14)).setup();
        ImageChooseActivity chooser = controller.get();
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.local_image_rclv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        ShadowActivity.IntentForResult capture = takePhoto(chooser);

        // Holding scans keeps the scan report from running until after the picker is destroyed.
        ScannerStandIn.held = new ArrayList<>();
        shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null);
        click(chooser, R.id.back_ll);
        controller.pause().stop().destroy();
        // The report runs late, and the grid must keep its two items.
        ScannerStandIn.held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void albumLoadClosesTheMediaStoreCursors() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        // Waiting for two cells lets both album queries finish before their cursors are checked.
        picker(pickerIntent(7, 14), 2);
        assertEquals(2, media.cursors.size()); // images, videos
        for (Cursor cursor : media.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void closingThePickerWhileTheAlbumLoadsCrashesNothing() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        // The gate makes the album query block inside the provider until it is counted down.
        media.gate = new CountDownLatch(1);
        ActivityController<ImageChooseActivity> controller = Robolectric.buildActivity(ImageChooseActivity.class, pickerIntent(7, 14)).setup();
        waitUntil(() -> media.waiting); // the album is loading
        click(controller.get(), R.id.back_ll);
        // The picker is destroyed while its query is still blocked.
        controller.pause().stop().destroy();

        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The previous handler is saved so it can be restored whatever happens.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e)); // where a device ends the app
        try {
            // Releasing the gate lets the held query finish after destruction; both queries must
            // still end with closed cursors.
            media.gate.countDown();
            waitUntil(() -> media.cursors.size() == 2 && media.cursors.stream().allMatch(Cursor::isClosed));
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Comparing to an empty list makes a failure print the recorded throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void imageWithoutANameJoinsNoFolder() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        image("Pictures/Saved", "b.jpg", 2000);
        // Row 1 is b.jpg, inserted second; its display name is blanked.
        media.rows.get(1).put(MediaStore.MediaColumns.DISPLAY_NAME, "");
        // Two cells, the camera and a.jpg, so the image with no name is left out of the grid as
        // well.
        ImageChooseActivity chooser = picker(pickerIntent(7, 14), 2);
        // The unnamed image is counted in no folder, including the all-images entry.
        assertEquals(Arrays.asList("相机胶卷:1", "Camera:1"), folderNames(chooser));
    }

    @Test
    public void originalRatioWithoutAnImageRectangleUsesTheImagesOwn() throws Exception {
        File png = image("Pictures/Screenshots", "b.png", 2000);
        // No image rectangle extra is given, only the path, the out path and source 8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("path", png.getPath()).putExtra("out_path", png.getPath() + ".out.png")
                .putExtra("source_constant", 8);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Choosing 16:9 first and then original checks that original takes over the highlight.
        click(crop, R.id._16_9);
        click(crop, R.id.original);
        // The selected ratio is shown red and the other one white.
        assertEquals(crop.getColor(R.color.red), ((TextView) crop.findViewById(R.id.original)).getCurrentTextColor());
        assertEquals(crop.getColor(R.color.white), ((TextView) crop.findViewById(R.id._16_9)).getCurrentTextColor());
    }

    @Test
    public void editorPreviewOpensAtTheTappedImageAndCropsIt() throws Exception {
        File older = image("DCIM/Camera", "a.jpg", 1000);
        image("DCIM/Camera", "b.jpg", 2000);
        BaseActivity editor = Robolectric.buildActivity(BaseActivity.class).setup().get(); // as the editor asks
        // The protected starter is invoked by reflection with 9 and 11 as its two ints, a 300 x
        // 200 rectangle and false.
        Method ask = BaseActivity.class.getDeclaredMethod("startLocalResourceSelect", int.class, int.class, RectF.class, boolean.class);
        ask.setAccessible(true);
        ask.invoke(editor, 9, 11, new RectF(0, 0, 300, 200), false);
        // Three cells: the camera, b.jpg, and then the older a.jpg at position 2.
        ImageChooseActivity chooser = picker(shadowOf(editor).getNextStartedActivity(), 3);

        cell(chooser, 2).findViewById(R.id.root_image).performClick();
        PicSetActivity pics = Robolectric.buildActivity(PicSetActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        // The preview opens at the tapped image, the second of two.
        assertEquals("2/2", text(pics, R.id.title));
        click(pics, R.id.finish_ll);
        Intent cropIntent = shadowOf(pics).getNextStartedActivity();
        // Finishing crops the tapped older image and passes on the 9 and 11 given to the starter.
        assertEquals(older.getPath(), cropIntent.getStringExtra("path"));
        assertEquals(9, cropIntent.getIntExtra("source_constant", -1));
        assertEquals(11, cropIntent.getIntExtra("activity_source", -1));
    }

    @Test
    public void previewFinishCropsTheOneSelectedImageNotTheShownPage() throws Exception {
        File older = image("DCIM/Camera", "a.jpg", 1000);
        image("DCIM/Camera", "b.jpg", 2000);
        ImageChooseActivity chooser = picker(pickerIntent(6, 0), 3);

        cell(chooser, 2).findViewById(R.id.root_image).performClick();
        PicSetActivity pics = Robolectric.buildActivity(PicSetActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        // Selects the shown image, a.jpg, before paging back to b.jpg at index 0.
        click(pics, R.id.check_ll);
        ((ViewPager) pics.findViewById(R.id.viewpager)).setCurrentItem(0);
        click(pics, R.id.finish_ll);
        // The crop receives the selected a.jpg even though b.jpg is on screen.
        assertEquals(older.getPath(), shadowOf(pics).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void selectingPastTheLimitShowsTheNotice() throws Exception {
        image("DCIM/Camera", "a.jpg", 1000);
        image("DCIM/Camera", "b.jpg", 2000);
        // max_image_selected caps the selection at one.
        ImageChooseActivity chooser = picker(pickerIntent(6, 0).putExtra("max_image_selected", 1), 3);

        cell(chooser, 1).findViewById(R.id.checkmark).performClick();
        // The second checkmark goes past the cap, so the limit toast appears.
        cell(chooser, 2).findViewById(R.id.checkmark).performClick();
        assertEquals("最多选择1个资源", ShadowToast.getTextOfLatestToast());
        // The count shown stays at one.
        assertEquals("1", text(chooser, R.id.choose_num));
    }
}
