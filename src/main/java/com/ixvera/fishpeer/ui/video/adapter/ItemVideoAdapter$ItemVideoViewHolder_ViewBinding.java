/*
 * Finds the six views of an item_item_video row inside the given source view and stores them in
 * the ItemVideoViewHolder fields. It is reached through ButterKnife.bind(this, view) in the
 * holder's constructor, and unbind nulls the same six fields. Each lookup is required, so one
 * missing or wrongly typed view stops the holder from being built.
 */
package com.ixvera.fishpeer.ui.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomImageView;

public class ItemVideoAdapter$ItemVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as already cleared.
   */
  private ItemVideoAdapter.ItemVideoViewHolder target;

  @UiThread
  public ItemVideoAdapter$ItemVideoViewHolder_ViewBinding(ItemVideoAdapter.ItemVideoViewHolder target,
      View source) {
    this.target = target;

    // The iv_img view must be a CustomImageView, because a plain ImageView at that id fails the
    // type check.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    // The same row is searched for every id, so these ids must all be present in the inflated item
    // layout.
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemVideoAdapter.ItemVideoViewHolder target = this.target;
    // A holder can be unbound only once, and a repeat call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivStart = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSaleNumber = null;
    target.tvOldPrice = null;
  }
}
