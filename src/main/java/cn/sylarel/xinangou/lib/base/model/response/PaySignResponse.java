/*
 * Gson model of the answer to PayManager.getPaySigns: the order id and the signature string for
 * the payment.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

public class PaySignResponse {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("sign")
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }
}
