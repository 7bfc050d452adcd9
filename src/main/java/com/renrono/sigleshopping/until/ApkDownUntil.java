/*
 * Shows a progress dialog that cannot be cancelled, fetches the url with OkHttp, streams the body
 * into update.apk, then closes the dialog and opens the package installer. OkHttp's callbacks run
 * off the main thread. Every dialog change, the toast and the installer launch are posted through
 * mHandler to the main thread. The dialog field is set in setDownLoad, and save and failed use it
 * afterwards.
 */
package com.renrono.sigleshopping.until;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version's APK into the app's external files dir, showing the progress, then
 * opens the installer on it.
 */
public class ApkDownUntil {
    /**
     * This must equal the authority of a FileProvider declared for the app; otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.renrono.sigleshopping.updatefile";
    private SActivity mActivity;
    private String url;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    public ApkDownUntil(SActivity mActivity, String url) {
        this.mActivity = mActivity;
        this.url = url;
    }

    /**
     * listener may be null; when the file is in, it gets callBack(1, 0, file, null) before the
     * installer opens.
     */
    public void setDownLoad(final CallBackListener listener) {
        dialog = new ProgressDialog(mActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本");
        dialog.setMax(100);
        // With cancelling off, the dialog stays up until the success path or failed() dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();
        // The file lives in the app's own external Downloads dir; FileOutputStream truncates it,
        // so each run overwrites the last download.
        final File file = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and onFailure or onResponse runs later on an OkHttp worker
        // thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status ends in the same failed() path as a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), file);
                } catch (IOException e) {
                    e.printStackTrace();
                    failed();
                    return;
                } finally {
                    // The response is closed whether save succeeded or threw; the return in the
                    // catch takes effect after this close.
                    response.close();
                }
                // This is reached only when save finished without an exception, so the file is
                // complete.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.callBack(1, 0, file, null);
                        }
                        install(file);
                    }
                });
            }
        });
    }

    private void save(ResponseBody body, File file) throws IOException {
        // contentLength() is -1 when the server sends no length; then total > 0 fails and no
        // progress is posted, but the file is still written.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // The product is computed in long, so large files do not overflow. For
                    // example, 4,194,304 of 8,388,608 bytes gives 50. One update is posted per
                    // chunk of up to 8 KB read.
                    final int progress = (int) (done * 100 / total);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(progress);
                        }
                    });
                }
            }
        }
    }

    private void failed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                mActivity.showMess("下载失败", -1, MyToast.Types.ERREY, null);
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The flag starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
