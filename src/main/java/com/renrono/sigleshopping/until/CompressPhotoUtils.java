package com.renrono.sigleshopping.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Makes photos small enough to upload. The upload value is each photo's JPEG in Base64, joined
 * with ",", in the order of the paths; no photos give "".
 */
public class CompressPhotoUtils {
    /**
     * Longest side of an uploaded photo, in pixels.
     */
    private static final int MAX_SIDE = 1024;

    public interface CompressCallBack {
        void success(String value);
    }

    /**
     * Scales each photo down and writes it as a JPEG to the cache dir, off the main thread; success
     * comes on the main thread. A file that does not decode as an image is left out.
     */
    public void CompressPhoto(final Context context, final ArrayList<String> paths, final CompressCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder value = new StringBuilder();
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        byte[] jpeg = compress(context, paths.get(i), i);
                        if (jpeg == null) {
                            continue;
                        }
                        if (value.length() > 0) {
                            value.append(",");
                        }
                        value.append(Base64.encodeToString(jpeg, Base64.NO_WRAP));
                    }
                }
                final String result = value.toString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(result);
                    }
                });
            }
        }).start();
    }

    private byte[] compress(Context context, String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        byte[] jpeg = out.toByteArray();
        File file = new File(context.getCacheDir(), "compress_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(jpeg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jpeg;
    }
}
