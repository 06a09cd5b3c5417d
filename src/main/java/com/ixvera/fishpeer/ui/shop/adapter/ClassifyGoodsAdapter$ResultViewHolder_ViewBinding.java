/*
 * Connects a ClassifyGoodsAdapter.ResultViewHolder to the eight views of its item layout through
 * ButterKnife. The constructor looks up each id under the given source view and casts the view to
 * the field's type. Later, unbind clears those same fields. The two are meant to run in that
 * order, and unbind only once.
 */
package com.ixvera.fishpeer.ui.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;

public class ClassifyGoodsAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ClassifyGoodsAdapter.ResultViewHolder target;

  @UiThread
  public ClassifyGoodsAdapter$ResultViewHolder_ViewBinding(ClassifyGoodsAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted field name is what that error reports.
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CardView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_give_number, "field 'tvGiveNumber'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyGoodsAdapter.ResultViewHolder target = this.target;
    // Because target is set to null just below, a second call to unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views.
    target.cvImg = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvSaleNum = null;
    target.ivCar = null;
    target.tvPrice = null;
    target.tvGiveNumber = null;
    target.tvEvaluate = null;
  }
}
