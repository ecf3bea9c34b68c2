// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel.tourml.extended;

import com.myorpheo.orpheodroidmodel.tourml.Tour;

import java.util.*;

/** The content: its languages and tours. */
public class Application {
	public final List<Language> languages = new ArrayList<>();
	public final List<Tour> tours = new ArrayList<>();
}
