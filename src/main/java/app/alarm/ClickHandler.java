package app.alarm;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of ShowNoInternetDialog: closes the shared dialog, then tells the listener which was
 * chosen, 0 "goPremium" (buy premium) or 1 "watchAd" (watch an ad).
 */
public final class ClickHandler implements Function0<Unit> {
    public final int kind;
    public final Function1 listener;

    public ClickHandler(int kind, Function1 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        Dialog dialog = RingtoneController.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.listener.invoke(this.kind == 0 ? "goPremium" : "watchAd");
        return Unit.INSTANCE;
    }
}
