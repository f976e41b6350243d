/*
 * Coroutine body that checks the shared UiHelpers.confirmDialog. Only when that dialog exists and
 * is showing does it launch HideLoadingDialogJob with case 2 in the activity's lifecycle scope. If
 * the dialog is null or hidden, or the fragment has no activity, nothing happens. invoke creates a
 * fresh instance and runs the body once without suspending.
 */
package app.ui.actions2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.alarm.HideLoadingDialogJob;
import app.alarm.UiHelpers;
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SensorDetectedDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ SensorDetectedFragment fragment;

    public SensorDetectedDialogCoroutine(SensorDetectedFragment sensorDetectedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sensorDetectedFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SensorDetectedDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SensorDetectedDialogCoroutine sensorDetectedDialogCoroutine = (SensorDetectedDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sensorDetectedDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Dialog dialog = UiHelpers.confirmDialog;
        // Null-safe test: a null dialog yields null, which is not equal to TRUE. A null dialog and
        // a hidden dialog therefore both skip the launch.
        if (Intrinsics.areEqual(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE)) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                // The job runs in the activity's lifecycleScope, not the fragment's, so it lives
                // as long as the activity and is cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideLoadingDialogJob(2, null));
            }
        }
        return Unit.INSTANCE;
    }
}
