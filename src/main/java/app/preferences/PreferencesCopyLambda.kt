package app.preferences

import java.util.Collections

internal class PreferencesCopyLambda(
    private val block: suspend (MutablePreferences) -> Any?
) : suspend (Preferences) -> Preferences {

    override suspend fun invoke(preferences: Preferences): Preferences {
        // The input must be MutablePreferences. The block edits a new map, so the input's entries
        // stay unchanged.
        val immutable = (preferences as MutablePreferences).preferencesMap
        val readOnly = Collections.unmodifiableMap(immutable)
        val copy = MutablePreferences(readOnly.toMutableMap(), false)
        // The block edits the copy; its own result is ignored.
        block(copy)
        return copy
    }
}
