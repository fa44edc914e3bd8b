/*
 * Runs the account screen's requests: head-icon update, logout and sex change. Each one builds a
 * parameter map from an operation name and the request, calls the matching ApiService method,
 * unwraps the HttpResult and reports to the view. Every subscription is handed to addSubscribe
 * from BasePresenter. Successful head-icon and sex updates call AccountManager.refreshUserInfo
 * before notifying the view, while logout only notifies it. beginCrop sends no request; it
 * launches a square image crop that writes into the cache image directory.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.app.Activity;
import android.net.Uri;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.app.account.model.request.ModifyPicRequest;
import cn.sylarel.xinangou.app.account.model.request.SexRequest;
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

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    /**
     * This single Retrofit implementation serves all three requests and is fetched once, when the
     * presenter is built.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void ModifyPic(ModifyPicRequest request) {
        // The operation name selects the server action, since every ApiService method posts to the
        // same path.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updateHeadIcon", request);
        Observable<HttpResult<Object>> observable = mApiService.ModifyPic(params);
        // The scheduler transformer is applied first. Then flatMap with HttpResultFunc replaces
        // each HttpResult with an Observable of its payload, so onNext receives the payload and
        // any failure along the chain reaches onError.
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // The refresh is requested before the view is told. The view receives the
                        // URL sent in the request, because the reply payload is ignored.
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getSuccess(request.getHeadIconNewUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage can return null, so the view may receive a null
                        // message.
                        mView.getFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void beginCrop(Activity activity, Uri source) {
        // A random UUID name gives each crop its own file in the cache image directory, so an
        // earlier crop is not overwritten.
        File image = new File(FileManager.getInstance().getCacheImageDir(), UUID.randomUUID() + ".jpg");
        Uri uri = Uri.fromFile(image);
        // The output is capped at 800 by 800 pixels with a 1:1 aspect. start launches the crop
        // activity from the given activity, which receives the result.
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
                        // Unlike the other two requests, logout does not call refreshUserInfo.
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
    public void ModifySex(SexRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updateSex", request);
        Observable<HttpResult<Object>> observable = mApiService.ModifySex(params);
        addSubscribe(observable
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        AccountManager.getInstance().refreshUserInfo();
                        // The view gets the sex value taken from the request, after the user-info
                        // refresh has been requested.
                        mView.getSexSuccess(request.getSex());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getFailed(e.getMessage());
                    }
                }));
    }
}
