package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sylarel.xinangou.app.account.R;

public class BindPhoneActivity extends AppCompatActivity {
    public static final String EXTRA_UNIONID = "unionid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
    }
}
