// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidcontroller.managers.tourml;

import android.content.*;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.myorpheo.orpheodroidcontroller.managers.IAPManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.TourState;
import com.myorpheo.orpheodroidmodel.tourml.*;
import com.myorpheo.orpheodroidmodel.tourml.extended.*;

import org.json.*;

import java.io.*;
import java.util.*;

/** The tours and stops of the content, and what the visitor has done with them. */
public class TourMLManager {
	private static final TourMLManager INSTANCE = new TourMLManager();
	private Application application = new Application();
	private Tour currentTour;

	public static TourMLManager getInstance() {
		return INSTANCE;
	}

	public void load(JSONObject content) {
		application = new Application();
		currentTour = null;
		JSONArray languages = content.optJSONArray("languages");
		for (int i = 0; i < languages.length(); i++) {
			Language language = new Language();
			language.lang = languages.optJSONObject(i).optString("lang");
			language.name = languages.optJSONObject(i).optString("name");
			application.languages.add(language);
		}
		JSONArray tours = content.optJSONArray("tours");
		for (int i = 0; i < tours.length(); i++) {
			JSONObject json = tours.optJSONObject(i);
			Tour tour = new Tour();
			tour.id = json.optString("id");
			tour.title = json.optString("title");
			tour.index = json.optInt("index");
			tour.sku = json.optString("sku", null);
			tour.state = TourState.valueOf(json.optString("state", "NOT_DOWNLOADED"));
			read(json.optJSONObject("properties"), tour.propertySet);
			read(json.optJSONObject("assets"), tour.assets);
			JSONArray stops = json.optJSONArray("stops");
			for (int j = 0; j < stops.length(); j++) {
				JSONObject s = stops.optJSONObject(j);
				Stop stop = new Stop();
				stop.id = s.optString("id");
				stop.view = s.optString("view");
				stop.title = s.optString("title");
				stop.keycode = s.optString("keycode", null);
				read(s.optJSONObject("properties"), stop.propertySet);
				read(s.optJSONObject("assets"), stop.assets);
				tour.stops.add(stop);
			}
			application.tours.add(tour);
		}
	}

	private static void read(JSONObject json, PropertySet into) {
		Map<String, String> values = new LinkedHashMap<>();
		read(json, values);
		for (Map.Entry<String, String> value : values.entrySet()) {
			Property property = new Property();
			property.name = value.getKey();
			property.property = value.getValue();
			into.list.add(property);
		}
	}

	/** Copies the JSON object's texts into the map. */
	public static void read(JSONObject json, Map<String, String> into) {
		if (json == null) return;
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			into.put(key, json.optString(key));
		}
	}

	public Application getApplication() {
		return application;
	}

	/** The tours of a language: their ids end in "-lang". */
	public List<TourRef> getTourRefs(String lang) {
		List<TourRef> refs = new ArrayList<>();
		for (Tour tour : application.tours) {
			if (tour.id.endsWith("-" + lang)) refs.add(tour);
		}
		return refs;
	}

	/** The same tour in every language. */
	public List<TourRef> getTourRefByIndex(int index) {
		List<TourRef> refs = new ArrayList<>();
		for (Tour tour : application.tours) {
			if (tour.index == index) refs.add(tour);
		}
		return refs;
	}

	public Tour getTour(String id) {
		for (Tour tour : application.tours) {
			if (tour.id.equals(id)) return tour;
		}
		return null;
	}

	/** The tour that holds this stop. */
	public Tour getTourOf(Stop stop) {
		for (Tour tour : application.tours) {
			if (tour.stops.contains(stop)) return tour;
		}
		return null;
	}

	public Stop getStop(Tour tour, String id) {
		if (tour == null || id == null) return null;
		for (Stop stop : tour.stops) {
			if (id.equals(stop.id)) return stop;
		}
		return null;
	}

	public Tour getCurrentTour() {
		return currentTour;
	}

	/** The tour being visited; a tour set here counts as opened. */
	public void setCurrentTour(Tour tour, Context context) {
		currentTour = tour;
		if (tour != null) prefs(context).edit().putBoolean("tour_opened_" + tour.id, true).apply();
	}

	public boolean isTourOpened(TourRef tour, Context context) {
		return prefs(context).getBoolean("tour_opened_" + tour.id, false);
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** A paid tour that the store has not sold stays PURCHASE_NEEDED. */
	public TourState getTourState(Tour tour) {
		if (tour.sku != null && !IAPManager.shared.isPurchased(tour.sku)) return TourState.PURCHASE_NEEDED;
		return tour.state;
	}

	public String getProperty(TourRef tour, String key, String defaultValue) {
		String value = tour.propertySet.get(key);
		return value == null ? defaultValue : value;
	}

	public String getProperty(Stop stop, String key) {
		return stop == null ? null : stop.propertySet.get(key);
	}

	public boolean isProperty(Stop stop, String key) {
		return Boolean.parseBoolean(getProperty(stop, key));
	}

	public Integer getColorProperty(TourRef tour, String key) {
		return color(getProperty(tour, key, null));
	}

	public Integer getColorProperty(Stop stop, String key) {
		return color(getProperty(stop, key));
	}

	private static Integer color(String value) {
		return value == null ? null : Color.parseColor(value);
	}

	/** The stop's asset of that name, else the tour's; null when neither has it. */
	public String getAsset(Tour tour, Stop stop, String key) {
		String asset = stop == null ? null : stop.assets.get(key);
		return asset != null || tour == null ? asset : tour.assets.get(key);
	}

	/** Every file that the tour's download brings. */
	public static List<String> assetFiles(Tour tour) {
		List<String> files = new ArrayList<>(tour.assets.values());
		for (Stop stop : tour.stops) files.addAll(stop.assets.values());
		return files;
	}

	/** What is left to download: nothing once the tour is downloaded. */
	public static long assetsBytesToDownload(Tour tour, IDataPersistence dataPersistence) {
		if (tour.state == TourState.DOWNLOADED) return 0;
		long bytes = 0;
		for (String file : assetFiles(tour)) bytes += assetSize(dataPersistence, file);
		return bytes;
	}

	public static long assetSize(IDataPersistence dataPersistence, String file) {
		try (InputStream in = dataPersistence.open(file)) {
			return in.readAllBytes().length;
		} catch (IOException e) {
			return 0;
		}
	}
}
