package antitheft.detection;

/**
 * The Hilt component of the password-watch service; the service injects nothing through it.
 */
public interface ServiceEntryPoint {
}
