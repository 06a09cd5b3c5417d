/*
 * Connects RefundDetailActivity to its layout. The constructor looks up every bound view id under
 * a root view, casts each to its field type and stores it on the activity. It attaches debounced
 * click listeners to the back, cancel and pay views, and each listener forwards to onViewClicked.
 * unbind reverses this: it nulls the activity's view fields, removes the three listeners and
 * refuses a second call.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind clears it, and that is how a second unbind is detected.
   */
  private RefundDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View ivBackView;
  private View tvCancelView;
  private View tvPayView;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.llytSurplusTime = Utils.findRequiredViewAsType(source, R.id.llyt_surplus_time, "field 'llytSurplusTime'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivOrderAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_address, "field 'ivOrderAddress'", ImageView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlvGoods'", CustomRecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llytOrderTime = Utils.findRequiredViewAsType(source, R.id.llyt_order_time, "field 'llytOrderTime'", LinearLayout.class);
    target.tvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_free_num, "field 'tvFreeNum'", TextView.class);
    target.llytFreeNum = Utils.findRequiredViewAsType(source, R.id.llyt_free_num, "field 'llytFreeNum'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llytPayType = Utils.findRequiredViewAsType(source, R.id.llyt_pay_type, "field 'llytPayType'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.llytFree = Utils.findRequiredViewAsType(source, R.id.llyt_free, "field 'llytFree'", LinearLayout.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", CustomRecyclerView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvOrderExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_explain, "field 'tvOrderExplain'", TextView.class);
  }

  /**
   * Must be called at most once per binding, on the thread that owns the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the method cannot run again even if a later step
    // throws.
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llytBottom = null;
    target.tvSurplus = null;
    target.llytSurplusTime = null;
    target.tvStatus = null;
    target.ivOrderAddress = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.rlvGoods = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.llytOrderTime = null;
    target.tvFreeNum = null;
    target.llytFreeNum = null;
    target.tvPayType = null;
    target.llytPayType = null;
    target.tvGoodsPrice = null;
    target.tvFree = null;
    target.llytFree = null;
    target.tvRealPrice = null;
    target.tvRefundReason = null;
    target.rlvPhoto = null;
    target.tvRefundTime = null;
    target.tvRefundStatus = null;
    target.tvOrderExplain = null;

    // Removing the listeners drops their references to the activity held through the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
