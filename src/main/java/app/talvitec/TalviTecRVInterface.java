package app.talvitec;

/**
 * The screen that owns a TalviTecAdapter (TalviTecListFragment); the adapter's listeners cast it
 * back to that fragment.
 */
public interface TalviTecRVInterface {
}
