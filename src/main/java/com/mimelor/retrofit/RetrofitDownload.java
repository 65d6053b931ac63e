/*
 * Downloads one URL to a file. start() tells the listener the download began, then runs save() on
 * Rx's io scheduler. save() fetches the body through RetrofitManager's service and copies it to
 * disk, emitting {total, done} byte counts. Those counts are delivered on the Android main thread,
 * where the first one also supplies the length, and the end of the stream or an error reaches the
 * listener. RetrofitManager, and so RetrofitClient, must exist before start() is called.
 */
package com.mimelor.retrofit;

import com.mimelor.retrofit.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a URL into a file through RetrofitManager's service, reporting progress to a
 * {@link com.mimelor.retrofit.b.DownloadListener} on the main thread. Built by {@link Builder}.
 */
public class RetrofitDownload {
    private final String url;
    private final String path;

    private RetrofitDownload(Builder builder) {
        url = builder.url;
        path = builder.path;
    }

    /**
     * Starts the download on the io scheduler.
     */
    public void start(final com.mimelor.retrofit.b.DownloadListener listener) {
        // This call runs on the caller's thread, before the request is sent.
        listener.onStart();
        Observable.create((Observable.OnSubscribe<long[]>) this::save)
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<long[]>() {
                    private boolean sized = false;

                    @Override
                    public void onNext(long[] progress) {
                        // The first emission is always {total, 0}, so onLength gets the body
                        // length once, before any bytes are written; that length is -1 when
                        // unknown.
                        if (!sized) {
                            sized = true;
                            listener.onLength(progress[0]);
                        }
                        listener.onProgress(progress[0], progress[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        listener.onComplete();
                    }
                });
    }

    /**
     * Emits {total, done} after each block written.
     */
    private void save(Subscriber<? super long[]> subscriber) {
        try {
            // execute() runs the call synchronously on this io thread, with an empty parameter
            // map.
            Response<ResponseBody> response = RetrofitManager.getInstance().getService()
                    .download(HttpUtils.checkUrl(url), new HashMap<>(),
                            Collections.singletonMap("RetrofitDownload", "RetrofitDownload"))
                    .execute();
            // A non-2xx status becomes an IOException, so it reaches onError through the same
            // catch as network failures.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                // Each emission uses a fresh array because it is handed to the main thread while
                // this loop keeps counting. For a 20000-byte body whose reads fill the buffer, the
                // emissions are {20000,0}, {20000,8192}, {20000,16384} and {20000,20000}.
                subscriber.onNext(new long[]{total, 0});
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    subscriber.onNext(new long[]{total, done});
                }
            }
            // This runs only after try-with-resources has closed both streams, so onComplete fires
            // once the file is fully written. A failure mid-copy leaves a partial file and goes to
            // onError.
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    public static class Builder {
        private String url;
        private String path;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** The file to write. */
        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public RetrofitDownload build() {
            return new RetrofitDownload(this);
        }
    }
}
