/*
 * Shows a bottom-sheet prompt whose views live in a DisplayOverRationaleBinding, inflated in
 * onCreateView and dropped in onDestroyView. Setup happens in onViewCreated, and only while an
 * activity is attached. It posts a DelayedTask to the root view and fills the privacy text with a
 * colored span that AlarmUtils builds from two string resources. It then wires cancel and allow
 * through debounced AdminPermissionBindingClickHandler instances tagged 0 and 1. resultCallback is
 * a public field for the owner to assign, and nothing in this class reads it.
 */
package app.permission.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.UiHelpers;
import app.databinding.DisplayOverRationaleBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class AdminPermissionBindingFragment extends BottomSheetDialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with no
     * null check, so it relies on that window.
     */
    public DisplayOverRationaleBinding binding;
    public Function1 resultCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DisplayOverRationaleBinding.inflate(inflater, container);
        ConstraintLayout root = this.binding.root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // With no host activity, none of the setup below runs, so the text stays unset and neither
        // button gets a listener.
        if (activity != null) {
            DisplayOverRationaleBinding binding = this.binding;
            ConstraintLayout root = binding.root;
            DelayedTask pendingTask = new DelayedTask(19, activity, this);
            root.post(pendingTask);
            String substring1 = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String substring2 = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            DisplayOverRationaleBinding binding2 = this.binding;
            binding2.privacyText.setText(AlarmUtils.buildColoredSpan(activity, substring1, substring2));
            DisplayOverRationaleBinding binding3 = this.binding;
            AppCompatButton btnCancel = binding3.cancelButton;
            UiHelpers.setDebouncedClickListener(btnCancel, new AdminPermissionBindingClickHandler(this, 0));
            DisplayOverRationaleBinding binding4 = this.binding;
            AppCompatButton btnAllow = binding4.allowButton;
            UiHelpers.setDebouncedClickListener(btnAllow, new AdminPermissionBindingClickHandler(this, 1));
        }
    }
}
