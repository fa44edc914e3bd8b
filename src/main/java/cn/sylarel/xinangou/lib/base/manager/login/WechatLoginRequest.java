package cn.sylarel.xinangou.lib.base.manager.login;

import android.content.Context;
import android.content.Intent;

import cn.sylarel.xinangou.app.account.activity.BindPhoneActivity;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.WxLoginResponse;
import cn.sylarel.xinangou.lib.base.BaseApplication;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Signs in with the auth code of a WeChat sign-in. When no account is bound to that WeChat user
 * yet, the phone binding screen opens with the answer's unionid and finishes the sign-in.
 */
public class WechatLoginRequest extends BaseLoginRequest<WxLoginResponse> {
    private final String mCode;

    public WechatLoginRequest(String code) {
        mCode = code;
    }

    @Override
    protected Observable<HttpResult<WxLoginResponse>> send(ApiService apiService) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", mCode);
        return apiService.UserLoginByWechat(ParamsManager.composeParams("mtop.user.wechatLogin", params));
    }

    @Override
    protected void onLoginResult(WxLoginResponse result, LoginCallback callback) {
        if (Boolean.TRUE.equals(result.getNeedBindPhone())) {
            Context context = BaseApplication.getContext();
            context.startActivity(new Intent(context, BindPhoneActivity.class)
                    .putExtra(BindPhoneActivity.EXTRA_UNIONID, result.getUnionid())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            callback.loginSuccess();
            return;
        }
        super.onLoginResult(result, callback);
    }
}
