/*
 * buildOrderParamMap and buildParams fill the same seven-key map for VIP and print orders. The
 * encoded query string and the RSA2 signature are both derived from that map in sorted key order,
 * so the map must not change between building the string and signing it. Each public pair,
 * buildOrderParam with toQueryString and getSign with sign, runs the same code.
 */
package com.nortetec.editor.pay.alipay;

import android.util.Base64;

import com.nortetec.editor.data.HPrintOrder;
import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.pay.model.PayConfig;
import com.nortetec.editor.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝订单参数: the order parameter map, its query string and its RSA2 signature, all from
 * PayConfig (app id, private key). The VIP screen and the print screen call the same steps by
 * different names.
 */
public class PayParamsBuilder {

    /**
     * 会员订单
     */
    public static Map<String, String> buildOrderParamMap(HVipOrder order) {
        // VIP orders send the bare form id as out_trade_no, while print orders add a "p" prefix,
        // which keeps the two number ranges apart.
        return build(String.valueOf(order.ProductOrderFormId), "会员购买", order.TotalPrice);
    }

    /**
     * 打印订单
     */
    public static Map<String, String> buildParams(HPrintOrder order) {
        return build("p" + order.UserPrintOrderFormId, "打印支付", order.TotalPrice);
    }

    /**
     * key=value pairs in key order, values URL-encoded
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    public static String toQueryString(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * "sign=..." over the unencoded query string, or "" when PayConfig's key cannot sign
     */
    public static String getSign(Map<String, String> map) {
        String sign = rsaSign(join(map, false), PayConfig.apiKey);
        if (sign == null) {
            return "";
        }
        // The base64 signature is URL-encoded because it can contain +, / and =.
        return "sign=" + encode(sign);
    }

    public static String sign(Map<String, String> map) {
        return getSign(map);
    }

    private static Map<String, String> build(String outTradeNo, String subject, double totalPrice) {
        String q = PayConfig.quote;
        // biz_content is JSON text built by hand, with PayConfig.quote as the quote mark and
        // subject also used as body. Values go in unescaped, so subject must contain no quote
        // character.
        String bizContent = "{" + q + "timeout_express" + q + ":" + q + "30m" + q + ","
                + q + "product_code" + q + ":" + q + "QUICK_MSECURITY_PAY" + q + ","
                + q + "total_amount" + q + ":" + q + AppUtils.formatPriceFixed(totalPrice) + q + ","
                + q + "subject" + q + ":" + q + subject + q + ","
                + q + "body" + q + ":" + q + subject + q + ","
                + q + "out_trade_no" + q + ":" + q + outTradeNo + q + "}";

        // A HashMap keeps no order; join sorts the keys when the string is built.
        Map<String, String> map = new HashMap<>();
        map.put("app_id", PayConfig.appId);
        map.put("biz_content", bizContent);
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", "RSA2");
        // Uses the device's local time zone and is formatted on each call, so two builds of the
        // same order differ in timestamp.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Example: the seven keys sort to app_id, biz_content, charset, method, sign_type,
        // timestamp, version, giving "app_id=…&biz_content=…&charset=utf-8&…&version=1.0".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            String value = map.get(key);
            sb.append(key).append("=").append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this raw-value fallback is
            // not expected to run.
            return value;
        }
    }

    /**
     * SHA256withRSA with a PKCS8 private key in base64; null when the key is empty or invalid
     */
    private static String rsaSign(String content, String privateKey) {
        try {
            // A key that does not decode to valid PKCS8 makes generatePrivate throw, and the catch
            // below turns that into null.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, so it encodes as a single query value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
