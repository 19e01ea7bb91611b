/*
 * Static, mutable payment settings: app id, API key, partner id, and a one-character double-quote
 * string.
 */
package com.nortetec.editor.pay.model;

/**
 * 支付配置
 */
public class PayConfig {

	public static String appId = "YOUR_WECHAT_APP_ID";
	
	public static String apiKey = "YOUR_API_KEY";

	public static String partnerId = "YOUR_PARTNER_ID";
	
	public static String quote = "\"";
}
