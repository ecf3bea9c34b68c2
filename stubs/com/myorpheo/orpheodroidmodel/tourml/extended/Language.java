// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml.extended;

public class Language {
	public String lang;
	public String name;
}
