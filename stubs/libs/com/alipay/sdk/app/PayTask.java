/*
 * Stand-in for Alipay's PayTask (billing): no payment is made. payV2 answers through PayTask.answer,
 * whose default answers unpaid, resultStatus "6001" (the user cancelled). It is never "9000", the
 * paid status. Only a test may put another Answer there. Not the real library.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** What payV2 answers for an order string. */
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    public static Answer answer = new Answer() {
        @Override
        public Map<String, String> pay(String orderInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "cancelled");
            return result;
        }
    };

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer.pay(orderInfo);
    }
}
