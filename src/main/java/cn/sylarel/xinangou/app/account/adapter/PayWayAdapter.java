package cn.sylarel.xinangou.app.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;

/**
 * The pay ways to choose from: icon, name and intro; a tap chooses the way, which its mark shows.
 */
public class PayWayAdapter extends QuickRecyclerAdapter<PayWayResponse.PayWay> {
    private int mChosen = -1;

    public PayWayAdapter(Context context) {
        super(context, R.layout.item_pay_way);
    }

    /** The chosen way, or null while none is. */
    public PayWayResponse.PayWay getChosen() {
        return mChosen < 0 ? null : getItem(mChosen);
    }

    @Override
    protected void convert(ViewHolder holder, PayWayResponse.PayWay item, final int position) {
        holder.setText(R.id.tv_pay_way_name, item.getName()).setText(R.id.tv_pay_way_intro, item.getIntro());
        ImageHelper.loadImage(mContext, item.getIcon(), holder.<ImageView>getView(R.id.iv_pay_way_icon));
        holder.<ImageView>getView(R.id.iv_pay_way_choose)
                .setImageResource(position == mChosen ? R.drawable.ic_choose_sel : R.drawable.ic_choose_nor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChosen = position;
                notifyDataSetChanged();
            }
        });
    }
}
