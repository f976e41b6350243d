package app.ui.actions2;

import android.content.DialogInterface;

import billing.RewardListener;
import com.google.android.gms.tasks.Task;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Dialog button listener of the home screen: asks Play for the update info and hands it to
 * HomeEventHandler(0), which starts an immediate update when one is available.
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
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Object value = homeFragment.getContextLazy().getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                ((Task) value).addOnSuccessListener(new RewardListener(1, new HomeEventHandler(homeFragment, 0)));
                return;
        }
    }
}
