// Stand-in for the base framework (com.myorpheo). The store itself (billing) is not rebuilt:
// it sells nothing here, so every paid tour stays unpaid.
package com.myorpheo.orpheodroidcontroller.managers;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class IAPManager {
	public static IAPManager shared = new IAPManager();

	private final Map<String, String> prices = new HashMap<>();

	/** The store's catalogue: sku to displayed price. */
	public void load(JSONObject catalogue) {
		prices.clear();
		TourMLManager.read(catalogue, prices);
	}

	public String getPrice(String sku) {
		return prices.get(sku);
	}

	public boolean isPurchased(String sku) {
		return false;
	}
}
