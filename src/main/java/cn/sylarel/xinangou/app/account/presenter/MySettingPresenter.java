/*
 * Drives the settings screen: it reads the app version name, starts an update check, fetches share
 * data and sends the logout request. The two network calls build an Rx chain, pass it through the
 * SchedulersCompat transformer and deliver results to mView. Each hands its subscription to
 * addSubscribe, so BasePresenter holds it. Logout shows a progress dialog first and relies on
 * onError or onCompleted to dismiss it.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.content.Context;

import cn.sylarel.android.utils.PackageUtils;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.ShareManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;
import cn.sylarel.xinangou.lib.base.utils.UpdateChecker;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class MySettingPresenter extends BasePresenter<MySettingContract.View>
        implements MySettingContract.Presenter {

    /**
     * One service instance per presenter, taken from the shared HttpClientManager when the
     * presenter is constructed; only outlog uses it here.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void checkVersion() {
        UpdateChecker.Builder builder = new UpdateChecker.Builder();
        builder.setShowTips(true);
        builder.create().checkVersion();
    }

    @Override
    public void getVersionName(Context context) {
        // Reads the version through the application context obtained from the caller's context, so
        // context must be non-null.
        String versionName = PackageUtils.getVersionName(context.getApplicationContext());
        mView.showVersionName(versionName);
    }

    @Override
    public void getShareInfo() {
        // The argument 24 is passed to ShareManager unchanged. Only onNext is overridden, so
        // failures go to BaseSubscriber's own handling and the view is not told.
        addSubscribe(ShareManager.getInstance().getShareInfo(24).compose(SchedulersCompat.<ShareInfoResult>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ShareInfoResult>() {
                    @Override
                    public void onNext(ShareInfoResult data) {
                        mView.showShareDialog(data);
                    }
                }));
    }

    @Override
    public void outlog(LogoutRequest beanRequest) {
        // The dialog is shown before the request is built and is dismissed in onError or
        // onCompleted, not in onNext. A successful logout therefore notifies the view while the
        // dialog is still showing.
        mView.showProgressDialog();
        Map<String, Object> params = ParamsManager.composeParams(
                "mtop.user.logout", beanRequest);
        Observable<HttpResult<Object>> outlog = mApiService.UserLogout(params);

        Subscription subscription = outlog.compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<Object>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.getLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissProgressDialog();
                    }
                });
        addSubscribe(subscription);
    }
}
