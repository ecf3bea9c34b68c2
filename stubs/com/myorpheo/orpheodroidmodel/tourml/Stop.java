// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml;

import java.util.*;

/** One stop of a tour; its view names the screen that shows it. */
public class Stop {
	public String id;
	public String view;
	public String title;
	public String keycode;
	public PropertySet propertySet = new PropertySet();
	/** Asset name to file in the content. */
	public Map<String, String> assets = new HashMap<>();
}
