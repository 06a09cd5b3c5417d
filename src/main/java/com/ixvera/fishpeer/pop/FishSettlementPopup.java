/*
 * Shows the same confirm popup as ConfirmInfoPopup, filled with the pop_fish_settlement layout.
 */
package com.ixvera.fishpeer.pop;

import android.app.Activity;

import com.ixvera.fishpeer.R;

/**
 * 渔场入驻须知弹窗
 */
public class FishSettlementPopup extends ConfirmInfoPopup {

    public FishSettlementPopup(Activity activity) {
        super(activity, R.layout.pop_fish_settlement);
    }
}
