package cn.sylarel.xinangou.lib.base.model.response;

public class MyResponse {
    private String userId;
    private String phone;
    private String nickname;
    private String headIcon;
    private String sex;
    private boolean authStatus;
    private int score;
    private String scoreUrl;
    private boolean needPassword;
    private boolean wechatBind;
    private int userType;
    private String shopId;

    public String getUserId() { return userId; }

    public String getPhone() { return phone; }

    public String getNickname() { return nickname; }

    public String getHeadIcon() { return headIcon; }

    public String getSex() { return sex; }

    public boolean getAuthStatus() { return authStatus; }

    public int getScore() { return score; }

    public String getScoreUrl() { return scoreUrl; }

    public boolean getNeedPassword() { return needPassword; }

    public void setNeedPassword(boolean needPassword) { this.needPassword = needPassword; }

    public boolean getWechatBind() { return wechatBind; }

    public int getUserType() { return userType; }

    public String getShopId() { return shopId; }
}
