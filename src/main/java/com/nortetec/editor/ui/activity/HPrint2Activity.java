/*
 * Shows the cost of a print order and lets the user choose how many copies to pay for. onCreate
 * binds the views, registers with EventBus and calls init, which reads the order details from the
 * launching Intent and the prices from the stored config. The plus and minus taps change pageCount
 * and recompute both totals through updateMoney. pay checks the agreement toggle and forwards the
 * details and the total to HPrint3Activity. Both the close tap and an incoming
 * EVENT_PRINT_STORY_LINE_FINISH event end the screen.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HPrint2Activity extends BaseActivity {

    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.send_money)
    TextView sendMoney;
    @Bind(R.id.pay_money)
    TextView payMoney;

    /**
     * Starts at 1, and doJian never lets it drop below 1. The count label is first written on a
     * plus or minus tap, so until then it shows whatever text the layout holds.
     */
    private int pageCount = 1;
    private HConfig config;

    private String url, name, phone, address;
    @Bind(R.id.xieyi)
    ImageView xieyi;

    /**
     * Starts as accepted; pay refuses to continue while this is false.
     */
    private boolean isAgree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_print_2);
        ButterKnife.bind(this);
        // Registering lets onEvent close this screen when the finish event is posted; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.pay, R.id.jian, R.id.jia, R.id.xieyi, R.id.xieyi_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // This activity is still registered when it posts, so its own onEvent also
                // receives the event, as does every other subscriber.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_PRINT_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.pay:
                pay();
                break;
            case R.id.jian:
                doJian();
                break;
            case R.id.jia:
                doJia();
                break;
            case R.id.xieyi:
                isAgree = !isAgree;
                xieyi.setImageResource(isAgree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
                break;
            case R.id.xieyi_text:
                startActivity(new Intent(this, HServiceActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_PRINT_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");

        config = RealmManager.getInstance().getConfig();
        updateMoney();
        // The express fee is set only once because it does not depend on pageCount.
        sendMoney.setText("￥" + AppUtils.formatPrice(config.getExpressPrice()));
    }

    private void updateMoney() {
        // Example: a print price of 2.5 with pageCount 3 gives 7.5 for the prints, and an express
        // price of 10 makes the payable total 17.5; each value is formatted by
        // AppUtils.formatPrice.
        money.setText("￥" + AppUtils.formatPrice(config.getPrintPrice() * pageCount));
        payMoney.setText("￥" + AppUtils.formatPrice(config.getPrintPrice() * pageCount + config.getExpressPrice()));
    }

    private void doJia() {
        pageCount++;
        count.setText(String.valueOf(pageCount));
        updateMoney();
    }

    private void doJian() {
        pageCount--;
        // Keeps at least one copy: a minus tap from 1 yields 0, which is reset to 1.
        if (pageCount < 1) {
            pageCount = 1;
        }
        count.setText(String.valueOf(pageCount));
        updateMoney();
    }

    private void pay() {
        if (!isAgree) {
            showInfoAsToast("支付前必须同意用户服务使用协议");
        } else {
            Intent intent = new Intent(this, HPrint3Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("address", address);
            intent.putExtra("count", pageCount);
            // The total is recomputed with the same formula as updateMoney, so it matches the
            // payMoney label.
            intent.putExtra("price", config.getPrintPrice() * pageCount + config.getExpressPrice());
            startActivity(intent);
        }
    }

}
