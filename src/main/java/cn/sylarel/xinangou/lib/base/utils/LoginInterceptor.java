/*
 * Gates an activity start on AccountManager's login state; when signed out, the intent is dropped
 * rather than kept, and only the login screen opens.
 */
package cn.sylarel.xinangou.lib.base.utils;

import android.app.Activity;
import android.content.Intent;

import cn.sylarel.xinangou.lib.base.manager.AccountManager;

/**
 * Starts the intent when signed in, else opens login.
 */
public class LoginInterceptor {
    public static void interceptor(Activity activity, Intent intent) {
        if (AccountManager.getInstance().isLogin()) {
            activity.startActivity(intent);
        } else {
            AccountManager.getInstance().gotoLogin(activity);
        }
    }
}
