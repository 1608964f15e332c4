/*
 * Returns a directory under the app's internal files directory, creating it and any missing
 * parents first; the one-argument form always uses SampleZip.
 */
package com.veltania.utility;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static File getDataDir(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + "/SampleZip";
        File dir = new File(path);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File getDataDir(Context context, String folderName) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + folderName;
        File dir = new File(path);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

}
