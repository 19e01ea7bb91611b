/*
 * Collects a name, phone and address for printing. Each field is prefilled from the last values
 * saved in AppPreferences, or else from the stored user's company data. On ok the fields are
 * validated and saved back, and HPrint2Activity opens with them plus the url this screen was
 * started with. The screen is registered on the default EventBus from onCreate to onDestroy and
 * finishes itself when EVENT_PRINT_STORY_LINE_FINISH arrives.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 打印-填写资料页面
 */
public class HPrintActivity extends BaseActivity {

    @Bind(R.id.name_edit) EditText nameEdit;
    @Bind(R.id.phone_edit) EditText phoneEdit;
    @Bind(R.id.address_edit) EditText addressEdit;

    /**
     * Read from the "url" intent extra and handed on unchanged to HPrint2Activity; null if the
     * extra is absent.
     */
    private String url;
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_print);
        ButterKnife.bind(this);
        // Registration needs at least one @Subscribe method, which onEvent provides; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            } break;
            case R.id.ok: {
                ok();
            } break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_PRINT_STORY_LINE_FINISH) {
            // 关闭页面
            finish();
        }
    }

    /*初始化*/
    private void init() {
        url = getIntent().getStringExtra("url");

        // user is dereferenced below whenever a saved value is empty, so getUser() must return a
        // user before this screen can open on a first print.
        user = RealmManager.getInstance().getUser();
        String name = AppPreferences.getInstance().getPrintName(); // 优先取最后一次打印所填姓名
        String phone = AppPreferences.getInstance().getPrintPhone();
        String address = AppPreferences.getInstance().getPrintAddress();
        // TextUtils.isEmpty treats null and "" alike. With nothing saved, the company name is
        // shown; after one successful ok, the last entered name is shown instead.
        nameEdit.setText(TextUtils.isEmpty(name) ? user.getCompanyName() : name); // 默认取公司名称
        phoneEdit.setText(TextUtils.isEmpty(phone) ? user.getCompanyTel4Act() : phone); // 默认取公司联系电话
        addressEdit.setText(TextUtils.isEmpty(address) ? user.getCompanyAddress() : address); // 默认取公司地址
    }

    /*保存资料并进入下一步*/
    private void ok() {
        // Trimmed first, so a field holding only spaces counts as empty and gets the matching
        // toast.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Rules are checked in order (name, phone, address, then phone format), and only the first
        // failure is shown. A malformed phone is therefore reported only once all three fields are
        // filled.
        if (TextUtils.isEmpty(name)) {
            showInfoAsToast("请输入姓名");
        }
        else if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入手机号");
        }
        else if (TextUtils.isEmpty(address)) {
            showInfoAsToast("请输入地址");
        }
        else if(!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
        }
        else {
            // Saved before the next screen starts, so the next visit prefills with these values
            // even if the later steps are left unfinished.
            AppPreferences.getInstance().setPrintName(name); // 记录姓名
            AppPreferences.getInstance().setPrintPhone(phone); // 记录手机号
            AppPreferences.getInstance().setPrintAddress(address); // 记录地址

            // This screen stays underneath HPrint2Activity and closes only through back or the
            // print-finish event.
            Intent intent = new Intent(HPrintActivity.this, HPrint2Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("address", address);
            startActivity(intent);
        }
    }
}
