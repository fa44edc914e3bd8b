package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sylarel.xinangou.app.account.R;

public class MessageSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
    }
}
