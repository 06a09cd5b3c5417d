/*
 * Connects FishTicketWalletActivity's annotated fields to the views in its layout, routes taps on
 * five of them to onViewClicked, and undoes both in unbind. The one-argument constructor takes the
 * window's decor view as the root; the two-argument constructor does the lookups, and each lookup
 * throws if the id is absent or the view has the wrong type. The five clickable views are also
 * kept in view7f fields here, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind works once; a second call throws IllegalStateException.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FishTicketWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FishTicketWalletActivity target;

    /**
     * Kept only so unbind can remove these views' listeners once the target's fields are already
     * null.
     */
    private View view7f09044e;
    private View view7f090429;
    private View view7f090192;
    private View view7f0901a5;
    private View view7f0901a6;

    @UiThread
    public FishTicketWalletActivity_ViewBinding(FishTicketWalletActivity target) {
        // Uses the decor view as the search root, so every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FishTicketWalletActivity_ViewBinding(final FishTicketWalletActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up as a plain View, cast into its field, stored,
        // then given a listener.
        View view;
        target.viewStaturBar = Utils.findRequiredView(source, R.id.view_statur_bar, "field 'viewStaturBar'");
        target.tvFishTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_fish_ticket_num, "field 'tvFishTicketNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llytTime = Utils.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
        target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", RecyclerView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit' and method 'onViewClicked'");
        target.tvWithdrawDeposit = Utils.castView(view, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit'", TextView.class);
        view7f09044e = view;
        // DebouncingOnClickListener suppresses a click that arrives before the previous one has
        // been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sibmit, "field 'tvSibmit' and method 'onViewClicked'");
        target.tvSibmit = Utils.castView(view, R.id.tv_sibmit, "field 'tvSibmit'", TextView.class);
        view7f090429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up by type only.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlltTitle = Utils.findRequiredViewAsType(source, R.id.rllt_title, "field 'rlltTitle'", RelativeLayout.class);
        target.rlytMoney = Utils.findRequiredViewAsType(source, R.id.rlyt_money, "field 'rlytMoney'", RelativeLayout.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.llytWithdraw = Utils.findRequiredViewAsType(source, R.id.llyt_withdraw, "field 'llytWithdraw'", LinearLayout.class);
        // Both arrow buttons share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_fish_ticket_left, "field 'ivFishTicketLeft' and method 'onViewClicked'");
        target.ivFishTicketLeft = Utils.castView(view, R.id.iv_fish_ticket_left, "field 'ivFishTicketLeft'", ImageView.class);
        view7f0901a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fish_ticket_right, "field 'ivFishTicketRight' and method 'onViewClicked'");
        target.ivFishTicketRight = Utils.castView(view, R.id.iv_fish_ticket_right, "field 'ivFishTicketRight'", ImageView.class);
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FishTicketWalletActivity target = this.target;
        // Clearing target first makes a second unbind fail here, before any of the fields below
        // are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the activity.
        target.viewStaturBar = null;
        target.tvFishTicketNum = null;
        target.tvTime = null;
        target.llytTime = null;
        target.rlvLayout = null;
        target.llytNoData = null;
        target.tvTitle = null;
        target.tvCaption = null;
        target.tvWithdrawDeposit = null;
        target.tvSibmit = null;
        target.srfLayout = null;
        target.ivBg = null;
        target.ivBack = null;
        target.rlltTitle = null;
        target.rlytMoney = null;
        target.tvWithdraw = null;
        target.llytWithdraw = null;
        target.ivFishTicketLeft = null;
        target.ivFishTicketRight = null;

        // Detaches the listeners, which would otherwise keep routing clicks to the target.
        view7f09044e.setOnClickListener(null);
        view7f09044e = null;
        view7f090429.setOnClickListener(null);
        view7f090429 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
    }
}
