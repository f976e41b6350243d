/*
 * Coroutine body that turns a free-form event name into a Firebase Analytics event key, logs that
 * event, and then cancels its scope. The key is also the only bundle entry, used as both its key
 * and its value.
 */
package app.alarm;

import android.content.Context;
import android.os.Bundle;

import app.analytics.FirebaseAnalyticsHelper;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class LogAnalyticsEvent extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final String eventName;
    public final Context context;
    public final FirebaseAnalyticsHelper analytics;

    public LogAnalyticsEvent(String eventName, Context context, FirebaseAnalyticsHelper analytics, Continuation continuation) {
        super(2, continuation);
        this.eventName = eventName;
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        LogAnalyticsEvent logEvent = new LogAnalyticsEvent(eventName, context, analytics, continuation);
        logEvent.scope = scope;
        return logEvent;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LogAnalyticsEvent logEvent = (LogAnalyticsEvent) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logEvent.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        Bundle bundle = new Bundle();

        // Keep the event name within 40 characters.
        String cleaned = StringsKt.replace(eventName, " ", "_", false);
        if (cleaned.length() > 40) {
            cleaned = StringsKt.replace(cleaned, "_", "", false);
            if (cleaned.length() > 40) {
                // Example: a 50-character name with no spaces or underscores keeps its first 40
                // characters.
                cleaned = cleaned.substring(0, Math.min(cleaned.length(), 40));
            }
        }
        // Lowercasing comes after trimming and uses Locale.ROOT, so the key is the same whatever
        // the device language.
        String key = cleaned.toLowerCase(Locale.ROOT);

        bundle.putString(key, key);
        analytics.firebaseAnalytics.logEvent(key, bundle);

        // Cancelling the scope also ends any sibling work launched in it.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
