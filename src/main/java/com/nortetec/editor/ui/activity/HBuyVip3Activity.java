/*
 * Takes a membership plan and a code string from the launching intent, shows the plan's price and
 * lets the user pay by WeChat or Alipay. The method is chosen in a sliding panel, where tempType
 * tracks the highlighted row and only the confirm button copies it into payType. Pay has the
 * server create an order, then either signs it and runs the blocking Alipay call on a worker
 * thread, returning the result to mHandler, or fetches a WeChat prepay id on a worker thread.
 * Success from mHandler or from an EventBus SystemEvent opens the message dialog, whose dismissal
 * posts two events and finishes.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.nortetec.editor.data.HVip;
import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.pay.alipay.PayParamsBuilder;
import com.nortetec.editor.pay.alipay.PayResult;
import com.nortetec.editor.pay.PayApi;
import com.nortetec.editor.pay.PayFactory;
import com.nortetec.editor.pay.model.PayConfig;
import com.nortetec.editor.pay.model.PayOrder;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员购买 => 选择支付方式
 */
public class HBuyVip3Activity extends BaseActivity {

    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.pay_type)
    TextView payTypeText;
    @Bind(R.id.xieyi)
    ImageView xieyi;
    @Bind(R.id.pay_money)
    TextView payMoney;
    @Bind(R.id.pay_way_view)
    View payTypeView;
    @Bind(R.id.wechat_circle)
    ImageView wechatCircle;
    @Bind(R.id.alipay_circle)
    ImageView alipayCircle;
    @Bind(R.id.message_dialog)
    HMessageDialog messageDialog;

    /**
     * Payment type values; payType starts at 0, so WeChat is used unless the panel is confirmed
     * with Alipay.
     */
    private static final int TYPE_WECHAT = 0;
    private static final int TYPE_ALIPAY = 1;

    private int payType;
    /**
     * Row highlighted inside the open panel; it is reloaded from payType each time the panel
     * opens, so closing without confirming discards the change.
     */
    private int tempType;
    private boolean isAgree = true;

    private String code;
    private HVip vip;

    // 微信相关
    private IWXAPI api;
    private PayApi payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_buy_vip_3);
        ButterKnife.bind(this);

        // Registration must happen before any payment starts so onEvent can receive SystemEvent
        // results; onDestroy removes it.
        EventBus.getDefault().register(this);

        init();
        registToWeiXin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.xieyi_text, R.id.xieyi, R.id.pay_view, R.id.pay,
            R.id.pay_way_view, R.id.pay_way_close, R.id.wechat_view, R.id.alipay_view, R.id.pay_way_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Close, unlike back, posts system event 5 before finishing.
                EventBus.getDefault().post(new HSystemEvent(5));
                finish();
                break;
            case R.id.xieyi_text:
                startActivity(new Intent(this, HServiceActivity.class));
                break;
            case R.id.xieyi:
                isAgree = !isAgree;
                xieyi.setImageResource(isAgree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
                break;
            case R.id.pay_view:
                showPayTypeView();
                break;
            case R.id.pay:
                pay();
                break;
            case R.id.pay_way_close:
                hidePayTypeView();
                break;
            case R.id.wechat_view:
                tempType = TYPE_WECHAT;
                updateCircle();
                break;
            case R.id.alipay_view:
                tempType = TYPE_ALIPAY;
                updateCircle();
                break;
            case R.id.pay_way_ok:
                // The choice is saved first, then the panel slides out and the summary text and
                // icon are redrawn from payType.
                payType = tempType;
                hidePayTypeView();
                updatePayTypeText();
                break;
        }
    }

    /**
     * 支付通知
     */
    @Subscribe
    public void onEvent(SystemEvent event) {
        // Type 4003 takes the same success path as an Alipay result; 4004 drops the progress
        // dialog and shows the failure toast.
        if (event.getType() == 4003) {
            paySuccess();
        } else if (event.getType() == 4004) {
            hideProgressDialog();
            showInfoAsToast("支付失败,请稍后重试");
        }
    }

    /**
     * Built in a field initializer, so it uses the looper of the thread creating the activity, the
     * main thread; the Alipay worker posts its result here so the UI is touched only on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2; only resultStatus "9000" reaches
                    // paySuccess, and every other status shows the failure toast.
                    PayResult mPayResult = new PayResult((Map<String, String>) msg.obj);
                    if (TextUtils.equals(mPayResult.getResultStatus(), "9000")) {// 判断支付结果
                        // 支付成功
                        paySuccess();
                    } else {
                        showInfoAsToast("支付失败,请稍后重试");
                    }
                    break;
            }
        }
    };

    private void init() {
        Intent intent = getIntent();
        // The launching intent must carry the vip extra, since its Price is read at once; the code
        // extra is forwarded unchanged to createVipOrder.
        code = intent.getStringExtra("code");
        vip = intent.getParcelableExtra("vip");

        money.setText("￥" + AppUtils.formatPriceFixed(vip.Price));
        payMoney.setText("￥" + AppUtils.formatPrice(vip.Price));

        // Dismissing the success dialog is the exit after payment: it posts account event 5 and
        // system event 100 before finishing.
        messageDialog.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                EventBus.getDefault().post(new HAccountEvent(5));
                EventBus.getDefault().post(new HSystemEvent(100));
                finish();
            }
        });
    }

    private void registToWeiXin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 选择支付方式
     */
    private void updateCircle() {
        // Each circle gets one drawable when its type equals tempType and the other drawable
        // otherwise, so exactly one row looks selected.
        wechatCircle.setImageResource(tempType == TYPE_WECHAT ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
        alipayCircle.setImageResource(tempType == TYPE_ALIPAY ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
    }

    private void updatePayTypeText() {
        payTypeText.setText(payType == TYPE_WECHAT ? "微信支付" : "支付宝支付");
        payTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, payType == TYPE_WECHAT ? R.drawable.ic_h_wechar_small : R.drawable.ic_h_alipay_small, 0);
    }

    private void showPayTypeView() {
        // Seeding from payType makes the panel open on the method currently committed.
        tempType = payType;
        updateCircle();

        payTypeView.setVisibility(View.VISIBLE);
        payTypeView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    private void hidePayTypeView() {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        out.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is cleared only when the slide-out ends, so the animation plays on a
                // still-visible panel.
                payTypeView.setVisibility(View.GONE);
            }
        });

        payTypeView.startAnimation(out);
    }

    /**
     * 创建会员订单并发起支付
     */
    private void pay() {
        // Unchecking the agreement blocks ordering before any request is sent.
        if (!isAgree) {
            showInfoAsToast("支付前必须同意用户服务使用协议");
            return;
        }

        ApiClient.getInstance().createVipOrder(vip.ProductId, code, new ItemCallbackAdapter<HVipOrder>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(HVipOrder vipOrder) {
                hideProgressDialog();
                // The progress dialog is hidden before either payment starts; payType is read at
                // this moment, so the method shown on screen is the one used.
                if (payType == TYPE_WECHAT) weixinPay(vipOrder);
                else alipay(vipOrder);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void alipay(HVipOrder vipOrder) {
        Map<String, String> params = PayParamsBuilder.buildOrderParamMap(vipOrder);

        String orderParam = PayParamsBuilder.buildOrderParam(params);
        String sign = PayParamsBuilder.getSign(params);
        // The signed string is the order parameters followed by "&" and the sign output, passed as
        // one string to payV2.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(HBuyVip3Activity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // payV2 blocks until the payment UI returns, so it runs on a new thread and reports back
        // only through mHandler message 1.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void weixinPay(HVipOrder vipOrder) {
        // Factory type 0 matches the getPayType check in OnOrderCreate, which builds a full order
        // only for type 0 and an empty PayOrder otherwise.
        payManager = PayFactory.create(0);
        payManager.startPay(this, PayConfig.appId);
        final PayOrder payOrder = OnOrderCreate(vipOrder);

        new Thread() {
            public void run() {
                // getOrderInfo runs on this worker thread; an empty prepay id aborts with a
                // failure toast posted to the UI thread.
                final String prepayId = payManager.getOrderInfo(payOrder);
                if (TextUtils.isEmpty(prepayId)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgressDialog();
                            showInfoAsToast("支付失败,请稍后重试");

                        }
                    });
                    return;
                }
                // With a prepay id the signed order request is made; nothing after this call in
                // this method updates the screen.
                payManager.getSignedOrderInfo(payOrder, prepayId);
            }
        }.start();
    }

    private PayOrder OnOrderCreate(HVipOrder vipOrder) {
        String payTitle = "会员购买";
        // 元转分，四舍五入避免浮点误差少算一分
        String price = String.valueOf((int) Math.round(vipOrder.TotalPrice * 100.0));
        return payManager.getPayType() == 0 ? payManager.createOrder("", "", "http://notify.example/wxpay/example/ResultNotifyPage4Product.aspx",
                String.valueOf(vipOrder.ProductOrderFormId), payTitle, price, "127.0.0.1") : new PayOrder("");
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        hideProgressDialog();
        showSuccess();
    }

    private void showSuccess() {
        // The dialog text names the purchased plan's Title; hiding the dialog later runs the
        // listener set in init.
        messageDialog.setText("您已支付成功 恭喜您成为" + vip.Title);
        messageDialog.show();
    }
}
