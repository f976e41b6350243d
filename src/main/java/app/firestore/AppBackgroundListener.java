/*
 * Passes a process-wide background or foreground change on to apps while holding the FirebaseApp.k
 * monitor. For each app in FirebaseApp.l whose e.get() is true, it visits every AppListenerHolder
 * in that app's i collection. When the process returns to the foreground, it calls onForeground on
 * the ForegroundListener that the holder's app returns from h.get().
 */
package app.firestore;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import q8.ForegroundListener;

public final class AppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference instance = new AtomicReference();

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (FirebaseApp.k) {
            // The loop walks a copy of the values rather than the map itself, and the lock stays
            // held for the whole pass.
            Iterator it = new ArrayList(FirebaseApp.l.values()).iterator();
            while (it.hasNext()) {
                FirebaseApp firebaseApp = (FirebaseApp) it.next();
                if (firebaseApp.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it2 = firebaseApp.i.iterator();
                    while (it2.hasNext()) {
                        FirebaseApp firebaseApp2 = ((AppListenerHolder) it2.next()).app;
                        // Only a return to the foreground leads to a callback here.
                        if (background) {
                            firebaseApp2.getClass();
                        } else {
                            ((ForegroundListener) firebaseApp2.h.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
