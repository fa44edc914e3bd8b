package cn.sylarel.xinangou.app.account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.fragment.MyAccountFragment;

/**
 * The launcher: shows the personal centre.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, new MyAccountFragment())
                    .commit();
        }
    }
}
