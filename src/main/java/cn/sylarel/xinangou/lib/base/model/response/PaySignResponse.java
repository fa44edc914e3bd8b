package cn.sylarel.xinangou.lib.base.model.response;

public class PaySignResponse {
    private String orderId;
    private String payWayId;
    private String sign;

    public String getOrderId() { return orderId; }

    public String getPayWayId() { return payWayId; }

    public String getSign() { return sign; }
}
