/*
 * Holds one order's content string, fixed at construction since no setter exists.
 */
package com.nortetec.editor.pay.model;

/**
 * 支付需要的订单信息
 */
public class PayOrder {

	private String content;
	
	public PayOrder(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}
	
}
