/*
 * Caches responses in a 20-entry in-memory LruCache and as Java-serialized files in a "responses"
 * folder under the app cache directory. init must run first because it sets cacheDir, which every
 * file read, write and delete uses. saveAsync writes and the cleanup started by init run on a
 * shared five-thread pool through WriteCacheTask and DeleteExpiredFileTask, which call back into
 * writeObject and cacheDir. The user-info file is keyed per device; request responses are keyed by
 * a caller prefix plus the request key, and loadCached drops files older than the request's cache
 * period.
 */
package com.privalio.android.device;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ResponseCache {
    /**
     * LruCache's default sizeOf counts each entry as 1, so this caps memory at 20 responses and
     * evicts the least recently used.
     */
    private static final int MAX_CACHE_SIZE = 20;
    private static final String CACHE_DIR_NAME = "responses";
    private static final String USER_INFO_PREFIX = "userInfo_";
    private static final int THREAD_POOL_SIZE = 5;

    /**
     * Package-private so WriteCacheTask can read it; null until init runs.
     */
    String cacheDir;
    private LruCache<String, CachedResponse> memoryCache = new LruCache<>(MAX_CACHE_SIZE);
    /**
     * Fixed pool of five threads shared by expiry cleanup and asynchronous writes; tasks beyond
     * five wait in the pool's queue.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    private ResponseCache() {

    }

    public static ResponseCache getInstance() {
        return ResponseCacheHolder.INSTANCE;
    }

    private static final class ResponseCacheHolder {
        public static final ResponseCache INSTANCE = new ResponseCache();
    }

    /**
     * Hex-encodes the MD5 digest of the string's UTF-8 bytes, two lowercase digits per byte, which
     * gives 32 characters.
     */
    public static String md5(String string) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(string.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        assert digest != null;
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder();
        for (byte aByte : hash) {
            // 0xFF & aByte maps negative bytes to 0–255, and toHexString drops leading zeros, so
            // byte 0x0A yields "a" and gets a "0" prefix to become "0a".
            if (Integer.toHexString(0xFF & aByte).length() == 1) {
                hex.append("0").append(Integer.toHexString(0xFF & aByte));
            } else {
                hex.append(Integer.toHexString(0xFF & aByte));
            }
        }

        return hex.toString();
    }

    public UserInfoResponse getUserInfo(Context context) {
        // The file name is the prefix plus the device ID, so each device has one user-info file in
        // cacheDir.
        String key = USER_INFO_PREFIX + CorpUtils.getDeviceId(context);
        // Returns null when the file is missing or cannot be deserialized, because readObject
        // catches the failure.
        return (UserInfoResponse) readObject(cacheDir, key);
    }

    public boolean saveUserInfo(Context context, UserInfoResponse response) {
        String key = USER_INFO_PREFIX + CorpUtils.getDeviceId(context);
        return writeObject(cacheDir, key, response);
    }

    public void removeUserInfo(Context context) {
        String key = USER_INFO_PREFIX + CorpUtils.getDeviceId(context);
        deleteFile(cacheDir, key);
    }

    /**
     * Creates the folder on first run; when it already exists, a background cleanup is queued
     * instead.
     */
    public void init(Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            cleanExpired(cacheDir);
        }
    }

    private void cleanExpired(final String dir) {
        executor.execute(new DeleteExpiredFileTask(this, dir));
    }

    public CachedResponse getFromMemory(String key) {
        // A key that StringUtils.isEmpty rejects returns null before the LruCache is consulted.
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        return memoryCache.get(key);
    }

    public void putInMemory(String key, CachedResponse response) {
        memoryCache.put(key, response);
    }

    /**
     * Reads only from disk, never from memoryCache; the file name is prefix plus getRequestKey().
     */
    public CachedResponse loadCached(CacheableRequest request, String prefix) {
        if (request == null) {
            return null;
        }

        CachedResponse response = null;
        long cachePeriod = request.getCachePeriod();
        long now = System.currentTimeMillis();
        File file = new File(cacheDir, prefix + request.getRequestKey());
        if (file.exists()) {
            // A period of zero or less never expires. Example: with a 60,000 ms period, a file
            // modified 90,000 ms ago is deleted and null is returned, while one modified 30,000 ms
            // ago is read.
            boolean isExpired = cachePeriod > 0 && now - file.lastModified() > cachePeriod;
            if (isExpired) {
                file.delete();
            } else {
                response = (CachedResponse) readObjectFromPath(file.getAbsolutePath());
            }
        }

        return response;
    }

    /**
     * Returns at once; WriteCacheTask writes prefix + key under cacheDir on the pool, and an empty
     * key or null value writes nothing.
     */
    public void saveAsync(final String key, final CachedResponse value, final String prefix) {
        if (StringUtils.isEmpty(key) || value == null) {
            return;
        }

        executor.execute(new WriteCacheTask(this, prefix, key, value));
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }

    /**
     * Deserializes dirPath/fileName; a missing file or any exception gives null, and the streams
     * are closed in finally whether or not the read succeeded.
     */
    private Object readObject(String dirPath, String fileName) {
        Object object = null;
        if (fileName == null) {
            return null;
        }
        File file = new File(dirPath, fileName);
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                objectInputStream = new ObjectInputStream(fileInputStream);
                object = objectInputStream.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Same as readObject but takes a full path, which is what loadCached passes.
     */
    private Object readObjectFromPath(String filePath) {
        Object object = null;
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                objectInputStream = new ObjectInputStream(fileInputStream);
                object = objectInputStream.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Package-private for WriteCacheTask. Creates missing folders and the file, then serializes
     * the object over any earlier content; returns true only when writeObject finished without an
     * exception.
     */
    boolean writeObject(String dirPath, String fileName, Object object) {
        boolean isSuccess = false;
        if (fileName == null || object == null) {
            return false;
        }
        String absolutePath = dirPath + File.separator + fileName;
        File file = new File(absolutePath);
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Removes dirPath/fileName if it exists; a null name or a failed delete is ignored.
     */
    private void deleteFile(String dirPath, String fileName) {
        if (fileName == null) {
            return;
        }

        File file = new File(dirPath, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
