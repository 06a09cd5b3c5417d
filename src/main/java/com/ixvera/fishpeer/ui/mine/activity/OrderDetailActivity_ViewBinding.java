/*
 * Wires OrderDetailActivity's layout into its fields. The two-argument constructor looks up each
 * id under the given root, casts it to the field's type and stores it on the activity, throwing at
 * once if an id is missing or holds another view type. The back, cancel and pay views also get
 * debouncing listeners that hand the clicked view to the activity's onViewClicked, which must tell
 * the three apart itself. unbind nulls all 23 fields, then detaches the three listeners, and can
 * run only once.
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

/**
 * Binds the views of OrderDetailActivity and routes the back, cancel and pay clicks to
 * onViewClicked. unbind undoes both.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, which is how it
   * detects a second call.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;
  private View tvCancelView;
  private View tvPayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in one pass over source, in the order written. If one fails, the
   * IllegalStateException names the field, the fields before it stay set and those after it stay
   * unassigned, so the layout ids and these calls must stay in step.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main looper. The flag is static, so a tap on back also briefly blocks cancel and pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked gets
        // back, cancel or pay and has to branch on it.
        target.onViewClicked(p0);
      }
    });
    // Views from here on, apart from cancel and pay, are only looked up, cast and assigned, with
    // no listener.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivOrderAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_address, "field 'ivOrderAddress'", ImageView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvOrderExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_explain, "field 'tvOrderExplain'", TextView.class);
    target.tvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_free_num, "field 'tvFreeNum'", TextView.class);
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
    // Cast to the app's CustomRecyclerView, so the view at rlv_goods must be that class or a
    // subclass, or binding throws.
    target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlvGoods'", CustomRecyclerView.class);
    target.llytSurplusTime = Utils.findRequiredViewAsType(source, R.id.llyt_surplus_time, "field 'llytSurplusTime'", LinearLayout.class);
    target.llytOrderTime = Utils.findRequiredViewAsType(source, R.id.llyt_order_time, "field 'llytOrderTime'", LinearLayout.class);
    target.llytPayType = Utils.findRequiredViewAsType(source, R.id.llyt_pay_type, "field 'llytPayType'", LinearLayout.class);
    target.llytFree = Utils.findRequiredViewAsType(source, R.id.llyt_free, "field 'llytFree'", LinearLayout.class);
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.llytFreeNum = Utils.findRequiredViewAsType(source, R.id.llyt_free_num, "field 'llytFreeNum'", LinearLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so later use of them on the
    // activity gives null.
    target.ivBack = null;
    target.tvStatus = null;
    target.ivOrderAddress = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvGoodsPrice = null;
    target.tvRealPrice = null;
    target.tvFree = null;
    target.tvOrderExplain = null;
    target.tvFreeNum = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.rlvGoods = null;
    target.llytSurplusTime = null;
    target.llytOrderTime = null;
    target.llytPayType = null;
    target.llytFree = null;
    target.llytBottom = null;
    target.llytFreeNum = null;
    target.tvSurplus = null;

    // The anonymous listeners hold the target activity, so they are removed here to stop the views
    // from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
