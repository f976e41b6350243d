package app.network

/**
 * The screen that listens for connectivity: NetworkStateCallback tells it when the device goes
 * online or offline.
 */
interface SessionTracker {
    fun setConnected(connected: Boolean)
}
