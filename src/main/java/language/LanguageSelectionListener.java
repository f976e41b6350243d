package language;

/**
 * Told which row of LanguageAdapter was tapped.
 */
public interface LanguageSelectionListener {
    void onLanguageSelected(int position);
}
