/*
 * Lists three script implementation kinds, each carrying the lowercase string that toString
 * returns. AdSessionImpl drives HTML and JAVASCRIPT through a WebView.
 */
package cylalix.session;

public enum ScriptImplementationType {
	HTML("html"),
	NATIVE("native"),
	JAVASCRIPT("javascript");

	public final String value;

	ScriptImplementationType(String string) {
		this.value = (string);
	}

	@Override
	public final String toString() {
		return this.value;
	}
}
