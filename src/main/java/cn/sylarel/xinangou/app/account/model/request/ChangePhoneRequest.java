package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class ChangePhoneRequest implements IRequest {
    private String phone;
    private String verifyCode;

    public ChangePhoneRequest(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
