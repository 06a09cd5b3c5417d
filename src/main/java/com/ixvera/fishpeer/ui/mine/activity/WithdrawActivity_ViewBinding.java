/*
 * Attaches WithdrawActivity's annotated fields to the views in its window and routes clicks on
 * five of them to onViewClicked, following ButterKnife's Unbinder contract. The constructor looks
 * up each view by id, which fails if a view is absent or of the wrong type. It keeps the clickable
 * views in fields so that unbind can detach their listeners. unbind releases everything once; a
 * second call throws.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private WithdrawActivity target;

  /**
   * Holds one of the five click targets, kept only so that unbind can remove its listener later.
   */
  private View view7f090192;

  private View view7f090387;

  private View view7f0902cb;

  private View view7f0902e8;

  private View view7f090435;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description string goes into the error raised when the id cannot be found, naming both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap on a button yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step, with no reference kept
    // here.
    target.rlytTitle = Utils.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_alipay, "field 'rlytAlipay' and method 'onViewClicked'");
    target.rlytAlipay = Utils.castView(view, R.id.rlyt_alipay, "field 'rlytAlipay'", RelativeLayout.class);
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_wx, "field 'rlytWx' and method 'onViewClicked'");
    target.rlytWx = Utils.castView(view, R.id.rlyt_wx, "field 'rlytWx'", RelativeLayout.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWithdrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title, "field 'tvWithdrawTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // The guard makes a repeated unbind fail at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call trips the guard even if a step below throws.
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.rlytTitle = null;
    target.tvBalance = null;
    target.tvUnit = null;
    target.tvAll = null;
    target.edtMoney = null;
    target.ivAlipay = null;
    target.rlytAlipay = null;
    target.ivWx = null;
    target.rlytWx = null;
    target.edtAccount = null;
    target.tvSubmit = null;
    target.tvWithdrawTitle = null;

    // The listeners capture target, so removing them keeps the views from holding a reference to
    // the activity.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
