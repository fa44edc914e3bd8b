package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class WechatBindRequest implements IRequest {
    private String unionidUUID;
    private String phone;
    private String verifyCode;
    private String nickname;
    private String password;
    private String inviteCode;

    public WechatBindRequest(String unionidUUID, String phone, String verifyCode, String nickname, String password, String inviteCode) {
        this.unionidUUID = unionidUUID;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
        this.password = password;
        this.inviteCode = inviteCode;
    }
}
