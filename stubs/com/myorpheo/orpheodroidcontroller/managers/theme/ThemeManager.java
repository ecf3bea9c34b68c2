// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidcontroller.managers.theme;

import android.graphics.Color;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The theme's properties, from the content. */
public class ThemeManager {
	private static final ThemeManager INSTANCE = new ThemeManager();
	private final Map<String, String> properties = new HashMap<>();

	public static ThemeManager getInstance() {
		return INSTANCE;
	}

	public void load(JSONObject theme) {
		properties.clear();
		TourMLManager.read(theme, properties);
	}

	/** The value as text, or null. */
	public String getProperty(String key) {
		return properties.get(key);
	}

	/** The value typed: a colour ("#...") or a whole number as an Integer, else the text. */
	@SuppressWarnings("unchecked")
	public <T> T getProperty(CharSequence key) {
		String value = properties.get(key.toString());
		if (value == null) return null;
		if (value.startsWith("#")) return (T) Integer.valueOf(Color.parseColor(value));
		try {
			return (T) Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return (T) value;
		}
	}

	public String getPropertyString(String key) {
		return properties.get(key);
	}

	/** Whether the flag is set to true. */
	public boolean isProperty(String key) {
		return Boolean.parseBoolean(properties.get(key));
	}

	public int getColor(String key, int defaultColor) {
		String value = properties.get(key);
		return value == null ? defaultColor : Color.parseColor(value);
	}

	/** The content file that the property names, or null. */
	public String getAssetUri(String key) {
		return properties.get(key);
	}
}
