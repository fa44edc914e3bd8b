package cn.sylarel.xinangou.app.account.model.response;

public class AuthServiceOrder {
    private String orderId;
    private String comboId;
    private String amount;
    private String servicePeriod;
    private String desc;

    public String getOrderId() { return orderId; }

    public String getComboId() { return comboId; }

    public String getAmount() { return amount; }

    public String getServicePeriod() { return servicePeriod; }

    public String getDesc() { return desc; }
}
