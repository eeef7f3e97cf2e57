/*
 * Gives every request model two caching hooks: a validity period that defaults to 0, and a key
 * built from the class's simple name plus the hash of the model's JSON.
 */
package com.privalio.android.api;

import com.privalio.android.rx.GsonProvider;

import java.io.Serializable;

/**
 * Base of every request model: it is sent as JSON and, for cached replies, names the cache entry.
 */
public abstract class CacheableRequest implements Serializable {

    /**
     * How long a cached reply stays valid, in ms; zero or less never expires.
     */
    public long getCachePeriod() {
        return 0;
    }

    /**
     * The request's class and content, so two equal requests share one cache entry.
     */
    public String getRequestKey() {
        // Gson serializes the runtime object, so subclass fields count toward the key, while
        // fields Gson skips by default, such as transient ones, do not. For example, class Foo
        // with a JSON hash of -7 gives "Foo-7".
        return getClass().getSimpleName() + GsonProvider.getGson().toJson(this).hashCode();
    }
}
