/*
 * Fetches the share content of a share type as an unsubscribed Observable with no schedulers
 * applied, so the caller picks the threads. HttpResultFunc unwraps the response data.
 */
package cn.sylarel.xinangou.lib.base.manager;

import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * The share content of one share type.
     */
    public Observable<ShareInfoResult> getShareInfo(int type) {
        Map<String, Object> params = new HashMap<>();
        // The type stays an Integer, since ParamsManager passes map values through unconverted.
        params.put("type", type);
        return HttpClientManager.getInstance().getApiService(BaseApiService.class)
                .getShareInfo(ParamsManager.composeParams("mtop.app.getShareInfo", params))
                .flatMap(new HttpResultFunc<ShareInfoResult>());
    }
}
