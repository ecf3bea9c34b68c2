// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop;

import android.os.Bundle;

import com.myorpheo.orpheodroidmodel.tourml.extended.Application;
import com.myorpheo.orpheodroidui.navigation.IBrateriaActivity;

/** The app's rules for the stop screen, called at the screen's moments. */
public interface IBaseStopStrategy {
	void initActivity(IBrateriaActivity activity, StopFragment stopFragment, Application application, Bundle savedInstanceState);

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onBackPressed();

	void onDestroy();
}
