/*
 * Pool task from ResponseCache.saveAsync that serializes one response to prefix + key in cacheDir.
 */
package com.privalio.android.device;

import com.privalio.android.api.CachedResponse;

class WriteCacheTask implements Runnable {
    final ResponseCache cache;
    final String prefix;
    final String key;
    final CachedResponse value;
    WriteCacheTask(ResponseCache cache, String prefix, String key, CachedResponse value) {
        this.cache = cache;
        this.prefix = prefix;
        this.key = key;
        this.value = value;
    }
    @Override
    public void run() {
        // cacheDir is read when the task runs, not when it was queued, and the success flag is
        // discarded.
        cache.writeObject(cache.cacheDir, prefix + key, value);
    }
}
