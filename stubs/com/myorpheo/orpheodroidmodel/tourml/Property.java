// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml;

/** A named value of a tour or a stop. */
public class Property {
	public String name;
	public String property;
}
