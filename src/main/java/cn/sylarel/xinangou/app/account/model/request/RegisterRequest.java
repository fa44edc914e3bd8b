package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class RegisterRequest implements IRequest {
    private String phone;
    private String verifyCode;
    private String nickname;
    private String password;
    private String inviteCode;

    public RegisterRequest(String phone, String verifyCode, String nickname, String password, String inviteCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
        this.password = password;
        this.inviteCode = inviteCode;
    }

    public String getPhone() { return phone; }

    public String getPassword() { return password; }
}
