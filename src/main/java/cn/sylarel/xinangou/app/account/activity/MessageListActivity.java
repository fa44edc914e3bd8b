package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.fragment.MessageListFragment;
import cn.sylarel.xinangou.app.account.model.MessageType;

/**
 * The messages of one category (route messageList): the int extra EXTRA_CATEGORY, or the route's
 * parameter "type" (sylarel://messageList?type=3).
 */
public class MessageListActivity extends AppCompatActivity {
    public static final String EXTRA_CATEGORY = "category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        int category = getIntent().getIntExtra(EXTRA_CATEGORY, 0);
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
            category = Integer.parseInt(type);
        }
        for (MessageType t : MessageType.values()) {
            if (t.getType() == category) {
                setTitle(t.getTypeName());
            }
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, MessageListFragment.newInstance(category))
                    .commit();
        }
    }
}
