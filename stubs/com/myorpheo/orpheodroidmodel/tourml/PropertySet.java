// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml;

import java.util.*;

public class PropertySet {
	public List<Property> list = new ArrayList<>();

	/** The value of the first property with this name, or null. */
	public String get(String name) {
		for (Property p : list) {
			if (p.name.equals(name)) return p.property;
		}
		return null;
	}
}
