/*
 * Looks up the nine views of a review row by id inside a source view and writes them into the
 * fields of a PublicEvaluateAdapter.PublicViewHolder. These are the picture, its card, name, spec,
 * price, quantity, rating bar, text field and character counter. unbind nulls the fields again.
 * Utils.findRequiredViewAsType fails if an id is missing or its view is of another type, and the
 * quoted field name is part of that error.
 */
package com.ixvera.fishpeer.ui.mine.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRatingBar;

public class PublicEvaluateAdapter$PublicViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * released.
   */
  private PublicEvaluateAdapter.PublicViewHolder target;

  @UiThread
  public PublicEvaluateAdapter$PublicViewHolder_ViewBinding(PublicEvaluateAdapter.PublicViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CardView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", CustomRatingBar.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicEvaluateAdapter.PublicViewHolder target = this.target;
    // Calling unbind a second time throws here rather than silently clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.cvImg = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvGoodsPrice = null;
    target.tvNumber = null;
    target.ratingbar = null;
    target.edtContent = null;
    target.tvContentNumber = null;
  }
}
