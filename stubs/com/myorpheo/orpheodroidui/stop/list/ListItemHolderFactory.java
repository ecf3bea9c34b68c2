// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list;

import android.view.*;

import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.stop.list.viewholder.*;

/** Makes the list's rows; every row is full-width here. */
public class ListItemHolderFactory {
	public BaseItemViewHolder makeItem(ViewGroup parent, int viewType) {
		return new FullThumbnailViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.stop_list_item_full_width, parent, false));
	}
}
