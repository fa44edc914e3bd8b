package cn.sylarel.xinangou.lib.base.views;

import android.content.Context;

/**
 * The app's progress dialog (platform dialog; setMessage/show/dismiss are inherited).
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
