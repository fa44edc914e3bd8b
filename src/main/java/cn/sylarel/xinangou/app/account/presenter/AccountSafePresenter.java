/*
 * Carries out the account-security screen's requests: head-icon update, logout, WeChat binding and
 * WeChat unbinding. Each one is built as an operation-name parameter map, sent through ApiService,
 * unwrapped with HttpResultFunc and reported to the view. The head-icon, crop and logout steps
 * match AccountPresenter's. Binding and unbinding both request a user-info refresh from
 * AccountManager before telling the view. Every subscription goes to addSubscribe from
 * BasePresenter.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.app.Activity;
import android.net.Uri;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.app.account.model.request.ModifyPicRequest;
import cn.sylarel.xinangou.app.account.model.request.MyRequest;
import cn.sylarel.xinangou.app.account.model.request.WxLoginRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.FileManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import rx.Observable;

public class AccountSafePresenter extends BasePresenter<AccountSafeContract.View> implements AccountSafeContract.Presenter {
    /**
     * This empty request is used by unBindWechat. It has no fields, so the one instance is reused
     * for every call.
     */
    MyRequest mRequest= new MyRequest();
    /**
     * This Retrofit implementation is fetched once per presenter and used by all four requests.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void ModifyPic(ModifyPicRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updateHeadIcon", request);
        Observable<HttpResult<Object>> observable = mApiService.ModifyPic(params);
        // The scheduler transformer is applied, then HttpResultFunc unwraps the HttpResult, so
        // onNext gets the payload and every failure reaches onError.
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        AccountManager.getInstance().refreshUserInfo();
                        // The view gets the URL from the request, because the reply payload is
                        // ignored.
                        mView.getSuccess(request.getHeadIconNewUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage can be null, so the view may receive a null message.
                        mView.getFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void beginCrop(Activity activity, Uri source) {
        // A random UUID file name keeps each crop output separate in the cache image directory.
        File image = new File(FileManager.getInstance().getCacheImageDir(), UUID.randomUUID() + ".jpg");
        Uri uri = Uri.fromFile(image);
        // The output is limited to 800 by 800 pixels with a square aspect, and the crop result
        // returns to the given activity.
        Crop.of(source, uri).withMaxSize(800, 800).withAspect(1, 1).start(activity);
    }

    @Override
    public void outlog(LogoutRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.logout", request);
        Observable<HttpResult<Object>> observable = mApiService.UserLogout(params);
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // No user-info refresh happens on logout.
                        mView.getLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getFailed(e.getMessage());
                    }
                }));

    }

    @Override
    public void bindWechat(WxLoginRequest wechat) {
        // The WxLoginRequest supplies the request fields for the "mtop.user.appBindWechat"
        // operation.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.appBindWechat", wechat);
        Observable<HttpResult<Object>> observable = mApiService.BindWechat(params);
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // refreshUserInfo is called before getBindSuccess, so the refresh has
                        // started by the time the view reacts.
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getBindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void unBindWechat() {
        // MyRequest contributes no fields, so only the operation name "mtop.user.appUnbindWechat"
        // varies between calls.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.appUnbindWechat", mRequest);
        Observable<HttpResult<Object>> observable = mApiService.UnBindWechat(params);
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // Same order as binding: the refresh is requested first, then the view is
                        // told.
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getUnBindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure in the request or in unwrapping ends up here, and the view
                        // gets the message, which may be null.
                        mView.getFailed(e.getMessage());
                    }
                }));
    }
}
