/*
 * Names three verification owners, each mapped to the lowercase string that toString returns
 * instead of the constant name.
 */
package cylalix.session;

public enum VerificationOwner {
	NATIVE("native"),
	JAVASCRIPT("javascript"),
	NONE("none");

	public final String value;

	VerificationOwner(String str) {
		this.value = str;
	}

	@Override
	public final String toString() {
		return this.value;
	}

}
