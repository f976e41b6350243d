package app.ads;

/**
 * Type of the listener slot MyApplication.preferences, which the screens only clear; nothing in the
 * app fills it.
 */
public interface PreferencesHelper {
}
