package com.jallatro.google.util;

/**
 * 支付结果返回码
 */
public class PaymentResultCode {
	// 支付成功
	public static int paySuccess = 0;
	// 支付初始化失败
	public static int payInitFail = 100;
	// 支付取消
	public static int payCodeOfCancel = 1000;
	// 支付失败
	public static int payCodeFail = 2000;
}
