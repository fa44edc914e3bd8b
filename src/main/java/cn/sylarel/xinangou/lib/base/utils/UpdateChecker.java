/*
 * Builder decides whether the up-to-date tip is shown, then checkVersion sends one request with no
 * parameters of its own and handles the reply map in onNext. The map's versionName is compared
 * part by part with the installed version name. When it is newer, a toast names it and the map's
 * url goes to Routers.open; otherwise the tip toast appears only when enabled.
 */
package cn.sylarel.xinangou.lib.base.utils;

import android.content.Context;

import cn.sylarel.android.utils.PackageUtils;
import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.lib.base.BaseApplication;
import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend for the newest version; a newer one than the installed version is offered with
 * its download page, and with tips on the user also hears that the installed one is current.
 */
public class UpdateChecker {
    private final boolean mShowTips;

    private UpdateChecker(Builder builder) {
        mShowTips = builder.mShowTips;
    }

    public void checkVersion() {
        // The application context is used, so the check needs no live screen; Routers adds
        // FLAG_ACTIVITY_NEW_TASK for it when opening the url.
        final Context context = BaseApplication.getContext();
        HttpClientManager.getInstance().getApiService(BaseApiService.class)
                .checkVersion(ParamsManager.composeParams("mtop.app.checkVersion", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<Map<String, String>>())
                .compose(SchedulersCompat.<Map<String, String>>applyIoSchedulers())
                .subscribe(new BaseSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> version) {
                        String latest = version.get("versionName");
                        if (isNewer(latest, PackageUtils.getVersionName(context))) {
                            ToastUtils.showShortToast(context, "发现新版本 " + latest);
                            Routers.open(version.get("url"), context);
                        } else if (mShowTips) {
                            ToastUtils.showShortToast(context, "当前已是最新版本");
                        }
                    }
                });
    }

    /**
     * Parts are compared as integers, and missing parts count as 0: 1.2.10 against 1.2.9 gives
     * true at 10 > 9, while 1.2 against 1.2.0 gives false. A non-numeric part such as 1.0-beta
     * makes Integer.parseInt throw.
     */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    public static class Builder {
        /**
         * Defaults to false, so a checker built without setShowTips stays silent when no update
         * exists.
         */
        private boolean mShowTips;

        public Builder setShowTips(boolean showTips) {
            mShowTips = showTips;
            return this;
        }

        public UpdateChecker create() {
            return new UpdateChecker(this);
        }
    }
}
