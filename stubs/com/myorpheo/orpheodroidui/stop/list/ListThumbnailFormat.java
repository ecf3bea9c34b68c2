// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list;

/** How a row's thumbnail is cut. */
public enum ListThumbnailFormat {
	SQUARE, WIDE
}
