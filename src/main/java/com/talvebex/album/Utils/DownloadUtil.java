/*
 * Downloads one URL asynchronously into a folder with a shared OkHttp client and reports
 * percentage progress, success or failure through OnDownloadListener. get() returns the one lazily
 * created instance, and download() enqueues the call. OkHttp's callback thread then writes the
 * file and calls the listener, so UI work in a listener must be posted to the main thread.
 */
package com.talvebex.album.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a folder with OkHttp, keeping the URL's file name. The listener is called on
 * OkHttp's thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                dir.mkdirs();
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                byte[] buf = new byte[8192];
                // The output file is opened before the status check, so a non-2xx answer still
                // creates it, and the catch below then deletes it. Closing the Response releases
                // its connection.
                try (Response r = response; InputStream is = r.body().byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the length is unknown, and progress is then
                        // never reported; e.g. 50 of 200 bytes gives 25.
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
