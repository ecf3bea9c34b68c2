// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidcontroller.managers.translation;

import android.content.Context;

import org.json.*;

import java.util.*;

/** The content's translations, per language. */
public class TranslationManager {
	private static final TranslationManager INSTANCE = new TranslationManager();
	private final Map<String, JSONObject> translations = new HashMap<>();
	private String lang;

	public static TranslationManager getInstance() {
		return INSTANCE;
	}

	public void load(JSONArray languages) {
		translations.clear();
		for (int i = 0; i < languages.length(); i++) {
			JSONObject language = languages.optJSONObject(i);
			translations.put(language.optString("lang"), language.optJSONObject("translations"));
		}
	}

	/** The language that the app was set to. */
	public void setLanguage(String lang) {
		this.lang = lang;
	}

	/** The text of the key in the app's language; the key itself when it has none. */
	public String getTranslationForDefaultLocale(Context context, String key) {
		JSONObject texts = translations.get(lang);
		return texts == null ? key : texts.optString(key, key);
	}
}
