package app.ads;

/**
 * Type of the listener slot MyApplication.eventLogger, which the screens only clear; nothing in the
 * app fills it.
 */
public interface EventLogger {
}
