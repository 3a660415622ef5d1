// Stand-in for SkuDetails of the in-app billing helper family (IAB v3 sample code). A product as
// the store lists it; only its price is read here.
package com.jallatro.google.util;

public class SkuDetails {
	String mPrice;

	public String getPrice() {
		return mPrice;
	}
}
