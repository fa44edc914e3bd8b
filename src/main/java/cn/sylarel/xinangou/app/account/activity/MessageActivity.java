package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.fragment.MessageCategoryFragment;

/**
 * The message centre (route messageCategory): a toolbar over the categories fragment.
 */
public class MessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_message));
        setTitle("消息中心");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_message, new MessageCategoryFragment())
                    .commit();
        }
    }
}
