package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class ResetPasswordRequest implements IRequest {
    private String phone;
    private String verifyCode;
    private String password;

    public ResetPasswordRequest(String phone, String verifyCode, String password) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
