/*
 * Declares the Retrofit endpoints the account module calls, each returning an rx Observable of
 * HttpResult that wraps the typed payload. Every method targets the same relative path "m/", so
 * the calls differ only in HTTP method and in the map the caller passes. The presenters build that
 * map with ParamsManager.composeParams from an operation name such as "mtop.user.logout" and a
 * request object. Form-encoded POSTs send the map as body fields, and GETs send it as query
 * parameters. Presenters get an implementation from HttpClientManager, unwrap the HttpResult with
 * HttpResultFunc, and subscribe; no request is made until that subscription.
 */
package cn.sylarel.xinangou.app.account.http;

import cn.sylarel.xinangou.app.account.international.SortModel;
import cn.sylarel.xinangou.app.account.model.response.AuthResult;
import cn.sylarel.xinangou.app.account.model.response.AuthServiceOrder;
import cn.sylarel.xinangou.app.account.model.response.DuibaUrl;
import cn.sylarel.xinangou.app.account.model.response.LoginResult;
import cn.sylarel.xinangou.app.account.model.response.Message;
import cn.sylarel.xinangou.app.account.model.response.MessageResponse;
import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.app.account.model.response.ServiceUrl;
import cn.sylarel.xinangou.app.account.model.response.UserIMInfo;
import cn.sylarel.xinangou.app.account.model.response.WxLoginResponse;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;
import cn.sylarel.xinangou.lib.base.model.response.PageData;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    /**
     * WxLoginResponse extends LoginResult, so a WeChat login reply carries these same fields plus
     * needBindPhone and unionid.
     */
    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<LoginResult>> UserLogin(@FieldMap Map<String, Object> maps);



    /**
     * AccountSafePresenter.bindWechat calls this with the operation name
     * "mtop.user.appBindWechat". The payload is typed Object because the caller only reacts to
     * success or failure.
     */
    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> BindWechat(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<LoginResult>> UserLoginByPhone(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<WxLoginResponse>> UserLoginByWechat(@FieldMap Map<String, Object>
                                                                      maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> WechatBindPhone(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> UserRegister(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> UserPasswordReset(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> UserPasswordSet(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> UserLogout(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> ModifyName(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> ModifyPwd(@FieldMap Map<String, Object> maps);

    /**
     * AccountPresenter and AccountSafePresenter both call this with "mtop.user.updateHeadIcon" and
     * a ModifyPicRequest that holds headIconNewUrl.
     */
    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> ModifyPic(@FieldMap Map<String, Object> maps);

    /**
     * AccountSafePresenter.unBindWechat calls this with an empty MyRequest and the operation name
     * "mtop.user.appUnbindWechat".
     */
    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> UnBindWechat(@FieldMap Map<String, Object>
                                                        maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> ModifySex(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> changePhone(@FieldMap Map<String, Object> maps);

    /**
     * Unlike the POST methods, the GET methods put every map entry into the query string, so the
     * values travel in the URL.
     */
    @GET("m/")
    Observable<HttpResult<MyResponse>> getMyInformation(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<ServiceUrl>> getServiceUrl(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<QualityServiceResponse>> getQualityService(@QueryMap Map<String,
            Object> maps);

    @GET("m/")
    Observable<HttpResult<DuibaUrl>> getDuibaUrl(@QueryMap Map<String,
            Object> maps);

    /**
     * Each SortModel carries an alpha string, which PinyinComparator orders.
     */
    @GET("m/")
    Observable<HttpResult<List<SortModel>>> getNationalData(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<Object>> getVerificationCode(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<Object>> checkVerificationCode(@QueryMap Map<String, Object> maps);

    /**
     * 获取认证结果
     */
    @GET("m/")
    Observable<HttpResult<AuthResult>> getAuthResult(@QueryMap Map<String, Object> maps);

    /**
     * The reply holds two MessageCategory lists, grid and list.
     */
    @GET("m/")
    Observable<HttpResult<MessageResponse>> queryMessageCategory(@QueryMap Map<String, Object> maps);

    /**
     * The messages come wrapped in PageData rather than as a bare list.
     */
    @GET("m/")
    Observable<HttpResult<PageData<Message>>> queryMessageList(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> markMessageRead(@FieldMap Map<String, Object> maps);

    /**
     * 设置消息免打扰
     */
    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> updateSoundSetting(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("m/")
    Observable<HttpResult<Object>> flushSubscribe(@FieldMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<AuthServiceOrder>> getAuthServiceOrderInfo(@QueryMap Map<String, Object> maps);

    @GET("m/")
    Observable<HttpResult<UserIMInfo>> getChatIMUser(@QueryMap Map<String, Object> maps);
}
