package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sylarel.xinangou.app.account.R;

public class MySettingActivity extends AppCompatActivity {
    public static void start(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(activity, MySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
