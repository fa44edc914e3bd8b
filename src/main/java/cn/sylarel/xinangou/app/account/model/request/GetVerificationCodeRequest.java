package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class GetVerificationCodeRequest implements IRequest {
    private String phone;

    public GetVerificationCodeRequest(String phone) {
        this.phone = phone;
    }
}
