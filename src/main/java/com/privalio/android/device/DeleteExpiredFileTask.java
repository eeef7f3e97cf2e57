/*
 * Runnable queued by ResponseCache.cleanExpired that checks the cache directory's last-modified
 * time against a one-day window and may delete it; catching every Throwable means a failure only
 * prints a stack trace.
 */
package com.privalio.android.device;

import java.io.File;

class DeleteExpiredFileTask implements Runnable {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the trailing L makes the final multiply long.
     */
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    final ResponseCache cache;
    final String path;
    DeleteExpiredFileTask(ResponseCache cache, String path) {
        this.cache = cache;
        this.path = path;
    }
    @Override
    public void run() {
        try {
            File cacheDir = new File(path);
            if (cacheDir.exists()) {
                boolean isExpired = cacheDir.lastModified() + MILLIS_PER_DAY > System.currentTimeMillis();
                if (isExpired) {
                    cacheDir.delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
