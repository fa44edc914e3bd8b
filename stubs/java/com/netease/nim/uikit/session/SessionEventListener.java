// Stand-in for the outside IM UI kit, which can't be had here: the session listener that a host app sets.
package com.netease.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a chat screen tells its host: a tap or long press on a message's avatar.
 */
public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
