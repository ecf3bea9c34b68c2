// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.tours;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef;

import java.util.List;

/** The tours, one item each; the orientation is the list's, which the items fill. */
public class TourAdapter extends RecyclerView.Adapter<TourAdapter.TourViewHolder> {
	protected final List<TourRef> tours;

	public TourAdapter(List<TourRef> tours, int orientationRecyclerView) {
		this.tours = tours;
	}

	@NonNull
	@Override
	public TourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new TourViewHolder(new TourItemView(parent.getContext()));
	}

	@Override
	public void onBindViewHolder(@NonNull TourViewHolder holder, int position) {
		((TourItemView) holder.itemView).updateView(tours.get(position));
	}

	@Override
	public int getItemCount() {
		return tours.size();
	}

	public static class TourViewHolder extends RecyclerView.ViewHolder {
		public TourViewHolder(TourItemView itemView) {
			super(itemView);
		}
	}
}
