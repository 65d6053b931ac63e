package com.mimelor.retrofit.b;

/**
 * Listener of a file download ({@link com.mimelor.retrofit.b_2}). Every call but {@link #a()} comes
 * on the main thread.
 */
public interface b {

    /** The download starts. */
    void a();

    /** The answer arrived; total is its length in bytes (-1 when unknown). */
    void a(long total);

    /** Progress: done of total bytes are written. */
    void a(long total, long done);

    /** The download failed; the file may be incomplete. */
    void a(Throwable error);

    /** The whole file is written. */
    void b();
}
