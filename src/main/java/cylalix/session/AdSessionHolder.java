/*
 * Wraps a single AdSessionImpl in a final field.
 */
package cylalix.session;

public final class AdSessionHolder {
	public final AdSessionImpl session;

	public AdSessionHolder(AdSessionImpl adSessionImpl) {
		this.session = (adSessionImpl);
	}
}
