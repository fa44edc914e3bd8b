// Stand-in for the outside router library, which can't be had here: the part of it that this app calls.
package com.lzh.nonview.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.module.RouteMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens registered "scheme://host" URLs: the route's activity starts with the URL's query
 * parameters as string extras. An unknown URL is reported in the log and opens nothing.
 */
public final class Router {
    public static final String TAG = "Router";
    private static final Map<String, RouteMap> ROUTES = new HashMap<>();

    public static void addRouteCreator(RouteCreator creator) {
        ROUTES.putAll(creator.createRouteRules());
    }

    public static boolean open(String url, Context context) {
        Uri uri = Uri.parse(url);
        RouteMap route = ROUTES.get(uri.getScheme() + "://" + uri.getAuthority());
        if (route == null) {
            Log.w(TAG, "no route for " + url);
            return false;
        }
        Intent intent = new Intent(context, route.getActivity());
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
