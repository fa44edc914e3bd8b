package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class ModifyNickNameRequest implements IRequest {
    private String nickname;

    public ModifyNickNameRequest(String nickname) {
        this.nickname = nickname;
    }
}
