/*
 * Lists the message categories, each pairing a numeric type code with a Chinese display name, with
 * ALL as code 0.
 */
package cn.sylarel.xinangou.app.account.model;

public enum MessageType {
    ALL(0, "所有"), MARKET(1, "市场公告"), ANTS_TEAM(2, "活动资讯"), SYSTEM(3, "系统通知"),
    FRAUD(4, "诈骗案例"), BUYER_NEWS(5, "采购资讯"), APP_NOTIFY(6, "APP通知"),
    TRADE(7, "交易相关"), YCB_SCHOOL(8, "西南购学堂"), TODO(9, "待办事项");

    /**
     * The codes run from 0 to 9 in declaration order, so each one also equals its constant's
     * ordinal().
     */
    private int type;
    private String typeName;

    MessageType(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
