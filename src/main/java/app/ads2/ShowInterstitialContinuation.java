/*
 * A coroutine body that InterstitialManager.showInterstitial launches on the main dispatcher to
 * show the stored interstitial. It runs to the end without suspending: it sets
 * showingInterstitial, calls show on the current ad, then attaches a mode 1
 * InterstitialEventListener that carries the caller's callback. create and invoke follow the
 * Kotlin SuspendLambda pattern, copying the captured activity and callback into a fresh instance
 * for each start.
 */
package app.ads2;

import android.app.Activity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ShowInterstitialContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final Function1 callback;

    public ShowInterstitialContinuation(Activity activity, Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowInterstitialContinuation(this.activity, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowInterstitialContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Set before show, so a showInterstitial call that arrives in the meantime returns early.
        InterstitialManager.showingInterstitial = true;
        InterstitialAd interstitialAd = InterstitialManager.interstitialAd;
        Activity activity = this.activity;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        // The listener is attached after show has been called, and only if an ad is still stored.
        InterstitialAd interstitialAd_1 = InterstitialManager.interstitialAd;
        if (interstitialAd_1 != null) {
            InterstitialEventListener interstitialAdEventListener = new InterstitialEventListener(activity, this.callback, 1);
            interstitialAd_1.setAdEventListener(interstitialAdEventListener);
        }
        return Unit.INSTANCE;
    }
}
