/*
 * A login request whose send posts the phone number and the verification code to the phone-login
 * API; the rest of the flow comes from BaseLoginRequest.
 */
package cn.sylarel.xinangou.lib.base.manager.login;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.LoginResult;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Signs in with phone and the SMS code sent to it.
 */
public class ChapterLoginRequest extends BaseLoginRequest<LoginResult> {
    private final String mPhone;
    private final String mVerifyCode;

    public ChapterLoginRequest(String phone, String verifyCode) {
        mPhone = phone;
        mVerifyCode = verifyCode;
    }

    @Override
    protected Observable<HttpResult<LoginResult>> send(ApiService apiService) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("verifyCode", mVerifyCode);
        // Values go out as given; ParamsManager drops a null phone or code from the parameters.
        return apiService.UserLoginByPhone(ParamsManager.composeParams("mtop.user.loginByPhone", params));
    }
}
