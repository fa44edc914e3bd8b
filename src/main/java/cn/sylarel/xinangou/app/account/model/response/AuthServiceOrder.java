/*
 * Read-only order details: an id, an amount, a service period and a description, all kept as
 * strings exactly as the JSON gives them, so amount is never parsed into a number here.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthServiceOrder {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("servicePeriod")
    private String servicePeriod;
    @SerializedName("desc")
    private String desc;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public String getDesc() {
        return desc;
    }
}
