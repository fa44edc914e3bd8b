/*
 * newInstance stores the ShareInfo in the fragment arguments, and onCreateDialog reads it back to
 * build a two-button AlertDialog. Its positive button sends the title, text and link as a
 * plain-text ACTION_SEND through a chooser.
 */
package cn.sylarel.xinangou.lib.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Shows a share's title, text and link; its share button hands them to the system share sheet.
 */
public class ShareBottomDialog extends DialogFragment {
    private static final String KEY_SHARE_INFO = "share_info";

    /**
     * Arguments survive fragment re-creation, so the dialog can be rebuilt after a configuration
     * change; this is why ShareInfo has to be Serializable.
     */
    public static ShareBottomDialog newInstance(ShareInfo shareInfo) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_INFO, shareInfo);
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "share");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ShareInfo info = (ShareInfo) getArguments().getSerializable(KEY_SHARE_INFO);
        return new AlertDialog.Builder(getActivity())
                .setTitle(info.getTitle())
                .setMessage(info.getText() + "\n" + info.getTitleUrl())
                .setNegativeButton("取消", null)
                .setPositiveButton("分享", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        Intent send = new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_SUBJECT, info.getTitle())
                                .putExtra(Intent.EXTRA_TEXT, info.getText() + " " + info.getTitleUrl());
                        // The chooser lists the apps that accept plain text and uses the share
                        // title as its heading.
                        startActivity(Intent.createChooser(send, info.getTitle()));
                    }
                })
                .create();
    }
}
