package app.tasks;

/**
 * Listener interface for locale change events.
 */
public interface LocaleChangeListener {
    /**
     * Called before the application's locale changes.
     */
    void onBeforeLocaleChanged();

    /**
     * Called after the application's locale has changed.
     */
    void onAfterLocaleChanged();
}
