// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager;
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.stop.StopFactory;
import com.myorpheo.orpheodroidui.stop.list.viewholder.BaseItemViewHolder;

import java.util.*;

/** One row a stop; the row's view type is the stop's poi_list_item_type (0 when missing); a tap opens the stop. */
public class ListAdapter extends RecyclerView.Adapter<BaseItemViewHolder> {
	protected ListItemHolderFactory itemHolderFactory = new ListItemHolderFactory();
	private final Context context;
	private final IDataPersistence dataPersistence;
	private List<Stop> stops = new ArrayList<>();

	public ListAdapter(Context context, IDataPersistence dataPersistence) {
		this.context = context;
		this.dataPersistence = dataPersistence;
	}

	public void setStops(List<Stop> stops) {
		this.stops = stops;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		String type = TourMLManager.getInstance().getProperty(stops.get(position), "poi_list_item_type");
		return type == null ? 0 : Integer.parseInt(type);
	}

	@NonNull
	@Override
	public BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return itemHolderFactory.makeItem(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseItemViewHolder holder, int position) {
		Stop stop = stops.get(position);
		ThemeManager theme = ThemeManager.getInstance();
		holder.initWith(true, false, theme.getColor("theme_list_item_bg_color", Color.WHITE),
				theme.getColor("theme_list_item_text_color", Color.BLACK), null);
		holder.updateUi(stop, dataPersistence);
		holder.itemView.setOnClickListener(v -> context.startActivity(StopFactory.stopActivityIntent(context, stop)));
	}

	@Override
	public int getItemCount() {
		return stops.size();
	}
}
