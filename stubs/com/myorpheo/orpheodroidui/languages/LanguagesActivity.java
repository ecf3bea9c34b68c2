// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.languages;

import android.content.*;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.*;

import com.myorpheo.orpheodroidmodel.tourml.extended.*;
import com.myorpheo.orpheodroidui.*;
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity;

import java.util.*;

/**
 * Lists the content's languages. A language saved under "languages_locale" skips the list, unless
 * the intent carries "languages_force_display".
 */
public class LanguagesActivity extends NavigationViewActivity {
	protected List<Language> languages = new ArrayList<>();
	protected SharedPreferences mPrefs;

	@Override
	public void initActivity(Application application, Bundle savedInstanceState) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		removeMenu();
		languages.addAll(application.languages);
		String saved = mPrefs.getString("languages_locale", null);
		if (saved != null && !getIntent().getBooleanExtra("languages_force_display", false)) {
			for (Language language : languages) {
				if (language.lang.equals(saved)) {
					startNextActivity(language);
					finish();
					return;
				}
			}
		}
		sortLanguages();
		List<String> names = new ArrayList<>();
		for (Language language : languages) names.add(getLanguageName(this, language));
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> startNextActivity(languages.get(position)));
		((ViewGroup) findViewById(R.id.content_frame)).addView(list);
		updateActionBarTitle();
	}

	/** The name that the list shows. */
	public String getLanguageName(Context context, Language language) {
		return language.name;
	}

	/** The order of the list; the content's own order here. */
	public void sortLanguages() {
	}

	public void startNextActivity(Language language) {
		((BrateriaApplication) getApplication()).setLanguage(language);
	}

	public void updateActionBarTitle() {
		actionBar.setTitle(getTitle());
	}
}
