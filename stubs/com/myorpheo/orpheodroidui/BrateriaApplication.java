// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui;

import android.app.Application;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.myorpheo.orpheodroidcontroller.managers.IAPManager;
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager;
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.extended.Language;

import org.json.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Loads the content (assets/content.json) into the managers; the downloaded files are the assets. */
public class BrateriaApplication extends Application implements IDataPersistence {
	private Language language;

	@Override
	public void onCreate() {
		super.onCreate();
		try (InputStream in = open("content.json")) {
			JSONObject content = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			ThemeManager.getInstance().load(content.getJSONObject("theme"));
			IAPManager.shared.load(content.getJSONObject("store"));
			TranslationManager.getInstance().load(content.getJSONArray("languages"));
			TourMLManager.getInstance().load(content);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("content.json", e);
		}
		String saved = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("languages_locale", Locale.getDefault().getLanguage());
		Language chosen = TourMLManager.getInstance().getApplication().languages.get(0);
		for (Language l : TourMLManager.getInstance().getApplication().languages) {
			if (l.lang.equals(saved)) chosen = l;
		}
		setLanguage(chosen);
	}

	public void setLanguage(Language language) {
		this.language = language;
		TranslationManager.getInstance().setLanguage(language.lang);
	}

	public Language getLanguage() {
		return language;
	}

	public void updateLocaleLanguage(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration(getResources().getConfiguration());
		configuration.setLocale(locale);
		getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
	}

	@Override
	public InputStream open(String uri) throws IOException {
		return getAssets().open(uri);
	}
}
