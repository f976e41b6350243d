/*
 * Handles a single broadcast: it calls e() on every FirebaseApp in FirebaseApp.l under the
 * FirebaseApp.k monitor, then unregisters itself.
 */
package app.firestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ApplicationReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference();
    public final Context context;

    public ApplicationReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.k) {
            Iterator iterator = FirebaseApp.l.values().iterator();

            while(iterator.hasNext()) {
                FirebaseApp app = (FirebaseApp)iterator.next();
                app.e();
            }
        }

        // The stored context, not the one passed in, must be the one that registered this
        // receiver, or Android throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
