package com.solnorix.commons.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils2 {
    /**
     * Whether the external media is mounted and can be used.
     *
     * @return true if we can use external storage
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalAvailableBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Multiplied as longs, so large cards don't overflow int: 4096-byte blocks × 1,000,000
        // gives 4,096,000,000.
        return availableBlocks * blockSize;
    }
}
