/*
 * Answers two shop questions for the signed-in user: whether a shop exists, from the cached
 * account info with no network call, and what the shop id is, by asking the server.
 */
package cn.sylarel.xinangou.lib.base.manager;

import android.text.TextUtils;

import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;

import java.util.HashMap;

import rx.Observable;

/**
 * The signed-in user's shop.
 */
public class ShopManager {
    private static final ShopManager INSTANCE = new ShopManager();

    public static ShopManager getInstance() {
        return INSTANCE;
    }

    /**
     * False when signed out or when the cached shopId is null or empty. The answer can lag behind
     * the server until AccountManager refreshes the user.
     */
    public boolean checkShopExists() {
        MyResponse user = AccountManager.getInstance().getUserInfo();
        return user != null && !TextUtils.isEmpty(user.getShopId());
    }

    /**
     * Emits the user's shop id, "" when the user has none.
     */
    public Observable<String> queryShopId() {
        // No schedulers are applied, so the caller chooses the threads.
        return HttpClientManager.getInstance().getApiService(BaseApiService.class)
                .queryShopId(ParamsManager.composeParams("mtop.shop.queryShopId", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<String>());
    }
}
