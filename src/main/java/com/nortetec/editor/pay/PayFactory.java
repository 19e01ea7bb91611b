/*
 * Maps a payment type code to a PayApi: 0 gives WechatPay, any other code returns null.
 */
package com.nortetec.editor.pay;

import com.nortetec.editor.pay.api.wechat.WechatPay;

/**
 * 支付接口的工厂类，用于创建不同的支付接口
 */
public class PayFactory {

	public static PayApi create(int payType) {
		PayApi payApi = null;
		
		switch (payType) {
		case 0:
			payApi = new WechatPay();
			break;
		}
		
		return payApi;
	}
}
