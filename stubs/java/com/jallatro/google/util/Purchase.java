// Stand-in for Purchase of the in-app billing helper family (IAB v3 sample code). One paid order.
package com.jallatro.google.util;

public class Purchase {
	String mSku;
	String mOrderId;

	public Purchase(String sku, String orderId) {
		mSku = sku;
		mOrderId = orderId;
	}

	public String toString() {
		return "Purchase(sku:" + mSku + ", order:" + mOrderId + ")";
	}
}
