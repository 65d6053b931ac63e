package com.mimelor.retrofit.b;

/**
 * Listener of a file download ({@link com.mimelor.retrofit.RetrofitDownload}). Every call but {@link #onStart()} comes
 * on the main thread.
 */
public interface DownloadListener {

    /** The download starts. */
    void onStart();

    /** The answer arrived; total is its length in bytes (-1 when unknown). */
    void onLength(long total);

    /** Progress: done of total bytes are written. */
    void onProgress(long total, long done);

    /** The download failed; the file may be incomplete. */
    void onError(Throwable error);

    /** The whole file is written. */
    void onComplete();
}
