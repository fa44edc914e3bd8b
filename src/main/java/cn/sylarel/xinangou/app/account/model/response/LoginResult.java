package cn.sylarel.xinangou.app.account.model.response;

public class LoginResult {
    private String token;

    public String getToken() { return token; }
}
