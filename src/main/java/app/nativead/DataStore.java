package app.nativead;

/**
 * Type of the slot MyApplication.dataStore, which nothing in the app reads or fills.
 */
public interface DataStore {
}
