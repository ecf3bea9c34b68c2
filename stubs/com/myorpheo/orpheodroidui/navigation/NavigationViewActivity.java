// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.extended.Application;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidutils.ClassUtils;

/**
 * A screen with the app's action bar and a side menu (navigationView in a DrawerLayout) listing the
 * entries of R.array.menu_entries: each a translated "menu_ENTRY" label opening R.string.intent_ENTRY_click.
 */
public class NavigationViewActivity extends AppCompatActivity implements IBrateriaActivity {
	protected BrateriaActionBar actionBar;
	public DrawerLayout drawerLayout;
	public ListView navigationView;
	protected IDataPersistence dataPersistence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataPersistence = (IDataPersistence) getApplication();
		setContentView();
		actionBar = ClassUtils.newInstance(getString(R.string.navigation_action_bar));
		actionBar.initActionBar(this, getSupportActionBar());
		initNavigationView(R.id.navigationView, R.id.drawerLayout);
		initActivity(TourMLManager.getInstance().getApplication(), savedInstanceState);
	}

	/** The screen's layout: content_frame, in a drawer. */
	protected void setContentView() {
		setContentView(R.layout.activity_navigation);
	}

	@Override
	public BrateriaActionBar getBrateriaActionBar() {
		return actionBar;
	}

	/** Called once the content is there. */
	public void initActivity(Application application, Bundle savedInstanceState) {
	}

	public void initNavigationView(int idNavigationView, int idDrawerLayout) {
		navigationView = findViewById(idNavigationView);
		drawerLayout = findViewById(idDrawerLayout);
		if (navigationView == null) return;
		String[] entries = getResources().getStringArray(R.array.menu_entries);
		String[] labels = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			labels[i] = TranslationManager.getInstance().getTranslationForDefaultLocale(this, "menu_" + entries[i]);
		}
		navigationView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
		navigationView.setOnItemClickListener((parent, view, position, id) -> {
			int classId = getResources().getIdentifier("intent_" + entries[position] + "_click", "string", getPackageName());
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, ClassUtils.getClassFromClassName(getString(classId)))
					.putExtra("languages_force_display", true));
		});
		actionBar.setOnClickMenuListener(v -> drawerLayout.openDrawer(navigationView));
		actionBar.displayMenu(shouldShowMenu());
	}

	public boolean shouldShowMenu() {
		return navigationView != null && navigationView.getCount() > 0;
	}

	/** The menu can no longer be opened, by the button or by a swipe. */
	public void removeMenu() {
		if (drawerLayout != null) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		actionBar.displayMenu(false);
	}
}
