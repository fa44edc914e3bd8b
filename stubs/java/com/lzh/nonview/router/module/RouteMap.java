// Stand-in for the outside router library, which can't be had here: the part of it that this app calls.
package com.lzh.nonview.router.module;

import android.app.Activity;

/**
 * One route: the activity that its URL opens.
 */
public class RouteMap {
    private final Class<? extends Activity> mActivity;

    public RouteMap(Class<? extends Activity> activity) {
        mActivity = activity;
    }

    public Class<? extends Activity> getActivity() {
        return mActivity;
    }
}
