/*
 * Confirms a print order and takes payment by WeChat or Alipay. init reads the details and total
 * handed over in the Intent, fills the summary views and wires the success dialog. The ticket
 * switch recomputes the displayed amount. The chooser panel edits tempType until pay_way_ok copies
 * it into payType. pay asks ApiClient to create the order on the server, then hands it to
 * weixinPay or alipay according to payType. A successful Alipay result through mHandler, or event
 * type 4003 through onEvent, reaches paySuccess, which shows messageDialog. Hiding that dialog
 * posts events and finishes the activity.
 */
package com.nortetec.editor.ui.activity;

import android.annotation.SuppressLint;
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
import com.nortetec.editor.pay.alipay.PayParamsBuilder;
import com.nortetec.editor.pay.alipay.PayResult;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HPrintOrder;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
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

public class HPrint3Activity extends BaseActivity {


    private double price;
    private HUser user;
    /**
     * Defaults to 0, which equals TYPE_WECHAT, so WeChat is used until the user confirms another
     * choice in the chooser.
     */
    private int payType;/*选择支付方式*/
    private static final int TYPE_WECHAT = 0;
    private static final int TYPE_ALIPAY = 1;
    /**
     * Sent to createPrintOrder with the order. useTicket flips it only when the user holds print
     * tickets.
     */
    private boolean isUseTicket;
    private HConfig config;
    private String url, name, phone, address;
    private int pageCount;

    /*微信支付客户端*/
    private IWXAPI api;

    @Bind(R.id.address)
    TextView addressText;
    @Bind(R.id.phone)
    TextView nameText;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.send_money)
    TextView sendMoney;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.count_quan)
    TextView quanCount;
    @Bind(R.id.switch_quan)
    ImageView switchQuan;
    @Bind(R.id.pay_way)
    TextView payWay;
    @Bind(R.id.pay_money)
    TextView payMoney;

    /*支付方式选择*/
    @Bind(R.id.select_pay_way_view)
    View payTypeView;

    /*微信或则支付宝 选择*/
    @Bind(R.id.wechat_circle)
    ImageView wechatCircle;
    @Bind(R.id.alipay_circle)
    ImageView alipayCircle;

    /**
     * The selection while the chooser is open. It is copied into payType only on pay_way_ok, and
     * showPayTypeView resets it from payType each time the chooser opens.
     */
    private int tempType;

    @Bind(R.id.success_view)
    HMessageDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_print_3);
        ButterKnife.bind(this);
        // Registering lets onEvent receive payment result events; onDestroy unregisters so the
        // destroyed activity receives no more.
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

    @OnClick({R.id.back, R.id.close, R.id.select_pay_way_view, R.id.pay_way_view,
            R.id.switch_quan, R.id.pay_way_close, R.id.wechat_view, R.id.alipay_view,
            R.id.pay_way_ok, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                EventBus.getDefault().post(new HSystemEvent(12));
                finish();
                break;
            case R.id.pay:
                pay();
                break;
            case R.id.pay_way_view:
                showPayTypeView();
                break;
            case R.id.switch_quan:
                useTicket();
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
                // Only here does the chooser's selection become the real payType; the label is
                // then refreshed to match.
                payType = tempType;
                hidePayTypeView();
                updatePayTypeText();
                break;
        }
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // Type 4003 counts as a completed payment. Type 4004 clears the progress dialog and shows
        // the failure toast.
        if (event.getType() == 4003) {
            paySuccess();
        } else if (event.getType() == 4004) {
            hideProgressDialog();
            showInfoAsToast("支付失败,请稍后重试");
        }
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        // If the extras are missing, price defaults to 0.0 and pageCount to 1. HPrint2Activity
        // sends price as the prints plus the express fee.
        price = getIntent().getDoubleExtra("price", 0.0);
        pageCount = getIntent().getIntExtra("count", 1);

        user = RealmManager.getInstance().getUser();
        config = RealmManager.getInstance().getConfig();

        addressText.setText(address);
        nameText.setText(phone + "  " + name);
        count.setText(pageCount + "张");
        sendMoney.setText("￥" + AppUtils.formatPrice(config.getExpressPrice()));
        totalMoney.setText("合计  ￥" + AppUtils.formatPrice(price));
        payMoney.setText("￥" + AppUtils.formatPrice(price));
        // Shows the user's print-ticket balance from RealmManager; useTicket reads the same value.
        quanCount.setText(String.valueOf(user.getPrintCount()));
        // Closing the success dialog is the exit path after payment: it posts an account event and
        // a system event, then finishes.
        messageDialog.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                EventBus.getDefault().post(new HAccountEvent(5));
                EventBus.getDefault().post(new HSystemEvent(12));
                finish();
            }
        });
    }

    private void registToWeiXin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        /*将应用的appId注册到微信*/
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /*使用打印券*/
    private void useTicket() {
        // With no tickets the toggle does nothing, so isUseTicket stays false.
        if (user.getPrintCount() > 0) {
            isUseTicket = !isUseTicket;
            switchQuan.setImageResource(isUseTicket ? R.drawable.ic_h_print_switch_open : R.drawable.ic_h_print_switch);
            double money = 0.0;
            if (isUseTicket) {
                // Tickets cover pages one for one. With 5 pages, 2 tickets and a print price of 2,
                // the prints cost 6 before express. With 3 pages and 5 tickets the negative result
                // is clamped to 0, leaving only the express price.
                money = (pageCount - user.getPrintCount()) * config.getPrintPrice();
                if (money < 0) {
                    money = 0;
                }
                money = money + config.getExpressPrice();
            } else {
                // Turning the switch off restores the total passed in. price itself is never
                // changed, so only the label shows the reduced amount.
                money = price;
            }
            payMoney.setText("￥" + AppUtils.formatPrice(money));
        }
    }

    /*更新 选择按钮*/
    private void updateCircle() {
        // The circle matching tempType gets the ic_h_radio_noraml image and the other gets the
        // plain one. tempType only ever holds the two constants, so exactly one circle is marked.
        wechatCircle.setImageResource(tempType == TYPE_WECHAT ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
        alipayCircle.setImageResource(tempType == TYPE_ALIPAY ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
    }

    /*更新支付方式*/
    private void updatePayTypeText() {
        payWay.setText(payType == TYPE_WECHAT ? "微信支付" : "支付宝支付");
        payWay.setCompoundDrawablesWithIntrinsicBounds(0, 0, payType == TYPE_WECHAT ? R.drawable.ic_h_wechar_small : R.drawable.ic_h_alipay_small, 0);
    }

    /*显示支付方式*/
    private void showPayTypeView() {
        // Reopening starts from the committed payType, so a selection abandoned with pay_way_close
        // does not carry over.
        tempType = payType;
        updateCircle();
        payTypeView.setVisibility(View.VISIBLE);
        payTypeView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    /*隐藏支付选择*/
    private void hidePayTypeView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility turns GONE only when the out animation ends, so the panel stays
                // visible while the animation plays.
                payTypeView.setVisibility(View.GONE);
            }
        });
        payTypeView.startAnimation(animation);
    }

    private void pay() {
        // The server creates the order and applies isUseTicket. The WeChat path later reads the
        // returned order's TotalPrice and UserPrintOrderFormId.
        ApiClient.getInstance().createPrintOrder(url, phone, address, name, pageCount, isUseTicket, new ItemCallbackAdapter<HPrintOrder>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(HPrintOrder order) {
                hideProgressDialog();
                // payType is read when the order comes back, so a choice confirmed while the
                // request was pending still applies.
                if (payType == TYPE_WECHAT) {
                    weixinPay(order);
                } else {
                    alipay(order);
                }
            }

            @Override
            public void showMessage(String message) {
                // super.showMessage still runs; the override adds clearing the progress dialog
                // opened in onStart.
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    /*支付宝支付*/
    private void alipay(HPrintOrder order) {
        // The order parameters are rendered as a query string and signed separately. The two are
        // then joined with an ampersand into the string passed to PayTask.payV2.
        Map<String, String> params = PayParamsBuilder.buildParams(order);
        final String orderParam = PayParamsBuilder.toQueryString(params);

        final String sign = PayParamsBuilder.sign(params);

        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HPrint3Activity.this);
                // payV2 blocks until the Alipay flow returns, so it runs on its own thread. The
                // result map is sent back through mHandler with what set to 1.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // 1: 支付宝支付结果
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        showInfoAsToast("支付失败,请稍后重试");
                    }
                    break;
                }
            }
        }
    };

    /*微信支付*/
    private void weixinPay(HPrintOrder order) {

        // payManager must be set before OnOrderCreate runs, because that method calls getPayType
        // and createOrder on it.
        payManager = PayFactory.create(0);
        payManager.startPay(this, PayConfig.appId);

        final PayOrder orderInfo = OnOrderCreate(order);
        /*开启新线程获取 prepayId*/
        new Thread() {
            @Override
            public void run() {
                // getOrderInfo runs on the worker thread. An empty result is reported through
                // runOnUiThread because the dialog and toast touch views.
                final String prepayId = payManager.getOrderInfo(orderInfo);
                if (TextUtils.isEmpty(prepayId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showInfoAsToast("支付失败,请稍后重试");
                        }
                    });
                } else {
                    // With a prepay id, the order is signed and passed on; this method reports
                    // nothing further.
                    payManager.getSignedOrderInfo(orderInfo, prepayId);
                }
            }
        }.start();
    }

    /**
     * Shared by weixinPay, its worker thread and OnOrderCreate; it is reassigned on each WeChat
     * payment.
     */
    private PayApi payManager;

    /*支付类型和支付参数的配置*/
    private PayOrder OnOrderCreate(HPrintOrder order) {
        String payTitle = "打印支付";
        // Converts the price to hundredths with rounding. TotalPrice 12.34 times 100 is
        // 1233.9999999999998 in double arithmetic; Math.round turns that into 1234, where a plain
        // int cast would give 1233.
        String price = String.valueOf((int) Math.round(order.TotalPrice * 100.0));
        // createOrder is used only when getPayType returns 0; otherwise an order built from an
        // empty string is returned. The order id is the server id prefixed with p.
        return payManager.getPayType() == 0 ? payManager.createOrder("", "", "http://pay.example/wxpay/example/ResultNotifyPage4Print.aspx", "p" + order.UserPrintOrderFormId,
                payTitle, price, "127.0.0.1") : new PayOrder("");
    }

    /**
     * Used by both the Alipay handler and event type 4003, so both clear the progress dialog
     * before showing the success dialog.
     */
    private void paySuccess() {
        hideProgressDialog();
        showSuccess();
    }

    private void showSuccess() {
        messageDialog.show();
    }

}
