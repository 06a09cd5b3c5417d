/*
 * Binds the tvSpec field of a SubclassSpecAdapter row holder to the TextView with id tv_spec, and
 * clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.ixvera.fishpeer.pop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;

public class SubclassSpecAdapter$SubclassSpecViewHolder_ViewBinding implements Unbinder {
  private SubclassSpecAdapter.SubclassSpecViewHolder target;

  @UiThread
  public SubclassSpecAdapter$SubclassSpecViewHolder_ViewBinding(SubclassSpecAdapter.SubclassSpecViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks a view with this id or that view is not a TextView.
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubclassSpecAdapter.SubclassSpecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpec = null;
  }
}
