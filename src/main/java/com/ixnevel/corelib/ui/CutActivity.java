/*
 * Builds the folder under the engine's files directory where a picked picture is written, creating
 * that folder on demand.
 */
package com.ixnevel.corelib.ui;

import android.content.Context;

import com.xs.utils.AiUtil;

import java.io.File;

/**
 * Where a picked picture is kept once prepared for upload (see PictureSelectUtils).
 */
public class CutActivity {

    public static final String AVATAR_PATH = "avatar.jpg";

    /**
     * The folder of the picture, ending with a separator.
     */
    public static String getAvatarPath(Context context) {
        File dir = new File(AiUtil.getFilesDir(context), "picture");
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // the usual case.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
