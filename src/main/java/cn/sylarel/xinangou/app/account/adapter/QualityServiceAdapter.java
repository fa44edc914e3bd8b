package cn.sylarel.xinangou.app.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;

import java.util.List;

/**
 * One page of the quality services grid: icon and name; a tap reports the item.
 */
public class QualityServiceAdapter extends QuickRecyclerAdapter<QualityServiceResponse.PerfectServiceBean> {
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, QualityServiceResponse.PerfectServiceBean item);
    }

    public QualityServiceAdapter(Context context, List<QualityServiceResponse.PerfectServiceBean> list) {
        super(context, R.layout.item_service);
        replaceAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final QualityServiceResponse.PerfectServiceBean item, final int position) {
        holder.setText(R.id.tv_service_name, item.getName());
        ImageHelper.loadImage(mContext, item.getIcon(), holder.<ImageView>getView(R.id.iv_service_icon));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        });
    }
}
