/*
 * Declares the steps of one payment method: building a PayOrder from trade fields, rendering or
 * signing its order info, reporting its type code, and starting payment from a Context.
 */
package com.nortetec.editor.pay;

import android.content.Context;

import com.nortetec.editor.pay.model.PayOrder;

/**
 * 支付功能的抽象
 */
public interface PayApi {

	/**
	 * 支付需要的数据
	 */
	PayOrder createOrder(String outTradeNo, String subject, String body,
			String totalAmount, String returnUrl, String notifyUrl,
			String userInfo);

	String getOrderInfo(PayOrder order);

	/**
	 * 支付方式
	 */
	int getPayType();

	/**
	 * 获取签名的支付的订单信息
	 */
	String getSignedOrderInfo(PayOrder order, String targetUrl);

	/**
	 * 开始支付
	 */
	void startPay(Context context, String orderInfo);

}
