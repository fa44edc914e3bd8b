package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class CheckVerificationCodeRequest implements IRequest {
    private String phone;
    private String verifyCode;

    public CheckVerificationCodeRequest(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
