package cn.sylarel.xinangou.lib.statistics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: each event is written to the log.
 */
public class AnalyticsManager {
    public static final String TAG = "Analytics";

    public static void onEvent(Context context, String event) {
        Log.i(TAG, event);
    }
}
