/*
 * Lists the goods of an order for review. Each row shows a goods line's picture, name, price,
 * quantity and spec, with a star rating and a text field. The rating listener and the text watcher
 * write the star count and text back into the row's PublicEvaluateBean, so the beans hold what the
 * user entered. Rows are recycled, so setContent detaches the previous watcher before loading the
 * new bean's text, and the watcher is attached only while the field has focus. A touch listener
 * keeps vertical drags inside the text field while it can scroll.
 */
package com.ixvera.fishpeer.ui.mine.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.mine.bean.PublicEvaluateBean;
import com.ixvera.fishpeer.widget.CustomRatingBar;

/**
 * 订单商品评价 adapter
 */
public class PublicEvaluateAdapter extends AFinalRecyclerViewAdapter<PublicEvaluateBean> {

    public PublicEvaluateAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new PublicViewHolder(mInflater.inflate(R.layout.item_public_evaluate, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        PublicViewHolder itemViewHolder = (PublicViewHolder) viewHolder;
        itemViewHolder.setContent(getItem(position), position);
    }

    protected class PublicViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.cv_img)
        CardView cvImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.ratingbar)
        CustomRatingBar ratingbar;
        @BindView(R.id.edt_content)
        EditText edtContent;
        @BindView(R.id.tv_content_number)
        TextView tvContentNumber;
        /**
         * One watcher per holder, replaced on every bind; the field is kept so the watcher of the
         * previous item can be detached.
         */
        private TextWatcher mTextWatcher;

        public PublicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(PublicEvaluateBean mBean, int position) {
            // The picture URL is built from the goods picture value, with the wide default image
            // as placeholder.
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getGoodsBean().getGoodsPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            tvGoodsName.setText("" + mBean.getGoodsBean().getGoodsName());
            tvGoodsPrice.setText(mBean.getGoodsBean().getPrice() + "");
            tvNumber.setText("x" + mBean.getGoodsBean().getNum());
            tvSpec.setText(mBean.getGoodsBean().getSkuName() + "");
            ratingbar.setStar(mBean.getStar());
            ratingbar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // The float rating is cut to an int; for example, 3.5 stars store 3.
                    mBean.setStar((int) ratingCount);
                }
            });
            // The watcher of the item this row showed before goes first, so the new text is not
            // written into that item's bean.
            edtContent.removeTextChangedListener(mTextWatcher);
            edtContent.setText("" + mBean.getContent());
            // The counter starts from the loaded text's length; for example, 12 characters show
            // "12/200". Here 200 appears only as text.
            tvContentNumber.setText(edtContent.length() + "/200");
            /*内容可滚动时禁止父控件拦截触摸事件*/
            edtContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ((v.getId() == R.id.edt_content)) {
                        if (canVerticalScroll(edtContent)) {
                            // While the field can scroll, the parent list is told not to take over
                            // the gesture, and it is released again on ACTION_UP.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    // Returning false lets the EditText still handle the touch itself, for the
                    // cursor and scrolling.
                    return false;
                }
            });
            // The new watcher closes over this bind's mBean, so it writes only into the item the
            // row now shows.
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter uses the untrimmed length, while afterTextChanged stores the
                    // trimmed text.
                    tvContentNumber.setText(s.toString().length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits are stored trimmed; for example, " good " becomes "good".
                    mBean.setContent("" + s.toString().trim());
                }
            };
            // The watcher is attached only while the field has focus, and at once when a row is
            // rebound while it keeps the focus. The setText during bind therefore writes nothing
            // back.
            edtContent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    edtContent.addTextChangedListener(mTextWatcher);
                } else {
                    edtContent.removeTextChangedListener(mTextWatcher);
                }
            });
            if (edtContent.hasFocus()) {
                edtContent.addTextChangedListener(mTextWatcher);
            }

        }

        /**
         * 判断EditText内容是否可以垂直滚动
         */
        private boolean canVerticalScroll(EditText editText) {
            //滚动的距离
            int scrollY = editText.getScrollY();
            //控件内容的总高度
            int scrollRange = editText.getLayout().getHeight();
            //控件实际显示的高度
            int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            //控件内容总高度与实际显示高度的差值
            int scrollDifference = scrollRange - scrollExtent;
            // When the content height equals the visible height, the field cannot scroll.
            if (scrollDifference == 0) {
                return false;
            }
            // Example: layout height 300, view height 220 and paddings 10 and 10 give an extent of
            // 200 and a difference of 100; at scrollY 0, the check 0 < 99 is true. With content
            // shorter than the view, say a difference of -50, scrollY 0 fails both tests and the
            // result is false.
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }

    }
}
