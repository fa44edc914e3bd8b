// Stand-in for the outside router library, which can't be had here: the part of it that this app calls.
package com.lzh.nonview.router.module;

import java.util.Map;

/**
 * Gives the router its rules: URL ("scheme://host") to route.
 */
public interface RouteCreator {
    Map<String, RouteMap> createRouteRules();
}
