/*
 * A login request whose send posts the phone number and password to the password-login API; the
 * token and user-info steps come from BaseLoginRequest.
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
 * Signs in with phone and password.
 */
public class PasswordLoginRequest extends BaseLoginRequest<LoginResult> {
    private final String mPhone;
    private final String mPassword;

    public PasswordLoginRequest(String phone, String password) {
        mPhone = phone;
        mPassword = password;
    }

    @Override
    protected Observable<HttpResult<LoginResult>> send(ApiService apiService) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("password", mPassword);
        // ParamsManager leaves a null phone or password out of the parameters instead of sending
        // it.
        return apiService.UserLogin(ParamsManager.composeParams("mtop.user.login", params));
    }
}
