package cn.sylarel.xinangou.app.account.model.response;

public class MessageCategory {
    private int type;
    private String name;
    private String icon;
    private String content;
    private String time;
    private int unreadCount;
    private int layoutType;

    public int getType() { return type; }

    public String getName() { return name; }

    public String getIcon() { return icon; }

    public String getContent() { return content; }

    public String getTime() { return time; }

    public int getUnreadCount() { return unreadCount; }

    public int getLayoutType() { return layoutType; }

    public void setLayoutType(int layoutType) { this.layoutType = layoutType; }
}
