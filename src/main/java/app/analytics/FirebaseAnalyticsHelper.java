package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.LogAnalyticsEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Wraps the app's FirebaseAnalytics instance (AppComponent.createAnalyticsWrapper builds it).
 */
public final class FirebaseAnalyticsHelper {
    public final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsHelper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Logs eventName off the main thread. Each event gets its own IO scope, because
     * LogAnalyticsEvent cancels the scope it runs in once the event is logged.
     */
    public final void logEvent(Context context, String eventName) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogAnalyticsEvent(eventName, context, this, null));
    }
}
