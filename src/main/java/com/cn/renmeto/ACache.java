/*
 * Persists Serializable objects with Java serialization as files in an ACache folder under the app
 * cache directory, one file per key. get returns a shared instance, put writes, getAsObject reads
 * back, and remove and clear delete files. These are synchronized on the instance, so calls from
 * different threads do not interleave on one file.
 */
package com.cn.renmeto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 类名称:ACache
 * 类描述:TODO(对象缓存：每个键一个文件，存于应用缓存目录的 ACache 文件夹，退出应用后仍然保留)
 */
public class ACache {

    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        // Rebuilt only when the resolved directory changes, so repeated calls return the same
        // object.
        if (instance == null || !instance.cacheDir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * 保存对象，已有的同名键被覆盖
     */
    public synchronized void put(String key, Serializable value) {
        // Storing null removes the key instead of writing an entry.
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is created on the first write; if that fails, the value is dropped and
        // logged.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            LogUtils.e("ACache", "cannot create " + cacheDir);
            return;
        }
        File file = fileOf(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.e("ACache", "put " + key + ": " + e);
            // A failed write deletes the partial file, so a later read finds no entry rather than
            // a truncated object.
            file.delete();
        }
    }

    /**
     * 读取对象，没有或读不出时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt file or a missing class reads as null, the same as an absent key.
            LogUtils.e("ACache", "get " + key + ": " + e);
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the folder does not exist yet.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        // The file name is the key's String.hashCode, so keys with equal hash codes map to the
        // same file; a null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
