// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.ActionBar;

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager;
import com.myorpheo.orpheodroidui.R;

/** The screens' bar: icons on both sides and a title (text or image), as the support action bar's custom view. */
public class BrateriaActionBar {
	protected ActionBar actionBar;
	protected View menuView, backView, closeView, homeView, scanView, searchView, soundView, menuPlusView,
			scoreView, restartView, keyboardView, bleView;
	protected TextView viewTitle;
	protected ImageView titleImageView;

	public void initActionBar(Activity activity, ActionBar actionbar) {
		actionBar = actionbar;
		View root = LayoutInflater.from(activity).inflate(R.layout.brateria_action_bar, null);
		menuView = root.findViewById(R.id.ab_menu);
		backView = root.findViewById(R.id.ab_back);
		closeView = root.findViewById(R.id.ab_close);
		homeView = root.findViewById(R.id.ab_home);
		scanView = root.findViewById(R.id.ab_scan);
		searchView = root.findViewById(R.id.ab_search);
		soundView = root.findViewById(R.id.ab_sound);
		menuPlusView = root.findViewById(R.id.ab_menu_plus);
		scoreView = root.findViewById(R.id.ab_score);
		restartView = root.findViewById(R.id.ab_restart);
		keyboardView = root.findViewById(R.id.ab_keyboard);
		bleView = root.findViewById(R.id.ab_ble);
		viewTitle = root.findViewById(R.id.ab_title);
		titleImageView = root.findViewById(R.id.ab_title_image);
		if (actionbar != null) {
			actionbar.setDisplayShowTitleEnabled(false);
			actionbar.setDisplayShowCustomEnabled(true);
			actionbar.setCustomView(root, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));
		}
		backView.setOnClickListener(v -> activity.onBackPressed());
		closeView.setOnClickListener(v -> activity.finish());
		homeView.setOnClickListener(v -> activity.finish());
		setForegroundColor(ThemeManager.getInstance().getColor("theme_actionbar_fg_color", Color.BLACK));
		updateTitleUi();
	}

	public ActionBar getActionBar() {
		return actionBar;
	}

	/** Title and icons take the colour. */
	public void setForegroundColor(int color) {
		viewTitle.setTextColor(color);
		for (View icon : new View[]{menuView, backView, closeView, homeView, scanView, searchView, soundView,
				menuPlusView, scoreView, restartView, keyboardView, bleView}) {
			((ImageView) icon).setColorFilter(color);
		}
	}

	/** Called whenever an icon is shown or hidden. */
	public void updateTitleUi() {
		viewTitle.requestLayout();
	}

	public void setTransparentBackground() {
		if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public CharSequence getTitle() {
		return viewTitle.getText();
	}

	public void setTitle(CharSequence title) {
		viewTitle.setText(title);
	}

	public TextView getTitleTextView() {
		return viewTitle;
	}

	public ImageView getTitleImageView() {
		return titleImageView;
	}

	public void setOnClickHomeListener(View.OnClickListener listener) {
		homeView.setOnClickListener(listener);
	}

	public void setOnClickMenuListener(View.OnClickListener listener) {
		menuView.setOnClickListener(listener);
	}

	private void display(View icon, boolean shouldDisplay) {
		icon.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
		updateTitleUi();
	}

	public void displayHome(boolean shouldDisplay) {
		display(homeView, shouldDisplay);
	}

	public void displayClose(boolean shouldDisplay) {
		display(closeView, shouldDisplay);
	}

	public void displayMenu(boolean shouldDisplay) {
		display(menuView, shouldDisplay);
	}

	public void displayBack(boolean shouldDisplay) {
		display(backView, shouldDisplay);
	}

	public boolean isMenuVisible() {
		return menuView.getVisibility() == View.VISIBLE;
	}

	public boolean isBackVisible() {
		return backView.getVisibility() == View.VISIBLE;
	}

	public boolean isCloseVisible() {
		return closeView.getVisibility() == View.VISIBLE;
	}

	public boolean isHomeVisible() {
		return homeView.getVisibility() == View.VISIBLE;
	}

	public boolean isScanVisible() {
		return scanView.getVisibility() == View.VISIBLE;
	}

	public boolean isSearchVisible() {
		return searchView.getVisibility() == View.VISIBLE;
	}

	public boolean isSoundVisible() {
		return soundView.getVisibility() == View.VISIBLE;
	}

	public boolean isMenuPlusVisible() {
		return menuPlusView.getVisibility() == View.VISIBLE;
	}

	public boolean isScoreVisible() {
		return scoreView.getVisibility() == View.VISIBLE;
	}

	public boolean isRestartVisible() {
		return restartView.getVisibility() == View.VISIBLE;
	}

	public boolean isKeyboardVisible() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}

	public boolean isBleVisible() {
		return bleView.getVisibility() == View.VISIBLE;
	}
}
