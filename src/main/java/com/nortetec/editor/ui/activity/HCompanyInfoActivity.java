/*
 * Edits the company profile of the user held by RealmManager: name, address, a main phone, extra
 * phones, a logo and a QR code image. Changes are sent through updateUserInfo on save. Picking an
 * image opens ImageChooseActivity, and the result comes back as an ImageEvent on EventBus. The
 * picked image is then uploaded, and the returned URL goes to logoUrl or codeUrl according to the
 * type field set when picking. selectPhone is the main number bound to phoneEdit, phoneDatas holds
 * the extra numbers shown in the drop-down list, and dropDown and selectPhone swap numbers between
 * the two.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HAddPhoneAdapter;
import com.nortetec.editor.data.HPhonePojo;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.MessageCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.ui.image.ImageChooseActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 企业信息
 */

public class HCompanyInfoActivity extends BaseActivity {
    /**
     * pickImage stores one of these in type, and uploadImage reads it later to choose the target
     * URL field and ImageView.
     */
    private static final int TYPE_LOGO = 0;
    private static final int TYPE_CODE = 1;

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
    @Bind(R.id.phone_select)
    ImageView phoneSelect;
    @Bind(R.id.drop_down)
    ImageView dropDown;
    @Bind(R.id.phone_view)
    RecyclerView phoneView;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * True while the phone list is expanded. Only dropDown changes it, and it forces it back to
     * true when collapsing is refused.
     */
    private boolean isDown;
    /**
     * Remote image URLs, from the stored user or from an upload; save refuses to send while either
     * one is empty.
     */
    private String logoUrl;
    private String codeUrl;
    private HAddPhoneAdapter adapter;
    /**
     * Backing list of the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<HPhonePojo> phoneDatas;
    /**
     * The main number: phone mirrors phoneEdit through the text watcher, and isSelect says whether
     * the main number, rather than a list item, is the chosen one.
     */
    private HPhonePojo selectPhone;
    private int type;

    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h_company_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // These are created before init because init fills them and the watcher writes into
        // selectPhone.
        phoneDatas = new ArrayList<>();
        selectPhone = new HPhonePojo();

        // init dereferences user directly, so a stored user must exist here.
        user = RealmManager.getInstance().getUser();

        init();

        final View view = getWindow().getDecorView();

        if (view != null) {
            // Keep the scroll view above the soft keyboard
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    int height = view.getRootView().getHeight();
                    // Example: with root height 1920 and a visible frame bottom of 1080 while the
                    // keyboard is shown, dif is 840 plus 40dp in pixels (120 at density 3), which
                    // gives 960. With the keyboard hidden and a bottom of 1920, only the 40dp
                    // margin remains.
                    int dif = (int) (height - rect.bottom + DensityUtils.dpToPx(40.0F));
                    // The cast requires the scroll view's parent to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    // requestLayout triggers another global layout pass. The equality check makes
                    // that second pass a no-op, which keeps the listener from looping.
                    if (params.bottomMargin != dif) {
                        params.setMargins(0, 0, 0, dif);
                        scrollView.requestLayout();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every click wired by the view binder arrives here and is dispatched by view id.
     */
    @OnClick({R.id.back, R.id.save, R.id.company_logo, R.id.company_code, R.id.industry_view, R.id.drop_down, R.id.phone_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
            case R.id.company_logo:
                pickImage(TYPE_LOGO);
                break;
            case R.id.company_code:
                pickImage(TYPE_CODE);
                break;
            case R.id.drop_down:
                dropDown();
                break;
            case R.id.phone_select:
                selectPhone();
                break;
            case R.id.industry_view:
                startActivity(new Intent(this, HSelectIndustry2Activity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(ImageEvent event) {
        // Only compressed images from a request tagged with the same activity_source value that
        // pickImage sends (14) are handled, so picks from other screens are ignored. Only the
        // first image is used.
        if (event.getType() == ImageEvent.IMAGE_COMPRESSED && event.getSource() == 14) {
            ArrayList<ImagePojo> imageList = event.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                String path = imageList.get(0).path;
                uploadImage(path);
            }
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_COMPANY_INFO_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void init() {
        // 填充原本信息
        nameEdit.setText(user.getCompanyName());
        // The watcher is added after this setText, so selectPhone is filled by hand further down
        // instead.
        phoneEdit.setText(user.getCompanyTel4Act());
        addressEdit.setText(user.getCompanyAddress());

        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the trimmed text into selectPhone.phone. Emptying the field
                // also unmarks a selected main number and shows the error icon.
                String phone = s.toString().trim();
                selectPhone.phone = phone;
                if (TextUtils.isEmpty(phone) && selectPhone.isSelect) {
                    selectPhone.isSelect = false;
                    phoneSelect.setImageResource(R.drawable.ic_h_password_error);
                }
            }
        });

        if (!TextUtils.isEmpty(user.getCompanyLogo())) {
            logoUrl = user.getCompanyLogo();
            ImageLoader.loadImage(this, logoUrl, logo);
        }

        if (!TextUtils.isEmpty(user.getCompanyQrcode())) {
            codeUrl = user.getCompanyQrcode();
            ImageLoader.loadImage(this, codeUrl, code);
        }

        // A stored main number starts out as the chosen one; otherwise isSelect is left as the new
        // HPhonePojo has it.
        if (!TextUtils.isEmpty(user.getCompanyTel4Act())) {
            selectPhone.phone = user.getCompanyTel4Act();
            selectPhone.isSelect = true;
        }

        if (!TextUtils.isEmpty(user.getCompanyTel())) {
            // Extra numbers are stored comma-separated, and save joins them back the same way. For
            // example, "111,,222" gives "111", "" and "222"; split drops only trailing empty
            // strings, and the empty entry is removed later by clearEmptyPhoneIfNeed.
            String[] phones = user.getCompanyTel().split(",");
            for (String phone : phones) {
                HPhonePojo data = new HPhonePojo();
                data.phone = phone;
                data.isSelect = false;
                phoneDatas.add(data);
            }
        }

        adapter = new HAddPhoneAdapter(this, phoneDatas);
        adapter.setOnItemClickedListener(new ResultCallback<HPhonePojo>() {
            @Override
            public void onResult(HPhonePojo result) {
                // A tap on a list item unmarks the main number and then calls dropDown. With the
                // list open, dropDown tries to collapse it and swaps in adapter.getSelect() if an
                // item is set.
                selectPhone.isSelect = false;
                phoneSelect.setImageResource(R.drawable.ic_h_password_error);
                dropDown();
            }
        });

        phoneView.setLayoutManager(new LinearLayoutManager(this));
        phoneView.setAdapter(adapter);
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        // The fields are checked in this order; the first empty one shows its toast and nothing is
        // sent.
        if (TextUtils.isEmpty(name)) {
            showInfoAsToast("请输入企业全称");
        } else if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入企业电话");
        } else if (TextUtils.isEmpty(address)) {
            showInfoAsToast("请输入企业地址");
        } else if (TextUtils.isEmpty(logoUrl)) {
            showInfoAsToast("请上传企业标志");
        } else if (TextUtils.isEmpty(codeUrl)) {
            showInfoAsToast("请上传二维码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("CompanyLogo", logoUrl);
            map.put("CompanyQrcode", codeUrl);
            map.put("CompanyName", name);
            map.put("CompanyAddress", address);
            map.put("CompanyTel4Act", phone);

            // When there are no extra numbers, the CompanyTel key is left out of the request.
            if (!phoneDatas.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                // Joins the numbers with commas, with none after the last one: ["111","222"]
                // becomes "111,222".
                for (int i = 0; i < phoneDatas.size(); i++) {
                    builder.append(phoneDatas.get(i).phone);
                    if (i != phoneDatas.size() - 1) {
                        builder.append(",");
                    }
                }
                String phones = builder.toString();
                map.put("CompanyTel", phones);
            }

            ApiClient.getInstance().updateUserInfo(map, new ItemCallbackAdapter<HUser>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(HUser data) {
                    hideProgressDialog();
                    showInfoAsToast("保存成功");
                    // Other subscribers receive the user returned by the server before this screen
                    // closes.
                    EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, data));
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
        // The upload result arrives later through an event that does not say which image was
        // requested, so the choice is remembered here.
        this.type = type;
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("onlyChooseImage", true);
        intent.putExtra("activity_source", 14);
        intent.putExtra("source_constant", 7);
        // A 375 by 375 rect asks the chooser for a square image.
        intent.putExtra("image_rect", new RectF(0f, 0f, 375f, 375f));
        startActivity(intent);
    }

    private void uploadImage(final String path) {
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
                        // The preview shows the local file without caching, while the uploaded URL
                        // is what save sends.
                        ImageLoader.loadImageNoCache(HCompanyInfoActivity.this, path, logo);
                    } else {
                        codeUrl = url;
                        ImageLoader.loadImageNoCache(HCompanyInfoActivity.this, path, code);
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

    private void dropDown() {
        // Opening the list requires a non-empty main number; closing it has no such check.
        if (!isDown) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showInfoAsToast("请输入电话号码");
                return;
            }
        }

        isDown = !isDown;
        if (isDown) {
            // Opening the list marks the main number as chosen and shows its tick icon.
            selectPhone.isSelect = true;
            phoneView.setVisibility(View.VISIBLE);
            phoneSelect.setVisibility(View.VISIBLE);
            phoneSelect.setImageResource(R.drawable.ic_h_password_right);
            dropDown.setImageResource(R.drawable.ic_h_up_arrow);
        } else {
            // Closing while the main number is chosen only hides the list and drops empty entries.
            if (selectPhone.isSelect) {
                phoneView.setVisibility(View.GONE);
                phoneSelect.setVisibility(View.GONE);
                dropDown.setImageResource(R.drawable.ic_h_down_arrow);

                clearEmptyPhoneIfNeed();
            } else {
                HPhonePojo select = adapter.getSelect();
                if (select == null) {
                    // Nothing is chosen, so the list stays open and the user is asked to pick a
                    // number.
                    isDown = true;
                    showInfoAsToast("请选择一个电话号码");
                } else {
                    phoneView.setVisibility(View.GONE);
                    phoneSelect.setVisibility(View.GONE);
                    dropDown.setImageResource(R.drawable.ic_h_down_arrow);

                    // The old main number moves into the list and the chosen item becomes the main
                    // one. Example: main "111", list ["222","333"], "222" chosen; afterwards main
                    // is "222" and the list is ["333","111"].
                    HPhonePojo phone = new HPhonePojo();
                    phone.phone = selectPhone.phone;
                    phoneDatas.add(phone);

                    selectPhone.phone = select.phone;
                    selectPhone.isSelect = true;
                    // setText runs the watcher, which writes the same non-empty text and so leaves
                    // isSelect true.
                    phoneEdit.setText(select.phone);

                    phoneDatas.remove(select);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void selectPhone() {
        // This acts only when the main number is not already chosen. It clears the list selection
        // so that just one number is marked.
        if (!selectPhone.isSelect) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showInfoAsToast("请输入电话号码");
            } else {
                adapter.clearSelect();
                selectPhone.phone = phone;
                selectPhone.isSelect = true;
                phoneSelect.setImageResource(R.drawable.ic_h_password_right);
            }
        }
    }

    private void clearEmptyPhoneIfNeed() {
        // Empty entries are collected first and removed afterwards, because removing them inside
        // the for-each loop would throw ConcurrentModificationException.
        List<HPhonePojo> temp = new ArrayList<>();
        for (HPhonePojo data : phoneDatas) {
            if (TextUtils.isEmpty(data.phone)) {
                temp.add(data);
            }
        }
        if (!temp.isEmpty()) {
            phoneDatas.removeAll(temp);
            adapter.notifyDataSetChanged();
        }
    }
}
