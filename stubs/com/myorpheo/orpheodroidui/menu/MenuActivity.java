// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.menu;

import android.os.Bundle;

import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity;

/** The menu screen: it opens with its side menu shown. */
public class MenuActivity extends NavigationViewActivity {
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (shouldShowMenu() && actionBar.isMenuVisible()) drawerLayout.openDrawer(navigationView);
	}
}
