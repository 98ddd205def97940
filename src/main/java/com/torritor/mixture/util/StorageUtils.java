/*
 * Reports free bytes on external storage and on the data partition as StatFs block size times
 * available block count. The external query returns -1 when that storage is not mounted.
 */
package com.torritor.mixture.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部存储剩余空间 (单位: byte)，不可用时返回-1
     */
    public static long getExternalStorageAvailableSize() {
        if (isExternalStorageMounted()) {
            File dir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(dir.getPath());
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getAvailableBlocks();
            // Both values are held as long before multiplying, so the product cannot overflow int
            // on large volumes.
            return blockSize * blockCount;
        }
        return -1;
    }

    /**
     * 获取内存存储剩余空间 (单位: byte)
     */
    public static long getDataStorageAvailableSize() {
        File dir = Environment.getDataDirectory();
        StatFs states = new StatFs(dir.getPath());
        long blockSize = states.getBlockSize();
        long blockCount = states.getAvailableBlocks();
        return blockSize * blockCount;
    }
}
