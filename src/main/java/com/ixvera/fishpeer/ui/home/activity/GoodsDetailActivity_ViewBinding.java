/*
 * Connects GoodsDetailActivity's view fields to the views in its layout and sends clicks on eight
 * of them to onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Either constructor assigns every field in a fixed
 * order and fails at the first id it cannot find or cast. unbind reverses all of this once by
 * clearing target, the activity's view fields and the eight listeners; a second call throws.
 */
package com.ixvera.fishpeer.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds the views of GoodsDetailActivity and routes the eight clickable ones to onViewClicked.
 * unbind undoes both.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It also serves as the bound flag: it is non-null from
   * construction until unbind.
   */
  private GoodsDetailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;
  /**
   * Each of the eight stored views pairs with one listener set in the constructor and removed in
   * unbind. Adding a clickable view means adding it in all three places.
   */
  private View ivCollectionView;
  private View tvAllEvaluateView;
  private View tvCustomerView;
  private View tvAddCarView;
  private View tvPurchaseView;
  private View tvAddressView;
  private View tvSpecView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. If one throws, the fields and listeners set before it stay assigned
   * and the later ones stay unset.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both as a typed field and as the
    // holder of a listener.
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // Clickable views are fetched untyped and then cast, so the same View object can be stored for
    // unbind and given a listener. castView throws with the field description when the view is not
    // of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored before the listener is set, so the view unbind detaches is exactly the one that got
    // the listener.
    ivBackView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run. A rapid double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eight listeners passes the clicked view to the same onViewClicked, so that
        // argument is the only thing telling the handler which control fired.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as ivBack: a typed field, a stored view and a debounced listener that forwards
    // the click.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and follows the same failure rules.
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.rlytBanner = Utils.findRequiredViewAsType(source, R.id.rlyt_banner, "field 'rlytBanner'", RelativeLayout.class);
    target.rlytGoods = Utils.findRequiredViewAsType(source, R.id.rlyt_goods, "field 'rlytGoods'", RelativeLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'", TextView.class);
    target.tvGiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_give_number, "field 'tvGiveNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvGoodsStock = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock, "field 'tvGoodsStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate' and method 'onViewClicked'");
    target.tvAllEvaluate = Utils.castView(view, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
    tvAllEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are bound as CustomRecyclerView, so the layout must declare that class for these
    // ids or the cast fails.
    target.rlvEvaluate = Utils.findRequiredViewAsType(source, R.id.rlv_evaluate, "field 'rlvEvaluate'", CustomRecyclerView.class);
    target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", CustomRecyclerView.class);
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    // vpBanner is a ViewPager and banner further down is a Banner. Both are required, so the
    // layout must contain both ids.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onViewClicked'");
    target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to llytSeckill every view is a plain required lookup with no handler.
    target.rlytAdvert = Utils.findRequiredViewAsType(source, R.id.rlyt_advert, "field 'rlytAdvert'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llytPrice = Utils.findRequiredViewAsType(source, R.id.llyt_price, "field 'llytPrice'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.rlytLimit = Utils.findRequiredViewAsType(source, R.id.rlyt_limit, "field 'rlytLimit'", RelativeLayout.class);
    // The four time fields are bound as plain TextViews, and this class never writes their text.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvMillisecond = Utils.findRequiredViewAsType(source, R.id.tv_millisecond, "field 'tvMillisecond'", TextView.class);
    target.llytTime = Utils.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.llytSeckill = Utils.findRequiredViewAsType(source, R.id.llyt_seckill, "field 'llytSeckill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec' and method 'onViewClicked'");
    target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    tvSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last required lookup; once it returns, every field and all eight listeners are
    // in place.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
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
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released from here on and any repeat call hits the
    // check above.
    this.target = null;

    // Nulling every bound field means the activity no longer references these views, and any of
    // its code that reads them afterwards gets null.
    target.viewTop = null;
    target.ivBack = null;
    target.ivCollection = null;
    target.tvPage = null;
    target.rlytBanner = null;
    target.rlytGoods = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOldPrice = null;
    target.tvGiveNumber = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvGoodsSale = null;
    target.tvGoodsStock = null;
    target.tvAddress = null;
    target.tvEvaluateNum = null;
    target.tvAllEvaluate = null;
    target.rlvEvaluate = null;
    target.rlvPhoto = null;
    target.llytBottom = null;
    target.vpBanner = null;
    target.tvAddCar = null;
    target.tvPurchase = null;
    target.rlytAdvert = null;
    target.banner = null;
    target.llytPrice = null;
    target.tvTimeTitle = null;
    target.rlytLimit = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvMillisecond = null;
    target.llytTime = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvStock = null;
    target.tvSaleNumber = null;
    target.llytSeckill = null;
    target.tvSpec = null;
    target.tvCustomer = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    // The stored reference goes as well, so once the last pair runs this object holds no views.
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    tvAllEvaluateView.setOnClickListener(null);
    tvAllEvaluateView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSpecView.setOnClickListener(null);
    tvSpecView = null;
  }
}
