package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class WxLoginRequest implements IRequest {
    private String code;

    public WxLoginRequest(String code) {
        this.code = code;
    }
}
