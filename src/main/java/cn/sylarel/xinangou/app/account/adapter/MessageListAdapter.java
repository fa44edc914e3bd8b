package cn.sylarel.xinangou.app.account.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.response.Message;
import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;

/**
 * The messages of one category: item_message, or item_message_type2 for the categories that show
 * their messages as cards with a picture.
 */
public class MessageListAdapter extends QuickRecyclerAdapter<Message> {

    public MessageListAdapter(Context context) {
        this(context, false);
    }

    public MessageListAdapter(Context context, boolean type2) {
        super(context, type2 ? R.layout.item_message_type2 : R.layout.item_message);
    }

    @Override
    protected void convert(ViewHolder holder, Message item, int position) {
        holder.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent())
                .setText(R.id.tv_message_time, item.getTime());
        ImageView pic = holder.getView(R.id.iv_message_pic);
        if (pic != null) {
            ImageHelper.loadImage(mContext, item.getPic(), pic);
        }
    }
}
