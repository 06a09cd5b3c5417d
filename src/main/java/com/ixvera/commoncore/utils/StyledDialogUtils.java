/*
 * Keeps one shared, non-cancellable progress dialog for the whole app. loading shows it for a
 * context, and dismissLoading closes it. BaseOkHttpClient's enqueue also calls dismissLoading when
 * a request ends.
 */
package com.ixvera.commoncore.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的加载框，在主线程调用。
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();
    private ProgressDialog mDialog;
    /**
     * The context the current dialog was created for. It is compared by identity so a second
     * dialog is not stacked on the same screen.
     */
    private Context mContext;

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    public void loading(final Context context) {
        // A repeat call for the same context while the dialog is showing does nothing, so
        // overlapping loads share one dialog.
        if (mDialog != null && mContext == context && mDialog.isShowing()) {
            return;
        }
        // A dialog left over from another context is closed first, so at most one exists at a
        // time.
        dismissLoading();
        mContext = context;
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismissLoading() {
        // The dialog's activity may already be gone; dismissing it then throws.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both references are cleared even if dismiss threw, so this singleton does not keep the
        // old activity reachable.
        mDialog = null;
        mContext = null;
    }
}
