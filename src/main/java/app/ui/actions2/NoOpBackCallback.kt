package app.ui.actions2

/**
 * Takes any argument and does nothing, so whatever callback it is registered as has no effect.
 */
object NoOpBackCallback : (Any) -> Unit {

    override fun invoke(error: Any) {
        // Back press is blocked.
    }
}
