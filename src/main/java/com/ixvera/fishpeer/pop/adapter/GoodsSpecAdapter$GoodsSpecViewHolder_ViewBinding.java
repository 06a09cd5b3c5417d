/*
 * Binds the two view fields of a GoodsSpecAdapter row holder to views found by id in the row
 * layout, and clears them again. The constructor fills both fields at once; unbind may run only
 * once, because a second call throws.
 */
package com.ixvera.fishpeer.pop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

public class GoodsSpecAdapter$GoodsSpecViewHolder_ViewBinding implements Unbinder {
  private GoodsSpecAdapter.GoodsSpecViewHolder target;

  @UiThread
  public GoodsSpecAdapter$GoodsSpecViewHolder_ViewBinding(GoodsSpecAdapter.GoodsSpecViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or it is of another
    // type; the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSubclassSpec = Utils.findRequiredViewAsType(source, R.id.rv_subclass_spec, "field 'rvSubclassSpec'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecAdapter.GoodsSpecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so any later unbind call hits the null check above
    // and throws IllegalStateException.
    this.target = null;

    target.tvTitle = null;
    target.rvSubclassSpec = null;
  }
}
