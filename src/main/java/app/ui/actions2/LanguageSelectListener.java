package app.ui.actions2;

import com.gardevex.antitheftalarm.languages.model.Language;

/**
 * Told when a language row is chosen. isUserSelection is false when the list selects a row by
 * itself, e.g. to restore the saved language.
 */
public interface LanguageSelectListener {
    void onLanguageSelected(Language language, boolean isUserSelection);
}
