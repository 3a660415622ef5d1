// Stand-in for Inventory of the in-app billing helper family (IAB v3 sample code): the store's
// product details by sku. No store lists any product here, so every lookup finds none.
package com.jallatro.google.util;

public class Inventory {
	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
