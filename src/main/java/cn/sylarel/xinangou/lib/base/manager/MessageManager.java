/*
 * Tracks the unread message count and is its own java.util.Observable. refreshMessageCount fetches
 * the count, stores it and notifies observers with the new Integer on the main thread. Observers
 * register through the inherited addObserver, and init must run before getInstance is used.
 */
package cn.sylarel.xinangou.lib.base.manager;

import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;

import java.util.HashMap;
import java.util.Observer;

/**
 * The unread message count; its observers hear each new count.
 */
public class MessageManager extends java.util.Observable {
    private static MessageManager sInstance;
    /**
     * Stays 0 until the first successful refresh; logout does not reset it.
     */
    private int mUnreadCount;

    public static void init() {
        sInstance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return sInstance;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void refreshMessageCount() {
        // When signed out, no request is sent and the stored count stays as it was.
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        HttpClientManager.getInstance().getApiService(BaseApiService.class)
                .getUnreadCount(ParamsManager.composeParams("mtop.mc.getUnreadCount", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<Integer>())
                .compose(SchedulersCompat.<Integer>applyIoSchedulers())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // A null count is stored as 0. setChanged must come first, or
                        // notifyObservers does nothing.
                        mUnreadCount = count == null ? 0 : count;
                        setChanged();
                        notifyObservers(mUnreadCount);
                    }
                });
    }

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }
}
