// Stand-in for Kongzue DialogV3's MessageDialog (not served by any registry): an AlertDialog with the same calls.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private final AlertDialog mDialog;
    private OnDialogButtonClickListener mOkListener;
    private OnDialogButtonClickListener mCancelListener;

    private MessageDialog(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
    }

    /**
     * Builds the dialog and shows it at once; the listeners may be set afterwards, they are read
     * when a button is pressed.
     */
    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        MessageDialog dialog = new MessageDialog(activity, title, message, okText, cancelText);
        dialog.show();
        return dialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        mOkListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    /** Shows the dialog; does nothing when it is already showing. */
    public void show() {
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
        bindButton(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), true);
        bindButton(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), false);
    }

    private void bindButton(Button button, boolean ok) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener listener = ok ? mOkListener : mCancelListener;
                // A listener returning true keeps the dialog open.
                if (listener == null || !listener.onClick(MessageDialog.this, v)) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
