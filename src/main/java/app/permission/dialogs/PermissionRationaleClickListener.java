package app.permission.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of PermissionRationaleFragment: 0 Cancel, 1 Allow. Either closes the sheet, then reports PermissionDenied or
 * PermissionGranted to the sheet's callback, if one is set.
 */
public final class PermissionRationaleClickListener implements Function0<Unit> {
    public final PermissionRationaleFragment fragment;
    public final int buttonId;

    public PermissionRationaleClickListener(PermissionRationaleFragment fragment, int buttonId) {
        this.fragment = fragment;
        this.buttonId = buttonId;
    }

    @Override
    public final Unit invoke() {
        this.fragment.dismiss();
        Function1 result = this.fragment.callback;
        if (result != null) {
            result.invoke(this.buttonId == 0 ? PermissionDenied.INSTANCE : PermissionGranted.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
