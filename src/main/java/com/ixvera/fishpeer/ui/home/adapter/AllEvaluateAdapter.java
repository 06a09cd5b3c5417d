/*
 * Lists reviews, one row per EvaluateBean with avatar, nickname, a five-symbol star string, time
 * and content. Rows inflate item_all_evaluate. Binding passes the item and its position to
 * setContent, which also sets the row click listener that reports both through the base adapter's
 * mOnItemClickListener.
 */
package com.ixvera.fishpeer.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.home.bean.EvaluateBean;

/**
 * 商品评价列表适配器
 */
public class AllEvaluateAdapter extends AFinalRecyclerViewAdapter<EvaluateBean> {

    public AllEvaluateAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateViewHolder(mInflater.inflate(R.layout.item_all_evaluate, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((EvaluateViewHolder) holder).setContent(getItem(position), position);
    }

    protected class EvaluateViewHolder extends BaseRecyclerViewHolder {
        ImageView ivHeader;
        TextView tvName;
        TextView tvStar;
        TextView tvTime;
        TextView tvContent;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStar = itemView.findViewById(R.id.tv_star);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        /**
         * The avatar path is turned into a URL by NetUrlUtils.createPhotoUrl and loaded into
         * ivHeader, with ic_default_header passed along.
         */
        private void setContent(EvaluateBean mBean, int position) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getAvatar()), ivHeader, mContext, R.mipmap.ic_default_header);
            // Prefixing "" turns a null nickname, time or content into the literal text "null".
            tvName.setText("" + mBean.getNickname());
            // Builds exactly five symbols, one filled star for each index below the rating. A
            // rating of 3 gives ★★★☆☆, 0 or less gives five hollow stars, and anything above 5
            // shows five filled stars.
            StringBuilder star = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                star.append(i < mBean.getStar() ? "★" : "☆");
            }
            tvStar.setText(star.toString());
            tvTime.setText("" + mBean.getCreateTime());
            tvContent.setText("" + mBean.getContent());
            // A new listener replaces the previous one on every bind. It reports the position and
            // bean captured at that bind, and a click does nothing while no item listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }
}
