package app.ui.actions2;

import android.content.DialogInterface;

import billing.RewardListener;
import com.google.android.gms.tasks.Task;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Dialog button listener. caseId 0 treats target as a HomeFragment; any other value passes target,
 * dialog and button straight to the presenter's handler. The target type must match the case.
 */
public final /* synthetic */ class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object target;

    public /* synthetic */ HomeDialogClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.caseId) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Object value = homeFragment.contextLazy.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                ((Task) value).addOnSuccessListener(new RewardListener(1, new HomeEventHandler(homeFragment, 0)));
                return;
            default:
                com.vungle.ads.internal.presenter.x_2.a((com.vungle.ads.internal.presenter.x_2) obj, dialogInterface, i);
                return;
        }
    }
}
