// Stand-in for Inventory of the in-app billing helper family (IAB v3 sample code): the store's
// product details by sku.
package com.jallatro.google.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}
}
