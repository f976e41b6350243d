/*
 * Shows a bottom-sheet rationale whose views come from DisplayOverRationaleBinding.inflate. After
 * the view exists, onViewCreated posts a DelayedTask to the root, sets the coloured privacy
 * statement, and gives cancel and allow each a PermissionRationaleClickListener built with 0 and
 * 1. The binding is valid only between onCreateView and onDestroyView.
 */
package app.permission.dialogs;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.UiHelpers;
import app.databinding.DisplayOverRationaleBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;

public final class PermissionRationaleFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stored in onCreateView and nulled in onDestroyView; onViewCreated reads it without a null
     * check.
     */
    public DisplayOverRationaleBinding binding;
    /**
     * Not assigned in this class, so it is null unless set from outside.
     */
    public Function1 callback;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        // View lookup happens inside the binding's inflate. The result must be stored before
        // returning, because onViewCreated reads it next.
        DisplayOverRationaleBinding displayOverRationaleBinding = DisplayOverRationaleBinding.inflate(inflater, container);
        binding = displayOverRationaleBinding;
        ConstraintLayout root = displayOverRationaleBinding.root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // With no attached activity, the whole setup below is skipped and neither button has a
        // listener.
        if (activity != null) {
            DisplayOverRationaleBinding currentBinding = binding;
            Runnable task = new DelayedTask(17, activity, this);
            // The posted task runs on the UI thread after onViewCreated returns.
            currentBinding.root.post(task);
            String startString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String endString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            currentBinding = binding;
            // AlarmUtils.buildColoredSpan joins the two substrings into one styled text with the
            // activity as context.
            SpannableStringBuilder finalString = AlarmUtils.buildColoredSpan(activity, startString, endString);
            currentBinding.privacyText.setText(finalString);
            currentBinding = binding;
            AppCompatButton button = currentBinding.cancelButton;
            UiHelpers.setDebouncedClickListener(button, new PermissionRationaleClickListener(this, 0));
            currentBinding = binding;
            button = currentBinding.allowButton;
            // Cancel uses index 0 and allow uses index 1 of the same listener class.
            UiHelpers.setDebouncedClickListener(button, new PermissionRationaleClickListener(this, 1));
        }

    }
}
