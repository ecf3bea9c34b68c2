// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.navigation;

public interface IBrateriaActivity {
	BrateriaActionBar getBrateriaActionBar();
}
