package cn.sylarel.xinangou.lib.base;

import android.app.Application;
import android.content.Context;

import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.AdvManager;
import cn.sylarel.xinangou.lib.base.manager.MessageManager;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Sets up what the managers and the HTTP client need: the application context, the log and the
 * managers that keep state.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        AccountManager.init(this);
        AdvManager.init(this);
        MessageManager.init();
    }
}
