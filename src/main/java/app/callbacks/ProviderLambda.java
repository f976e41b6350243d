package app.callbacks;

import android.view.LayoutInflater;

import com.gardevex.antitheftalarm.services.PasswordDetectService;

import antitheft.detection.AlarmNotificationProvider;
import app.databinding.RootBinding;
import kotlin.jvm.functions.Function0;

/**
 * Lazy parts of the intruder-selfie side: kind 9 the password watch's notification provider,
 * kind 10 the failed-password screen's binding; kind 13 closes the rate dialog (its cancel button).
 */
public final class ProviderLambda implements Function0<Object> {
    public final Object owner;
    public final int kind;

    public ProviderLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 13) {
            ((android.app.Dialog) owner).dismiss();
            return kotlin.Unit.INSTANCE;
        }
        if (kind == 9) {
            return new AlarmNotificationProvider((PasswordDetectService) owner);
        }
        android.app.Activity activity = (android.app.Activity) owner;
        return RootBinding.inflate(LayoutInflater.from(activity));
    }
}
