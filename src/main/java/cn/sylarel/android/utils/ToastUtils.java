/*
 * Shows a short toast unless the text is null or empty, and uses the application context.
 */
package cn.sylarel.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
