/*
 * Full-screen popup that shows a layout over a translucent dark background and closes when its
 * tv_sure view is tapped. Subclasses reuse it with another layout.
 */
package com.ixvera.fishpeer.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.fishpeer.R;

/**
 * 入驻资料提交成功弹窗
 */
public class ConfirmInfoPopup extends PopupWindow {

    public ConfirmInfoPopup(Activity activity) {
        this(activity, R.layout.pop_confirm_info);
    }

    /**
     * 同样的提示弹窗，内容换成另一个布局（其中有tv_sure）
     */
    protected ConfirmInfoPopup(Activity activity, int layoutId) {
        // The final true makes the popup focusable, so it receives touches and the back key while
        // shown.
        super(LayoutInflater.from(activity).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Because the window is MATCH_PARENT both ways, this background covers the whole screen
        // and dims what lies behind.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // The layout must contain a tv_sure view, otherwise this line throws.
        getContentView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
