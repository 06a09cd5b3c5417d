/*
 * Full-screen confirmation popup for ordering an integral item that shows a price and passes its
 * two button taps to an OnOrderCallback. The caller sets the text with setPrice, shows the window
 * and dismisses it from submit or cancel.
 */
package com.ixvera.fishpeer.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.fishpeer.R;

/**
 * 积分商品下单确认：显示所需佣金，确定提交、取消关闭都交给调用方处理
 */
public class IntegralOrderPopup extends PopupWindow {
    private TextView tvPrice;

    public IntegralOrderPopup(Activity activity, OnOrderCallback callback) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_integral_order, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Semi-transparent black over the full-screen window dims whatever is behind it.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        tvPrice = view.findViewById(R.id.tv_price);
        // Neither listener dismisses the popup. The callback is used without a null check, so a
        // null callback throws only when a button is tapped.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> callback.cancel());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> callback.submit());
    }

    public void setPrice(String price) {
        // The price string is shown as given after the currency sign, with no formatting or
        // rounding.
        tvPrice.setText("¥" + price);
    }

    public interface OnOrderCallback {
        void submit();

        void cancel();
    }
}
