/*
 * Language picker that orders languages by their displayed names. On selection it applies the
 * language to the application, optionally stores it, then starts the activity named in resources.
 */
package fr.brateria.european.parliament.strasbourg.languages

import android.content.Intent

import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidmodel.tourml.extended.Language
import com.myorpheo.orpheodroidui.BrateriaApplication
import com.myorpheo.orpheodroidutils.ClassUtils

import fr.brateria.european.parliament.strasbourg.R

class LanguagesActivity : com.myorpheo.orpheodroidui.languages.LanguagesActivity() {

    override fun sortLanguages() {
        // sort by displayed language name
        if (languages.size > 1) {
            // compareValues orders nulls first, so languages without a name sort to the top.
            // super.sortLanguages still runs afterwards on the sorted list.
            languages.sortWith(Comparator { o, o1 -> compareValues(getLanguageName(this, o), getLanguageName(this, o1)) })
        }
        super.sortLanguages()
    }

    override fun startNextActivity(language: Language) {
        (applicationContext as BrateriaApplication).setLanguage(language)
        (applicationContext as BrateriaApplication).updateLocaleLanguage(language.lang)

        // The choice is stored under languages_locale only when the languages_save_selection flag
        // is true.
        if (resources.getBoolean(R.bool.languages_save_selection)) {  // save the selected language
            val editor = mPrefs.edit()
            editor.putString("languages_locale", language.lang)
            // use apply to make this async not to block the ui
            editor.apply()
        }

        // If no class is found for the configured name, the method returns with the language
        // already set and saved, and starts nothing.
        val cls = ClassUtils.getClassFromClassName(resources.getString(R.string.intent_languages_next_activity))
                ?: return

        // Start the next activity
        val i = Intent(this, cls)
        startActivity(i)
    }

    override fun updateActionBarTitle() {
        val title: String = TranslationManager.getInstance()
                .getTranslationForDefaultLocale(this, "title_languages")
        actionBar.setTitle(title)
    }
}
