package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class SetPasswordRequest implements IRequest {
    private String password;

    public SetPasswordRequest(String password) {
        this.password = password;
    }
}
