// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml.extended;

import com.myorpheo.orpheodroidmodel.tourml.PropertySet;

/** A tour as the lists show it; the same tour in each language shares its index. */
public class TourRef {
	public String id;
	public String title;
	public int index;
	public PropertySet propertySet = new PropertySet();
}
