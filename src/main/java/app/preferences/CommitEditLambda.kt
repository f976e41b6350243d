package app.preferences

internal class CommitEditLambda(
    private val block: suspend (Preferences) -> Any?
) : suspend (Preferences) -> Preferences {

    override suspend fun invoke(preferences: Preferences): Preferences {
        // The block must return MutablePreferences, or one of these casts throws before the commit
        // flag is set.
        val mutable = block(preferences) as Preferences
        (mutable as MutablePreferences).committed.set(true)
        return mutable
    }
}
