package cn.sylarel.xinangou.app.account.model.response;

public class UserIMInfo {
    private String url;

    public String getUrl() { return url; }
}
