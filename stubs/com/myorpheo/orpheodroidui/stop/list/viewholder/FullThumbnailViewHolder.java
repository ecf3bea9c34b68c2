// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list.viewholder;

import android.view.View;

import com.myorpheo.orpheodroidui.R;

/** A full-width row, its text on a banner. */
public class FullThumbnailViewHolder extends BaseItemViewHolder {
	protected View layoutBanner;

	public FullThumbnailViewHolder(View itemView) {
		super(itemView);
		layoutBanner = itemView.findViewById(R.id.list_item_banner);
	}
}
