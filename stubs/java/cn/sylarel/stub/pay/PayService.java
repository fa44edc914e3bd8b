// Stand-in for the payment service (billing), which can't be had here. It answers unpaid; only a
// test's own call to setPaid changes that.
package cn.sylarel.stub.pay;

import android.app.Activity;

/**
 * Takes a signed order and reports whether it was paid.
 */
public final class PayService {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean sPaid;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void pay(Activity activity, String orderId, String payWayId, String sign, Callback callback) {
        callback.onResult(sPaid);
    }
}
