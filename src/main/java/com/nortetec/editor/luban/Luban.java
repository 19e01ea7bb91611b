/*
 * The Builder gathers the input file and the listener; launch then hands compress to one shared
 * background thread, so jobs queue one after another. compress opens the source twice: a first
 * pass reads only the bounds to pick a sample size, and a second pass decodes the pixels. It then
 * rotates the bitmap, writes the JPEG and recycles the bitmap.
 */
package com.nortetec.editor.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Compresses an image into the luban folder (AppConstants.getBasePath + LUBAN_DIR) as a JPEG,
 * scaled down by a power of two so that its long side stays near 1280 px and turned upright by
 * its EXIF orientation. The work runs on a background thread; the listener hears onStart, then
 * onSuccess(file) or onError, on the main thread.
 */
public class Luban {

    /**
     * One thread serves every Builder, so concurrent launches run strictly in turn and never
     * decode two bitmaps at the same time.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int LONG_SIDE = 1280;
    /**
     * JPEG quality on the 0–100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private InputSource source;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            // Each call to open creates a new stream on the file, which compress needs because it
            // reads the image twice.
            source = new InputSource() {
                @Override
                public InputStream open() throws IOException {
                    return new FileInputStream(file);
                }

                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }
            };
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * load must be called first. Without it source stays null, compress throws, and the
         * listener receives onError.
         */
        public void launch() {
            // Bound to the main looper, so every callback runs on the UI thread whichever thread
            // calls launch.
            final Handler handler = new Handler(Looper.getMainLooper());
            final String outDir = AppConstants.getBasePath(context) + AppConstants.LUBAN_DIR;
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // onStart is posted before the work begins, and the handler keeps posting
                    // order, so the listener always hears it before onSuccess or onError.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onStart();
                        }
                    });
                    try {
                        final File result = compress(source, outDir);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        // Any Exception lands here, not only IOException, so a failure reaches the
                        // listener instead of escaping on the executor thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            });
        }
    }

    static File compress(InputSource source, String outDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height and allocates no pixels; they decide the
        // sample size.
        options.inJustDecodeBounds = true;
        InputStream in = source.open();
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while one more halving would keep the long side at or above
        // 1280. Example: a 5000 px side gives 5000/2 = 2500, which is at least 1280, so the sample
        // becomes 2; then 5000/4 = 1250 stops the loop, and the image decodes at about 2500 px. A
        // side under 2560 px keeps a sample of 1.
        while (longSide / (sampleSize * 2) >= LONG_SIDE) {
            sampleSize *= 2;
        }

        // New options so that inJustDecodeBounds from the first pass is not carried over; with it
        // still set, this decode would return no bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = source.open();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // A null bitmap means the data could not be decoded, and the IOException reaches onError.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getPath());
        }
        int rotation = AppUtils.getExifRotation(source.getPath());
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object. Recycling that object would destroy the
            // bitmap about to be saved, hence the identity check.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current millisecond plus a random suffix from 0 to 999, so two
        // outputs in the same millisecond rarely clash.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            // Runs even when writing fails: the stream is closed first, then the bitmap is
            // recycled.
            bitmap.recycle();
        }
        return out;
    }
}
