package cn.sylarel.xinangou.app.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.response.MessageCategory;
import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;

/**
 * The message categories: grid entries (layout type 0) with icon, name and badge, the rest as rows
 * with name, latest content, time and unread count. A count shows only when above 0.
 */
public class MessageCategoryAdapter extends QuickRecyclerAdapter<MessageCategory> {

    public MessageCategoryAdapter(Context context) {
        super(context, R.layout.item_message_category);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutType();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == 0 ? R.layout.item_message_horizontal : super.getLayoutResId(viewType);
    }

    @Override
    protected void convert(ViewHolder holder, MessageCategory item, int position) {
        int count = item.getUnreadCount();
        TextView num;
        if (item.getLayoutType() == 0) {
            holder.setText(R.id.tv_message_h_name, item.getName());
            ImageHelper.loadImage(mContext, item.getIcon(), holder.<ImageView>getView(R.id.iv_message_h_icon));
            num = holder.getView(R.id.tv_message_h_badge);
        } else {
            holder.setText(R.id.tv_message_category, item.getName())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_message_time, item.getTime());
            num = holder.getView(R.id.tv_message_num);
        }
        num.setText(String.valueOf(count));
        num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
