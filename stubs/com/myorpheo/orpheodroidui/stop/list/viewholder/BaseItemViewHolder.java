// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.list.viewholder;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;

/** A row of the stop list: "keycode - " and title, the poi_subtitle, the poi_thumbnail. */
public class BaseItemViewHolder extends RecyclerView.ViewHolder {
	protected TextView text;
	protected TextView txtSubtitle;
	protected ImageView thumbnail;
	protected int itemBGColor;
	protected boolean itemDisplayKeycode;
	protected Stop stop;

	public BaseItemViewHolder(View itemView) {
		super(itemView);
		text = itemView.findViewById(R.id.list_item_text);
		txtSubtitle = itemView.findViewById(R.id.list_item_subtitle);
		thumbnail = itemView.findViewById(R.id.list_item_thumbnail);
	}

	public void initWith(boolean itemDisplayKeycode, boolean centerText, int itemBGColor, int itemTextColor,
						 com.myorpheo.orpheodroidui.stop.list.ListThumbnailFormat thumbnailFormat) {
		this.itemDisplayKeycode = itemDisplayKeycode;
		this.itemBGColor = itemBGColor;
		text.setTextColor(itemTextColor);
		txtSubtitle.setTextColor(itemTextColor);
		if (centerText) text.setGravity(Gravity.CENTER);
	}

	public void updateUi(Stop stop, IDataPersistence dataPersistence) {
		this.stop = stop;
		text.setText(getKeycode() + getTitle());
		String subtitle = TourMLManager.getInstance().getProperty(stop, "poi_subtitle");
		txtSubtitle.setText(subtitle);
		txtSubtitle.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
		String image = TourMLManager.getInstance().getAsset(null, stop, "poi_thumbnail");
		thumbnail.setVisibility(image == null ? View.GONE : View.VISIBLE);
		if (image != null) {
			thumbnail.setMaxHeight(getEstimatedVignetteSize());
			AssetPresenter.loadBitmapInto(dataPersistence, image, thumbnail);
		}
	}

	public String getTitle() {
		return stop.title;
	}

	public String getKeycode() {
		return itemDisplayKeycode && stop.keycode != null ? stop.keycode + " - " : "";
	}

	/** The thumbnail's largest side, in pixels. */
	public int getEstimatedVignetteSize() {
		return itemView.getResources().getDisplayMetrics().widthPixels;
	}
}
