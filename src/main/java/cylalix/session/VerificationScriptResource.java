/*
 * Holds a vendor key, a resource URL and a parameter string, each set once in the constructor
 * without any checks.
 */
package cylalix.session;

import java.net.URL;

public final class VerificationScriptResource {
	public final String vendorKey;
	public final URL resourceUrl;
	public final String params;

	public VerificationScriptResource(String str, URL url, String str2) {
		this.vendorKey = str;
		this.resourceUrl = url;
		this.params = str2;
	}

}
