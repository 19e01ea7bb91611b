package com.nortetec.editor.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map PayTask.payV2 answers; resultStatus "9000" is paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
