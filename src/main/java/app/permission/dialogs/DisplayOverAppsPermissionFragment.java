/*
 * Shows a bottom-sheet dialog built from dialog_display_over_permission and connects its two
 * buttons. onCreateView inflates the layout, checks that seven child views exist, and keeps five
 * of them in a PermissionDialogBinding. onViewCreated then uses that binding to post a
 * DelayedTask, fill in the privacy statement and attach listeners to cancel and allow. The binding
 * is only valid between onCreateView and onDestroyView, and the fragment itself never reads or
 * writes callback.
 */
package app.permission.dialogs;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.UiHelpers;
import app.databinding.PermissionDialogBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

public final class DisplayOverAppsPermissionFragment extends BottomSheetDialogFragment{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView, so it is non-null
     * only while the view exists. onViewCreated dereferences it without a check and relies on that
     * call order.
     */
    public PermissionDialogBinding binding;
    /**
     * Never assigned in this class, so it stays null unless outside code sets this public field.
     */
    public Function1 callback;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_display_over_permission, container, false);
        // missingId moves forward just before each lookup, so when a lookup gives null it still
        // holds that view's id. For example, if tvHeading is absent, the checks for btnAllow
        // through tvDetails pass and the thrown message names tvHeading.
        int missingId = R.id.btnAllow;
        AppCompatButton allowButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, v);
        if (allowButton != null) {
            missingId = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, v);
            if (cancelButton != null) {
                missingId = R.id.cvPrivacy;
                // cvPrivacy, tvDetails and tvHeading are only checked for presence; none of them
                // is stored in the binding.
                if ((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, v) != null) {
                    missingId = R.id.ivIconShield;
                    ImageFilterView icon = (ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconShield, v);
                    if (icon != null) {
                        missingId = R.id.tvDetails;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tvDetails, v) != null) {
                            missingId = R.id.tvHeading;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tvHeading, v) != null) {
                                missingId = R.id.tvPrivacyStatement;
                                TextView privacyText = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, v);
                                if (privacyText != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type throws ClassCastException here.
                                    ConstraintLayout root = (ConstraintLayout) v;
                                    binding = new PermissionDialogBinding(root, allowButton, cancelButton, icon, privacyText, 2);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception carries the full resource name
        // of the first missing view, so creation fails at once instead of leaving a null field for
        // later code.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
        // With no attached activity nothing below runs: no task is posted, the privacy text stays
        // as inflated, and neither button gets a listener.
        if (activity != null) {
            PermissionDialogBinding currentBinding = binding;
            Runnable task = new DelayedTask(16, activity, this);
            // post queues the task on the root view, so it runs on the UI thread after this method
            // has returned.
            currentBinding.root.post(task);
            String startString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String endString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            currentBinding = binding;
            // Both string resources are merged into one styled text by
            // AlarmUtils.buildColoredSpan, using the activity as context.
            SpannableStringBuilder finalString = AlarmUtils.buildColoredSpan(activity, startString, endString);
            currentBinding.privacyText.setText(finalString);
            currentBinding = binding;
            AppCompatButton button = currentBinding.cancelButton;
            // One listener class serves both buttons. It is built with 0 for cancel and 1 for
            // allow, and both are registered through UiHelpers.setDebouncedClickListener.
            UiHelpers.setDebouncedClickListener(button, new DisplayOverAppsPermissionClickListener(this, 0));
            currentBinding = binding;
            button = currentBinding.allowButton;
            UiHelpers.setDebouncedClickListener(button, new DisplayOverAppsPermissionClickListener(this, 1));
        }

    }
}
