/*
 * Reports whether external storage is mounted by comparing its current state string with the
 * mounted constant.
 */
package com.calvanex.joshvideo.IndianJoshUtility;

import android.os.Environment;

public class CheckForSDCard {

    public static boolean isSDCardPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
