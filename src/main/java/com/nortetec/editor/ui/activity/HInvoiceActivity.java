/*
 * Collects invoice details for the orders passed in the "ids" extra and submits them. The user
 * picks personal or company, fills the form and taps apply. apply reads and checks the fields,
 * stores them and shows a confirmation overlay. ok then builds an HInvoice from those stored
 * values and sends it. On success the success dialog appears, and hiding it posts an update event
 * and closes the screen. A global layout listener keeps the form's scroll view above the soft
 * keyboard.
 */
package com.nortetec.editor.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HInvoice;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HInvoiceActivity extends BaseActivity {

    /**
     * These are the values ok writes into HInvoice.Type.
     */
    private static final int TYPE_PERSONAL = 1;
    private static final int TYPE_COMPANY = 2;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    @Bind(R.id.company)
    ImageView company;
    @Bind(R.id.personal)
    ImageView personal;
    @Bind(R.id.company_view)
    View companyView;
    @Bind(R.id.company_name_edit)
    EditText companyNameEdit;
    @Bind(R.id.number_edit)
    EditText numberEdit;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.email_edit)
    EditText mailEdit;

    @Bind(R.id.ok_view)
    View okView;
    @Bind(R.id.number_view)
    View numberView;
    @Bind(R.id.invoice_name)
    TextView invoiceName;
    @Bind(R.id.invoice_number)
    TextView invoceNumber;
    @Bind(R.id.invoice_email)
    TextView invoiceMail;

    @Bind(R.id.success_view)
    HMessageDialog successView;

    /**
     * Starts as company, so the company name and taxpayer number are required until selectPersonal
     * runs.
     */
    private int type = TYPE_COMPANY;
    /**
     * Set by apply from the trimmed form text and read later by showOkView and ok. ok therefore
     * sends the values as they were at the last apply, not the current text in the edit boxes.
     */
    private String companyName;
    private String companyNumber;
    private String name;
    private String phone;
    private String email;
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_invoice);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent; the value is passed unchanged into
        // ProductOrderFormId.
        ids = getIntent().getStringExtra("ids");

        successView.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                // The screen closes only when the success dialog is hidden, after
                // EVENT_TICKET_INFO_UPDATED is posted to the default EventBus.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_TICKET_INFO_UPDATED));
                finish();
            }
        });

        final View view = getWindow().getDecorView();

        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取当前根视图在屏幕上显示的大小
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    //获取整个视图的高度
                    int height = view.getRootView().getHeight();
                    // Worked example: on a 1920 px root with no keyboard, r.bottom is 1920 and the
                    // margin is just 40 dp in pixels. With an 800 px keyboard, r.bottom drops to
                    // 1120 and the margin becomes 800 px plus 40 dp, lifting the scroll view's
                    // bottom above the keyboard.
                    int heightDiff = (int) (height - r.bottom + DensityUtils.dpToPx(40.0F));

                    // The cast requires scrollView's layout params to be
                    // LinearLayout.LayoutParams; otherwise it throws ClassCastException.
                    LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    // Without this check, each setMargins and requestLayout would cause another
                    // global layout and call back here again.
                    if (parames.bottomMargin == heightDiff) return;
                    parames.setMargins(0, 0, 0, heightDiff);
                    scrollView.requestLayout();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.company, R.id.company_text, R.id.personal, R.id.personal_text, R.id.apply,
            R.id.ok_view, R.id.ok_view_close, R.id.ok})
    public void onClick(View view) {
        // ok_view is routed here too but matches no case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Close posts EVENT_BUY_VIP_STORY_LINE_FINISH before finishing; back only
                // finishes.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_BUY_VIP_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.ok:
                ok();
                break;

            case R.id.personal:
            case R.id.personal_text:
                selectPersonal();
                break;
            case R.id.company:
            case R.id.company_text:
                selectCompany();
                break;

            case R.id.apply:
                apply();
                break;

            case R.id.ok_view_close:
                hideOkView();
                break;
        }
    }

    /**
     * Only the icons and the company block change. Text already typed into the company fields is
     * kept, and ok leaves it out for a personal invoice.
     */
    private void selectCompany() {
        type = TYPE_COMPANY;

        company.setImageResource(R.drawable.ic_h_select);
        personal.setImageResource(R.drawable.ic_h_invoice_type);
        companyView.setVisibility(View.VISIBLE);
    }

    private void selectPersonal() {
        type = TYPE_PERSONAL;

        company.setImageResource(R.drawable.ic_h_invoice_type);
        personal.setImageResource(R.drawable.ic_h_select);
        companyView.setVisibility(View.GONE);
    }

    private void apply() {
        companyName = companyNameEdit.getText().toString().trim();
        companyNumber = numberEdit.getText().toString().trim();
        name = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        email = mailEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure with one toast: company name and
        // taxpayer number (company type only), then recipient name, then phone and email, which
        // must also pass AppUtils' format checks.
        if (type == TYPE_COMPANY) {
            if (TextUtils.isEmpty(companyName)) {
                showInfoAsToast("请输入企业名称");

                return;
            }

            if (TextUtils.isEmpty(companyNumber)) {
                showInfoAsToast("请输入纳税人识别号");

                return;
            }
        }

        if (TextUtils.isEmpty(name)) {
            showInfoAsToast("请输入收票人信息");

            return;
        }

        if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的收票人手机");

            return;
        }

        if (TextUtils.isEmpty(email) || !AppUtils.isEmail(email)) {
            showInfoAsToast("请输入正确的收票人邮箱");

            return;
        }

        // Reached only when every check has passed; nothing is sent until ok.
        showOkView();
    }

    private void showOkView() {
        AppUtils.hideSoftInput(this, nameEdit);

        invoiceMail.setText(email);
        // The taxpayer number is set even for a personal invoice, but numberView is hidden for
        // that type.
        invoceNumber.setText(companyNumber);
        invoiceName.setText(type == TYPE_COMPANY ? companyName : "个人");

        numberView.setVisibility(type == TYPE_COMPANY ? View.VISIBLE : View.GONE);

        okView.setVisibility(View.VISIBLE);
        // The overlay becomes visible before its in-animation starts. hideOkView sets it GONE only
        // in onAnimationEnd, so the out-animation can play first.
        okView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    private void hideOkView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                okView.setVisibility(View.GONE);
            }
        });
        okView.startAnimation(animation);
    }

    private void ok() {
        HInvoice invoice = new HInvoice();
        invoice.Type = type;
        invoice.Email = email;
        invoice.TrueName = name;
        invoice.PhoneNum = phone;
        invoice.ProductOrderFormId = ids;

        // A personal invoice sends the company fields as empty strings, so text typed before
        // switching type is not submitted.
        invoice.CompanyName = type == TYPE_COMPANY ? companyName : "";
        invoice.CompanyNumber = type == TYPE_COMPANY ? companyNumber : "";

        // onStart shows a progress dialog, and both onSuccess and showMessage hide it, so it is
        // cleared whichever way the request ends. The Integer result is not read.
        ApiClient.getInstance().addInvoice(invoice, new ItemCallbackAdapter<Integer>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Integer integer) {
                hideProgressDialog();
                hideOkView();

                // Hiding this dialog later runs the listener set in onCreate, which posts the
                // update event and finishes.
                successView.show();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }
}
