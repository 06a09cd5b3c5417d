package com.ixvera.fishpeer.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.fishpeer.R;

/**
 * 渔场入驻须知弹窗
 */
public class FishSettlementPopup extends PopupWindow {

    public FishSettlementPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_fish_settlement, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        getContentView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
