/*
 * Returns the "images" folder under the app cache directory and creates it on each call if it is
 * missing. BaseApplication's context must already be set.
 */
package cn.sylarel.xinangou.lib.base.manager;

import cn.sylarel.xinangou.lib.base.BaseApplication;

import java.io.File;

public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app's cache folder for images, made when missing.
     */
    public File getCacheImageDir() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }
}
