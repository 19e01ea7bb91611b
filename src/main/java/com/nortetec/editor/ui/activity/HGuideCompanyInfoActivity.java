/*
 * Collects a company's name, phone, address, logo and QR code during a first-run guide and saves
 * them to the user's account. Tapping an image area records the wanted image in type and opens the
 * image chooser. The compressed result comes back as an ImageEvent over EventBus, gets uploaded,
 * and the returned URL is kept in logoUrl or codeUrl. next checks every field and both URLs before
 * sending one updateUserInfo request. A successful save and skip both replace this screen with the
 * main screen.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.MessageCallbackAdapter;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.image.ImageChooseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HGuideCompanyInfoActivity extends BaseActivity {

    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.code)
    ImageView code;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.address_edit)
    EditText addressEdit;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;

    /**
     * Values for type; any value other than TYPE_LOGO is treated as the QR code when an upload
     * finishes.
     */
    private static final int TYPE_LOGO = 0;
    private static final int TYPE_CODE = 1;
    /**
     * Set by pickImage and read only when an upload succeeds, to choose which URL field and which
     * preview receive the result.
     */
    private int type;

    /**
     * Remote URLs returned by uploadImage; next refuses to submit while either one is empty.
     */
    private String logoUrl;
    private String codeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_guide_company_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AppUtils.setStatusBarBlack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    // Back is ignored; the guide is left via skip or next
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.skip, R.id.logo_view, R.id.code_view, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip:
                startActivity(new Intent(this, HMainActivity.class));
                finish();
                break;
            case R.id.logo_view:
                pickImage(TYPE_LOGO);
                break;
            case R.id.code_view:
                pickImage(TYPE_CODE);
                break;
            case R.id.next:
                next();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(ImageEvent event) {
        // Only compressed-image events whose source is 13 are handled, the same value pickImage
        // passes as activity_source, so images chosen for other screens are ignored. Only the
        // first image of the list is uploaded.
        if (event.getType() == ImageEvent.IMAGE_COMPRESSED && event.getSource() == 13) {
            ArrayList<ImagePojo> images = event.getImageList();
            if (null != images && !images.isEmpty()) {
                String path = images.get(0).path;
                uploadImage(path);
            }
        }
    }

    private void next() {
        // Each input is trimmed, so a field holding only spaces counts as empty: "  " becomes ""
        // and triggers the name prompt.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        // Checks run in a fixed order and only the first missing item is reported: name, phone,
        // address, logo, then QR code.
        if (TextUtils.isEmpty(name)) {
            showInfoAsToast("请输入企业全称");
        } else if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入企业电话");
        } else if (TextUtils.isEmpty(address)) {
            showInfoAsToast("请输入企业地址");
        } else if (TextUtils.isEmpty(logoUrl)) {
            showInfoAsToast("请上传品牌标志");
        } else if (TextUtils.isEmpty(codeUrl)) {
            showInfoAsToast("请上传二维码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("CompanyLogo", logoUrl);
            map.put("CompanyQrcode", codeUrl);
            map.put("CompanyName", name);
            map.put("CompanyAddress", address);
            map.put("CompanyTel4Act", phone);

            // The progress dialog shown in onStart is hidden again either in onSuccess or in
            // showMessage, so it does not stay up when the request ends with a message.
            ApiClient.getInstance().updateUserInfo(map, new ItemCallbackAdapter<HUser>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(HUser user) {
                    hideProgressDialog();
                    // The updated user is broadcast to other subscribers before the main screen
                    // opens. finish then removes the guide, which back alone cannot leave.
                    EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
                    startActivity(new Intent(HGuideCompanyInfoActivity.this, HMainActivity.class));
                    finish();
                }

                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }

    private void pickImage(int type) {
        // Stored before the chooser opens because the result arrives later through onEvent, and
        // the event does not say which image was requested.
        this.type = type;
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("onlyChooseImage", true);
        intent.putExtra("activity_source", 13);
        intent.putExtra("source_constant", 7);
        intent.putExtra("image_rect", new RectF(0, 0, 375, 375));
        startActivity(intent);
    }

    private void uploadImage(String path) {
        // An empty or null path is skipped silently, with no request and no prompt.
        if (!TextUtils.isEmpty(path)) {
            ApiClient.getInstance().uploadImage(path, new MessageCallbackAdapter() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(String url) {
                    hideProgressDialog();
                    if (type == TYPE_LOGO) {
                        logoUrl = url;
                        // The preview is loaded from the local file path, not from the uploaded
                        // URL.
                        ImageLoader.loadImageNoCache(HGuideCompanyInfoActivity.this, path, logo);
                    } else {
                        codeUrl = url;
                        ImageLoader.loadImageNoCache(HGuideCompanyInfoActivity.this, path, code);
                    }

                }

                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }
}
