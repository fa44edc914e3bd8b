/*
 * One category of messages: its type number, name, icon, latest content and time, and an unread
 * count, all filled by Gson from JSON. When the JSON omits an int key, type, unreadCount or
 * layoutType stays at zero.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class MessageCategory {
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("unreadCount")
    private int unreadCount;
    @SerializedName("layoutType")
    private int layoutType;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * layoutType is the only field with a setter, so it alone can be changed after Gson has filled
     * the object.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
