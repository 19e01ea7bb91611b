package com.nortetec.editor.pay.api.wechat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.nortetec.editor.pay.PayApi;
import com.nortetec.editor.pay.model.PayConfig;
import com.nortetec.editor.pay.model.PayOrder;
import com.nortetec.editor.util.AppUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 微信支付: the unified order (统一下单) asks the WeChat pay service for a prepay id, then the signed
 * pay request goes to WeChat through the SDK. The service address is the setting "haibao.wxpay.url".
 */
public class WechatPay implements PayApi {

    private static final String UNIFIED_ORDER_URL = System.getProperty("haibao.wxpay.url",
            "https://api.mch.weixin.qq.com/pay/unifiedorder");

    private IWXAPI api;

    /**
     * Callers pass (attach, detail, notify url, out trade no, body, total fee in fen, ip); empty
     * values are left out.
     */
    @Override
    public PayOrder createOrder(String attach, String detail, String notifyUrl,
            String outTradeNo, String body, String totalFee, String spbillCreateIp) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", PayConfig.appId);
        params.put("mch_id", PayConfig.partnerId);
        params.put("nonce_str", nonceStr());
        params.put("attach", attach);
        params.put("detail", detail);
        params.put("notify_url", notifyUrl);
        params.put("out_trade_no", outTradeNo);
        params.put("body", body);
        params.put("total_fee", totalFee);
        params.put("spbill_create_ip", spbillCreateIp);
        params.put("trade_type", "APP");
        params.put("sign", sign(params));

        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                xml.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                        .append("]]></").append(entry.getKey()).append(">");
            }
        }
        xml.append("</xml>");
        return new PayOrder(xml.toString());
    }

    /**
     * 统一下单: the prepay id, or null when the service gives none. Blocks: callers run it off the
     * main thread.
     */
    @Override
    public String getOrderInfo(PayOrder order) {
        try {
            Request request = new Request.Builder().url(UNIFIED_ORDER_URL)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), order.getContent()))
                    .build();
            Response response = new OkHttpClient().newCall(request).execute();
            String content = response.body().string();
            response.close();
            return parseXml(content).get("prepay_id");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getPayType() {
        return 0;
    }

    /**
     * Signs the pay request for the prepay id and sends it to WeChat.
     */
    @Override
    public String getSignedOrderInfo(PayOrder order, String prepayId) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", PayConfig.appId);
        params.put("partnerid", PayConfig.partnerId);
        params.put("prepayid", prepayId);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", nonceStr());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String sign = sign(params);

        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = prepayId;
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = sign;
        api.sendReq(req);
        return sign;
    }

    /**
     * Registers the app id with WeChat; callers pass PayConfig.appId.
     */
    @Override
    public void startPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * WeChat's scheme: non-empty params in key order, "&key=" the API key, MD5 in upper case.
     */
    private static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key).append("=").append(value).append("&");
            }
        }
        sb.append("key=").append(PayConfig.apiKey);
        return AppUtils.md5(sb.toString()).toUpperCase();
    }

    private static String nonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> parseXml(String content) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(content));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                map.put(parser.getName(), parser.nextText());
            }
            event = parser.next();
        }
        return map;
    }
}
