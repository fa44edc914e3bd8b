/*
 * Gson model of the user info. AccountManager stores it as JSON in preferences and reads userType
 * to pick the account type, and ShopManager reads shopId. Absent boolean and int fields keep their
 * defaults of false and 0.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

public class MyResponse {
    @SerializedName("phone")
    private String phone;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headIcon")
    private String headIcon;
    @SerializedName("sex")
    private String sex;
    @SerializedName("authStatus")
    private boolean authStatus;
    @SerializedName("score")
    private int score;
    @SerializedName("scoreUrl")
    private String scoreUrl;
    @SerializedName("needPassword")
    private boolean needPassword;
    @SerializedName("wechatBind")
    private boolean wechatBind;
    /**
     * AccountManager maps 1 to supplier, 2 to purchasing, and anything else, including the default
     * 0, to visitor.
     */
    @SerializedName("userType")
    private int userType;
    /**
     * ShopManager.checkShopExists treats a null or empty value as no shop.
     */
    @SerializedName("shopId")
    private String shopId;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getSex() {
        return sex;
    }

    public boolean getAuthStatus() {
        return authStatus;
    }

    public int getScore() {
        return score;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public boolean getNeedPassword() {
        return needPassword;
    }

    /**
     * Changes only this object; AccountManager's preference keeps the old JSON until set is called
     * with it again.
     */
    public void setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
    }

    public boolean getWechatBind() {
        return wechatBind;
    }

    public int getUserType() {
        return userType;
    }

    public String getShopId() {
        return shopId;
    }
}
