package com.renrono.sigleshopping.until;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera and paths of picked photos.
 */
public class TakePictures {

    /**
     * A new empty JPEG file in the public Pictures folder under dir, for the camera to write to.
     */
    public static File setUpPhotoFile(Context context, String dir) throws IOException {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        storageDir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        return File.createTempFile(name, ".jpg", storageDir);
    }

    /**
     * File path of the photo picked from the gallery (ACTION_PICK result), or null when the
     * gallery does not know it.
     */
    public static String handlePickImage(Activity activity, Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Lets the gallery know of the new photo.
     */
    public static void galleryAddPic(String path, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(mediaScanIntent);
    }
}
