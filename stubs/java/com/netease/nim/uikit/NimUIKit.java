// Stand-in for the outside IM UI kit, which can't be had here: the session listener that a host app sets.
package com.netease.nim.uikit;

import com.netease.nim.uikit.session.SessionEventListener;

/**
 * Holds the host's session listener; the chat screens (not part of this stand-in) fire it.
 */
public final class NimUIKit {
    private static SessionEventListener sSessionListener;

    public static void setSessionListener(SessionEventListener listener) {
        sSessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sSessionListener;
    }
}
