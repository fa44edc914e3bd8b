/*
 * Retrofit interface whose every call is a GET to the same path, told apart only by the query map
 * the caller builds; each returns an Observable of HttpResult with a typed payload. The path has
 * no leading slash, so Retrofit resolves it against the path of the base URL instead of the host
 * root.
 */
package cn.sylarel.xinangou.lib.base.http;

import cn.sylarel.xinangou.lib.base.model.response.AdvResponse;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.PaySignResponse;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;
import cn.sylarel.xinangou.lib.base.model.response.SoundSetting;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The base library's own calls; like the app's, they all go to "m/" and differ by API name.
 */
public interface BaseApiService {
    @GET("m/")
    Observable<HttpResult<AdvResponse>> getAdvList(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<Object>> track(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<ShareInfoResult>> getShareInfo(@QueryMap Map<String, Object> maps);

    /**
     * The shop id comes back as a bare string payload.
     */
    @GET("m/")
    Observable<HttpResult<String>> queryShopId(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<PayWayResponse>> getPayWayList(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<PaySignResponse>> getPaySigns(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<Integer>> getUnreadCount(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<SoundSetting>> getSoundSetting(@QueryMap Map<String, Object> maps);

    /**
     * The version payload is a raw string map instead of a model class, so callers read its keys
     * directly.
     */
    @GET("m/")
    Observable<HttpResult<Map<String, String>>> checkVersion(@QueryMap Map<String, Object> maps);
}
