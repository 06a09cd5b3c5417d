/*
 * Attaches IntegralOrderActivity's views to its fields by id, from the decor view or any given
 * root, and throws as soon as an id is missing or holds the wrong view type. Only the address row
 * and the submit button are made clickable here; each forwards the clicked view to the activity's
 * onViewClicked, so that method receives either view and must branch on it. unbind clears all
 * twenty fields, then detaches both listeners; it works once and throws on a second call.
 */
package com.ixvera.fishpeer.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

/**
 * Binds the views of IntegralOrderActivity, including the shared title bar, and routes the
 * address and submit clicks to onViewClicked. unbind undoes both.
 */
public class IntegralOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as spent.
   */
  private IntegralOrderActivity target;

  /**
   * The clickable views are kept only so unbind can detach their click listeners.
   */
  private View tvSubmitView;
  private View llytAddressView;

  @UiThread
  public IntegralOrderActivity_ViewBinding(IntegralOrderActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first failing lookup throws IllegalStateException naming the field; fields bound before it
   * stay set and later ones stay unassigned.
   */
  @UiThread
  public IntegralOrderActivity_ViewBinding(final IntegralOrderActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is only assigned; this binding gives it no click listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // Kept as a plain View, so no cast is made and any view type at view_line is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    // The address row is both a field and a click target, so its untyped view is kept in
    // llytAddressView for unbind.
    view = Utils.findRequiredView(source, R.id.llyt_address, "field 'llytAddress' and method 'onViewClicked'");
    target.llytAddress = Utils.castView(view, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
    llytAddressView = view;
    // Debounced through ButterKnife's static flag, so a tap here briefly blocks the submit button
    // too, until the main looper runs the re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // CardView from androidx; a view of another class at cv_img fails the cast and throws.
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CardView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Cast to EditText; a plain TextView at edt_explain would throw here.
    target.edtExplain = Utils.findRequiredViewAsType(source, R.id.edt_explain, "field 'edtExplain'", EditText.class);
    // Must be the app's CustomRecyclerView or a subclass.
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", CustomRecyclerView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The same onViewClicked receives this view and the address row, so the activity tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderActivity target = this.target;
    // Unbinding twice throws, so the caller must call this once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a later call fails the check above.
    this.target = null;

    // After this the activity's view fields are null, so code in it that runs later must not touch
    // them.
    target.ivBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.tvAddress = null;
    target.tvNamePhone = null;
    target.llytAddress = null;
    target.tvSpec = null;
    target.cvImg = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsIntegral = null;
    target.tvNumber = null;
    target.edtExplain = null;
    target.rlvList = null;
    target.tvFree = null;
    target.tvRealPrice = null;
    target.tvSubmit = null;
    target.tvTotalPrice = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llytAddressView.setOnClickListener(null);
    llytAddressView = null;
  }
}
