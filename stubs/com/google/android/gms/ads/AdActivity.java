// Stand-in for the AdMob SDK (not served): AdActivity, where the SDK shows full-screen ads; the stand-in shows them as dialogs, so it never starts.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
