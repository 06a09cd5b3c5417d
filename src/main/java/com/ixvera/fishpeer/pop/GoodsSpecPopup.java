/*
 * Popup for choosing one value in each spec group of a product, plus a quantity, and then
 * confirming. Each tap on a spec value flips its selection and calls refreshSpec. refreshSpec
 * recomputes which values still lead to a stocked SKU, finds the SKU matching a full selection,
 * and updates price, stock, quantity and the list. Quantity is clamped to the current stock but
 * never drops below 1. Confirm closes the popup and passes the quantity and the chosen SKU's id
 * and name to OnSelectSpec.onCallback.
 */
package com.ixvera.fishpeer.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.pop.adapter.GoodsSpecAdapter;
import com.ixvera.fishpeer.pop.bean.GoodsSpecBean;
import com.ixvera.fishpeer.pop.bean.SubClassSpecBean;
import com.ixvera.fishpeer.ui.home.bean.GoodsDetailBean;
import com.ixvera.fishpeer.utils.ArithUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择弹框：每组选一个规格值，无库存的规格值不可选，数量不超过库存
 */
public class GoodsSpecPopup extends PopupWindow {
    private Activity mContext;
    private GoodsDetailBean mDetailBean;
    private OnSelectSpec mOnSelectSpec;
    /**
     * A new list of the product's spec groups, but the group and value objects are the product
     * bean's own, so stock and select flags set here also change those beans.
     */
    private List<GoodsSpecBean> mSpecList = new ArrayList<>();
    private GoodsSpecAdapter mSpecAdapter;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvSelect;
    private TextView tvNumber;
    /**
     * Starts at 1; refreshSpec clamps it after every change.
     */
    private int mNumber = 1;
    //选中的规格组合，未选全时为null
    private GoodsDetailBean.SkuBean mSku;

    public GoodsSpecPopup(Activity context, GoodsDetailBean detailBean, OnSelectSpec onSelectSpec, int goodsType) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_goods_spec, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mDetailBean = detailBean;
        mOnSelectSpec = onSelectSpec;
        // Fully transparent background; with setOutsideTouchable, a tap outside the popup closes
        // it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        if (null != detailBean.getSpecList()) {
            mSpecList.addAll(detailBean.getSpecList());
        }
        initView(getContentView());
        // Runs once after the views exist, so stock flags, price and quantity are set before the
        // popup is first shown.
        refreshSpec();
    }

    private void initView(View view) {
        ImageView ivImg = view.findViewById(R.id.iv_img);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.tv_stock);
        tvSelect = view.findViewById(R.id.tv_select);
        tvNumber = view.findViewById(R.id.tv_number);
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mDetailBean.getPicture()), ivImg, mContext, R.mipmap.ic_default_wide);

        RecyclerView rlvSpec = view.findViewById(R.id.rlv_spec);
        rlvSpec.setLayoutManager(new LinearLayoutManager(mContext));
        mSpecAdapter = new GoodsSpecAdapter(mContext);
        rlvSpec.setAdapter(mSpecAdapter);
        mSpecAdapter.setmOnSpecOnclick(new GoodsSpecAdapter.OnSpecOnclick() {
            @Override
            public void setOnclick(int position, int postion, GoodsSpecBean mBean) {
                // position is the group's index and postion is the value's index within mBean.
                SubClassSpecBean value = mBean.getValue().get(postion);
                // Taps on a value that has no stocked SKU are ignored.
                if (!value.isStock()) {
                    return;
                }
                // 同组只选一个，再点已选的取消选择
                boolean select = !value.isSelect();
                for (SubClassSpecBean item : mBean.getValue()) {
                    item.setSelect(false);
                }
                value.setSelect(select);
                // A changed selection can change availability in other groups and which SKU is
                // chosen, so everything is recomputed.
                refreshSpec();
            }
        });
        mSpecAdapter.refreshList(mSpecList);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            // Decreasing stops at 1.
            if (mNumber > 1) {
                mNumber--;
                tvNumber.setText("" + mNumber);
            }
        });
        view.findViewById(R.id.tv_add).setOnClickListener(v -> {
            // The cap is the chosen SKU's stock, or the product's total stock before every group
            // has a selection.
            if (mNumber < getStock()) {
                mNumber++;
                tvNumber.setText("" + mNumber);
            } else {
                ToastUtils.show(mContext, "库存不足");
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (null == mSku) {
                ToastUtils.show(mContext, "请选择规格");
                return;
            }
            // Catches an SKU with stock 0, where the clamp in refreshSpec still leaves the
            // quantity at 1.
            if (mSku.getStock() < mNumber) {
                ToastUtils.show(mContext, "库存不足");
                return;
            }
            dismiss();
            mOnSelectSpec.onCallback(mNumber, mSku.getId(), mSku.getSkuName());
        });
    }

    /**
     * 按当前选择重算每个规格值是否有库存、选中的规格组合、价格、库存和数量
     */
    private void refreshSpec() {
        // First pass: set each value's stock flag from the SKUs, and clear the selection of any
        // value that has lost stock.
        for (GoodsSpecBean group : mSpecList) {
            for (SubClassSpecBean value : group.getValue()) {
                // 有库存：存在包含该值、且与其它组已选值相符的有库存组合
                boolean stock = false;
                // A value is available if some SKU with stock above 0 contains it and agrees with
                // every other group's selection. For example, with red chosen in one group, size M
                // is available only if a red-M SKU has stock.
                for (GoodsDetailBean.SkuBean sku : getSkuList()) {
                    if (sku.getStock() > 0 && sku.getSpecValueIds().contains(value.getSpec_value_id())
                            && matchOtherGroups(sku, group)) {
                        stock = true;
                    }
                }
                value.setStock(stock);
                // This clears a selection that a newer choice in another group has made
                // impossible.
                if (!stock) {
                    value.setSelect(false);
                }
            }
        }
        // Second pass: a SKU is chosen only when every group has a selected value.
        mSku = null;
        List<String> selected = new ArrayList<>();
        for (GoodsSpecBean group : mSpecList) {
            for (SubClassSpecBean value : group.getValue()) {
                if (value.isSelect()) {
                    selected.add(value.getSpec_value_id());
                }
            }
        }
        // The click handler allows at most one selected value per group, so equal counts mean
        // every group has a choice.
        if (selected.size() == mSpecList.size()) {
            for (GoodsDetailBean.SkuBean sku : getSkuList()) {
                // containsAll lets the SKU carry extra ids, and the first match in list order is
                // taken.
                if (sku.getSpecValueIds().containsAll(selected)) {
                    mSku = sku;
                    break;
                }
            }
        }
        if (null != mSku) {
            tvPrice.setText("¥" + ArithUtils.saveSecond(mSku.getPrice()));
            tvSelect.setText("已选：" + mSku.getSkuName());
        } else {
            tvPrice.setText("¥" + ArithUtils.saveSecond(mDetailBean.getPrice()));
            tvSelect.setText("请选择规格");
        }
        tvStock.setText("库存" + getStock() + "件");
        // Clamping works like this: with stock 5 and quantity 8 the quantity becomes 5, and with
        // stock 0 it stays at 1.
        mNumber = Math.max(1, Math.min(mNumber, getStock()));
        tvNumber.setText("" + mNumber);
        // All groups are redrawn, because a change in one group can change stock flags in the
        // others.
        mSpecAdapter.notifyDataSetChanged();
    }

    /**
     * 规格组合与除group外各组的已选值相符（该组未选则不限）
     */
    private boolean matchOtherGroups(GoodsDetailBean.SkuBean sku, GoodsSpecBean group) {
        for (GoodsSpecBean other : mSpecList) {
            // Compared by identity to skip the group being tested, so a value is not ruled out by
            // its own group's current choice.
            if (other == group) {
                continue;
            }
            for (SubClassSpecBean value : other.getValue()) {
                if (value.isSelect() && !sku.getSpecValueIds().contains(value.getSpec_value_id())) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<GoodsDetailBean.SkuBean> getSkuList() {
        // A null SKU list is treated as empty, which marks every value as out of stock.
        return null == mDetailBean.getSkuList() ? new ArrayList<>() : mDetailBean.getSkuList();
    }

    private int getStock() {
        // Before a full selection, the product-level stock is both shown and used as the cap.
        return null != mSku ? mSku.getStock() : mDetailBean.getStock();
    }

    public interface OnSelectSpec {
        /**
         * num is the quantity; specId and specText are the chosen SKU's id and name.
         */
        void onCallback(int num, String specId, String specText);

        void onAddCarCallback(int num, String specId, String specName);
    }
}
