package cn.sylarel.xinangou.lib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sylarel.xinangou.lib.base.activity.WebActivity;

import com.lzh.nonview.router.Router;

/**
 * Opens a URL: http(s) pages in the in-app web page, every other URL through the router's routes.
 * An empty URL opens nothing.
 */
public class Routers {

    public static void open(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWeb(url, context, null);
        } else {
            Router.open(url, context);
        }
    }

    public static void openH5(String url, Activity activity, String title) {
        if (!TextUtils.isEmpty(url)) {
            openWeb(url, activity, title);
        }
    }

    private static void openWeb(String url, Context context, String title) {
        Intent intent = new Intent(context, WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, url)
                .putExtra(WebActivity.EXTRA_TITLE, title);
        // A non-Activity context, such as the Application, cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
