// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml;

import com.myorpheo.orpheodroidmodel.TourState;
import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef;

import java.util.*;

/** A whole tour: its stops, assets, store sku and download state. */
public class Tour extends TourRef {
	public List<Stop> stops = new ArrayList<>();
	public Map<String, String> assets = new HashMap<>();
	public String sku;
	public TourState state = TourState.NOT_DOWNLOADED;
}
