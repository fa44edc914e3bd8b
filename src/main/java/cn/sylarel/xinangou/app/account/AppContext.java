package cn.sylarel.xinangou.app.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sylarel.xinangou.app.account.activity.AccountActivity;
import cn.sylarel.xinangou.app.account.activity.AuthPayActivity;
import cn.sylarel.xinangou.app.account.activity.ChangePhoneReadyActivity;
import cn.sylarel.xinangou.app.account.activity.LoginActivity;
import cn.sylarel.xinangou.app.account.activity.MessageActivity;
import cn.sylarel.xinangou.app.account.activity.MessageListActivity;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.UserIMInfo;
import cn.sylarel.xinangou.lib.base.BaseApplication;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.utils.Routers;
import cn.sylarel.xinangou.lib.base.views.ProgressDialog;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.module.RouteMap;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class AppContext extends BaseApplication {

    @Override
    public void onCreate() {
        // Application.onCreate runs once per process, so the route table and session listener
        // below are each registered once per process.
        super.onCreate();

        // 路由注册
        initRouter();
        initUIKitSession();
    }

    private void initRouter() {
        Router.addRouteCreator(new RouteCreator() {
            @Override
            public Map<String, RouteMap> createRouteRules() {
                // Each key is a full URI string and each RouteMap names the activity launched for
                // it, so a new screen needs one more entry here.
                Map<String, RouteMap> map = new HashMap<>();
                map.put("sylarel://userLogin",
                        new RouteMap(LoginActivity.class));
                map.put("sylarel://messageList",
                        new RouteMap(MessageListActivity.class));
                map.put("sylarel://messageCategory",
                        new RouteMap(MessageActivity.class));
                map.put("sylarel://account",
                        new RouteMap(AccountActivity.class));
                map.put("sylarel://changePhone",
                        new RouteMap(ChangePhoneReadyActivity.class));
                map.put("sylarel://authPay",
                        new RouteMap(AuthPayActivity.class));
                return map;
            }
        });
    }

    private void initUIKitSession() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage imMessage) {
                // The sender's account id from the tapped message becomes the "id" parameter of
                // the profile lookup.
                getUserInfo(context, imMessage.getFromAccount());
            }

            // Long-pressing an avatar has no effect.
            @Override
            public void onAvatarLongClicked(Context context, IMMessage imMessage) {

            }
        });
    }

    // 获取个人详情
    private void getUserInfo(final Context context, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 3);
        // The returned map replaces the local params, so the request sends the composed map built
        // around the API name rather than the raw id and type pair.
        params = ParamsManager.composeParams("mtop.im.getChatUserIMInfo", params);
        final ProgressDialog dialog;
        // A dialog needs an Activity window, so other contexts get no dialog and the later dismiss
        // calls must check for null.
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中");
            dialog.show();
        } else {
            dialog = null;
        }
        ApiService apiService = HttpClientManager.getInstance().getApiService(ApiService.class);
        // The raw result is unwrapped by HttpResultFunc, moved onto the schedulers from
        // applyIoSchedulers, and reduced to its URL string before reaching the subscriber.
        apiService.getChatIMUser(params)
                .flatMap(new HttpResultFunc<UserIMInfo>())
                .compose(SchedulersCompat.<UserIMInfo>applyIoSchedulers())
                .map(new Func1<UserIMInfo, String>() {
                    @Override
                    public String call(UserIMInfo userIMInfo) {
                        // A missing body maps to a null URL instead of throwing, and onNext then
                        // skips it.
                        return userIMInfo != null ? userIMInfo.getUrl() : null;
                    }
                })
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Logger.d("获取到个人详情h5");
                        // A null or empty URL opens nothing, but the dialog is still closed when
                        // the stream completes.
                        if (!TextUtils.isEmpty(s)) {
                            Routers.open(s, context);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // An Rx stream ends with either onCompleted or onError, so the dialog is
                        // dismissed in both to avoid leaving it on screen.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }
}
