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
 * {@link com.mimelor.retrofit.b.b} on the main thread. Built by {@link a}.
 */
public class b_2 {
    private final String url;
    private final String path;

    private b_2(a builder) {
        url = builder.url;
        path = builder.path;
    }

    /**
     * Starts the download on the io scheduler.
     */
    public void b(final com.mimelor.retrofit.b.b listener) {
        listener.a();
        Observable.create((Observable.OnSubscribe<long[]>) this::save)
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<long[]>() {
                    private boolean sized = false;

                    @Override
                    public void onNext(long[] progress) {
                        if (!sized) {
                            sized = true;
                            listener.a(progress[0]);
                        }
                        listener.a(progress[0], progress[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.a(e);
                    }

                    @Override
                    public void onCompleted() {
                        listener.b();
                    }
                });
    }

    /**
     * Emits {total, done} after each block written.
     */
    private void save(Subscriber<? super long[]> subscriber) {
        try {
            Response<ResponseBody> response = RetrofitManager.getInstance().getService()
                    .download(HttpUtils.checkUrl(url), new HashMap<>(),
                            Collections.singletonMap("RetrofitDownload", "RetrofitDownload"))
                    .execute();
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
                subscriber.onNext(new long[]{total, 0});
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    subscriber.onNext(new long[]{total, done});
                }
            }
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    public static class a {
        private String url;
        private String path;

        public a a(String url) {
            this.url = url;
            return this;
        }

        /** The file to write. */
        public a b(String path) {
            this.path = path;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
