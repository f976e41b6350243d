package app.preferences

/**
 * Renders one entry as an indented "name = value" line using the value's toString.
 */
internal object EntryFormatter : Function1<Map.Entry<PreferencesData, Any>, String> {
    override fun invoke(entry: Map.Entry<PreferencesData, Any>): String {
        return "  ${entry.key.name} = ${entry.value}"
    }
}
