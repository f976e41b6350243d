/*
 * Abstract ad session with start, registerAdView and finish. Sessions are created through
 * createSession, which returns an AdSessionImpl only after an activation check passes.
 */
package cylalix.session;

import android.view.View;

import f2.x_2;

public abstract class AdSession {
	public static AdSessionImpl createSession(x_2 customTabsSession, com.google.android.material.datepicker.c_2 options) {
		// If the activation check returns false, an IllegalStateException is thrown and no session
		// is built.
		if (!va.a_2.a.b()) {
			throw new IllegalStateException("Method called before OM SDK activation");
		}
		return new AdSessionImpl(customTabsSession, options);
	}

	public abstract void finish();

	public abstract void registerAdView(View view);

	public abstract void start();
}
