// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list;

import android.os.Bundle;
import android.view.*;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.*;

import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.stop.StopFragment;

import java.util.*;

/** Lists the tour's other stops. */
public class StopListFragment extends StopFragment {
	protected RecyclerView listView;
	protected ListAdapter adapter;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.stop_list, container, false);
		listView = root.findViewById(R.id.list_recycler_view);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = buildAdapter();
		listView.setAdapter(adapter);
		updateList();
	}

	public ListAdapter buildAdapter() {
		return new ListAdapter(requireContext(), dataPersistence);
	}

	public void updateList() {
		List<Stop> stops = new ArrayList<>(mTour.stops);
		stops.remove(mStop);
		adapter.setStops(stops);
	}
}
