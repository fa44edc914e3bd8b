/*
 * Drives the account page; each public method sends one request and passes its result to one view
 * method. getAuthStatus, getDuibaAutoLoginUrl and getServiceMgrUrl follow one pattern: show the
 * progress dialog, fetch a URL, forward it only when non-empty, and close the dialog on completion
 * or error. getShareImage picks an advert position from the account role, stores the result in
 * AdvManager, and then tells the view to show the image. getQualityService and flushSubscribe
 * unwrap the HttpResult before applying the scheduler transformer, the reverse of the order used
 * by the other requests.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.sylarel.android.utils.PackageUtils;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.AuthResult;
import cn.sylarel.xinangou.app.account.model.response.DuibaUrl;
import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.app.account.model.response.ServiceUrl;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.enums.AccountType;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.AdvManager;
import cn.sylarel.xinangou.lib.base.manager.ShareManager;
import cn.sylarel.xinangou.lib.base.model.response.AdvResponse;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;

import java.util.HashMap;
import java.util.Map;

public class MyPresenter extends BasePresenter<MyContract.View> implements
        MyContract.Presenter {
    private static final String KEY_CHANGE_ACCOUNT_FIRST = "change_account_flag";
    /**
     * Advert position passed to queryAdvList. It is 0 until the first getShareImage call, then
     * 2004 for purchasing and 1004 for supplier; for any other role it keeps its previous value,
     * which is 0 if never set.
     */
    int adv_share = 0;
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void getVersionName(Context ctx) {
        // The application context is passed for the version lookup instead of the caller's
        // context.
        String versionName = PackageUtils.getVersionName(ctx.getApplicationContext());
        mView.showVersionName(versionName);
    }

    @Override
    public void getShareInfo() {
        // No onError override, so a failure gets only BaseSubscriber's handling and no dialog
        // appears.
        addSubscribe(ShareManager.getInstance().getShareInfo(24).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ShareInfoResult>() {
            @Override
            public void onNext(ShareInfoResult shareInfoResult) {
                mView.showShareDialog(shareInfoResult);
            }
        }));
    }

    @Override
    public void getShareImage() {
        AccountType type = AccountManager.getInstance().getCurrentAccountType();
        if (type == AccountType.PURCHASING){
            adv_share = 2004;
        } else if (type == AccountType.SUPPLIER){
            adv_share = 1004;
        }
        addSubscribe(AdvManager.getInstance().queryAdvList(adv_share).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<AdvResponse>() {
            @Override
            public void onNext(AdvResponse advResponse) {
                // A null response, null items or an empty list all count as no share image.
                // showImage is called in both cases and takes no argument, so the outcome reaches
                // the view only through what AdvManager saved.
                if (null == advResponse || advResponse.getItems() == null || advResponse.getItems().isEmpty()) {
                    AdvManager.getInstance().saveNoShare();
                } else {
                    AdvManager.getInstance().saveShare(advResponse);
                }
                mView.showImage();
            }

            // Overridden empty without calling super, so a failure skips BaseSubscriber's
            // handling, saves nothing and never calls showImage.
            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    @Override
    public void getAuthStatus() {
        // The dialog is closed by onCompleted or onError; a response without a usable URL still
        // closes it.
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // The params map is empty, so the request carries only what composeParams adds for the API
        // name.
        params = ParamsManager.composeParams("mtop.user.getMarketQualiInfo", params);
        addSubscribe(mApiService.getAuthResult(params)
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<AuthResult>() {
                    @Override
                    public void onNext(AuthResult authResult) {
                        // A null result or empty URL opens nothing; the user sees only the dialog
                        // close.
                        if (null != authResult && !TextUtils.isEmpty(authResult.getUrl())) {
                            mView.showAuthUrl(authResult.getUrl());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissProgressDialog();
                    }
                })
        );
    }

    @Override
    public void getDuibaAutoLoginUrl() {
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params = ParamsManager.composeParams("mtop.user.getDuibaAutoLoginUrl", params);
        // Same pattern as getAuthStatus, with the URL sent to gotoDuiba.
        addSubscribe(mApiService.getDuibaUrl(params)
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<DuibaUrl>() {
                    @Override
                    public void onNext(DuibaUrl authResult) {
                        if (null != authResult && !TextUtils.isEmpty(authResult.getUrl())) {
                            mView.gotoDuiba(authResult.getUrl());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissProgressDialog();
                    }
                })
        );
    }

    @Override
    public void getServiceMgrUrl() {
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params = ParamsManager.composeParams("mtop.user.getServiceMgrUrl", params);
        // Same pattern as getAuthStatus, with the URL sent to gotoService.
        addSubscribe(mApiService.getServiceUrl(params)
                .compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<ServiceUrl>() {
                    @Override
                    public void onNext(ServiceUrl authResult) {
                        if (null != authResult && !TextUtils.isEmpty(authResult.getUrl())) {
                            mView.gotoService(authResult.getUrl());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissProgressDialog();
                    }
                })
        );
    }

    @Override
    public void getQualityService() {
        Map<String, Object> params = new HashMap<>();
        params.put("factor", 4);
        params = ParamsManager.composeParams("mtop.shop.store.shopHome", params);
        // No progress dialog and no onError override; on failure the view receives nothing.
        addSubscribe(mApiService.getQualityService(params)
                .flatMap(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<QualityServiceResponse>() {
                    @Override
                    public void onNext(QualityServiceResponse qualityServiceResponse) {
                        mView.showQualityService(qualityServiceResponse);
                    }
                }));
    }

    @Override
    public void flushSubscribe(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params = ParamsManager.composeParams("mtop.shop.store.flushSubscribe", params);
        // Success is ignored and the view gets no callback, so any change on screen after
        // subscribing must come from elsewhere.
        addSubscribe(mApiService.flushSubscribe(params)
                .flatMap(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                }));
    }

}
