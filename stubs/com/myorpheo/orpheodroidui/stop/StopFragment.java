// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop;

import android.content.Context;
import android.os.Bundle;
import android.view.*;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.*;
import com.myorpheo.orpheodroidui.navigation.IBrateriaActivity;

/** Shows one stop, given by the arguments EXTRA_TOUR_ID and EXTRA_STOP_ID; here, its title. */
public class StopFragment extends Fragment {
	public Stop mStop;
	public Tour mTour;
	protected IBrateriaActivity stopActivityListener;
	protected IDataPersistence dataPersistence;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		stopActivityListener = context instanceof IBrateriaActivity ? (IBrateriaActivity) context : null;
		dataPersistence = (IDataPersistence) context.getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments == null) return;
		mTour = TourMLManager.getInstance().getTour(arguments.getString(StopActivity.EXTRA_TOUR_ID));
		mStop = TourMLManager.getInstance().getStop(mTour, arguments.getString(StopActivity.EXTRA_STOP_ID));
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(inflater.getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(mStop.title);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateActionBar();
	}

	/** The bar's title is the stop's. */
	public void updateActionBar() {
		if (stopActivityListener != null) stopActivityListener.getBrateriaActionBar().setTitle(mStop.title);
	}

	/** The stop whose id the stop's chaining_ref gives, or null. */
	public Stop chainingStopOf(Stop stop) {
		return TourMLManager.getInstance().getStop(mTour, TourMLManager.getInstance().getProperty(stop, "chaining_ref"));
	}

	public void finishActivity() {
		if (getActivity() != null) getActivity().finish();
	}
}
