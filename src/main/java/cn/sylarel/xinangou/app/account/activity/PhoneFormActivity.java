package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;

/**
 * A form with a phone and an SMS code: tv_international picks the country code, get_sms_code asks
 * a code for the phone.
 */
abstract class PhoneFormActivity<P extends IPresenter> extends FormActivity<P> {

    protected abstract int phoneId();

    protected abstract void sendCode(GetVerificationCodeRequest request);

    /** Clicks other than the country code and the code request. */
    protected abstract void onFormClick(int id);

    @Override
    protected void registerListeners() {
        listen(R.id.tv_international, R.id.get_sms_code);
    }

    @Override
    public void onClick(View v) {
        String phone = text(phoneId());
        if (v.getId() == R.id.tv_international) {
            startActivityForResult(new Intent(this, InternationalActivity.class), 0);
        } else if (v.getId() != R.id.get_sms_code) {
            onFormClick(v.getId());
        } else if (phone.isEmpty()) {
            toast("请输入手机号");
        } else {
            sendCode(new GetVerificationCodeRequest(phone));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.tv_international)).setText(data.getStringExtra("code"));
        }
    }
}
