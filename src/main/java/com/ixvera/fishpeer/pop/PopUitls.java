/*
 * Keeps one confirmation popup per Context. getInstance reuses the instance only while the same
 * Context is passed, and initPopWindow builds the full-screen window. A tap on its sure button
 * dismisses the window and then calls the registered OnSureClickListener. onDestroy dismisses the
 * window if it is showing and clears every reference, including the static instance, so the next
 * getInstance builds a new one.
 */
package com.ixvera.fishpeer.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.fishpeer.R;

/**
 * 确认弹窗工具（单例）：确定按钮回调OnSureClickListener
 */
public class PopUitls {
    private static PopUitls sInstance;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private OnSureClickListener mOnSureClickListener;

    private PopUitls(Context context) {
        mContext = context;
    }

    /**
     * 换了页面就换一个实例，弹窗跟着页面走
     */
    public static PopUitls getInstance(Context context) {
        // The comparison is by identity, so a call from another Activity replaces the instance and
        // drops the old popup and listener.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new PopUitls(context);
        }
        return sInstance;
    }

    public void initPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_sure, null);
        // The last argument makes the window focusable, so it takes touch and key input while
        // shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the popup already closed. Without
                // a listener, the tap only closes the window.
                mPopupWindow.dismiss();
                if (null != mOnSureClickListener) {
                    mOnSureClickListener.onSureClick();
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public void onDestroy() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mOnSureClickListener = null;
        mContext = null;
        sInstance = null;
    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
