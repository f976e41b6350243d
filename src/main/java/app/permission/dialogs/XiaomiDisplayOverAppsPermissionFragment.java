/*
 * Shows a bottom-sheet dialog built from dialog_display_over_permission_xiaomi, with an animated
 * image loaded into one of its views. onCreateView requires seven child views and keeps five in a
 * PermissionDialogBinding. onViewCreated then posts a DelayedTask, sets the coloured privacy
 * statement, loads a raw resource into the image view with Glide, and attaches listeners to cancel
 * and allow. The binding is valid only between onCreateView and onDestroyView, and callback is
 * never touched by this class.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

public final class XiaomiDisplayOverAppsPermissionFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by a successful onCreateView and cleared in onDestroyView. onViewCreated reads it
     * without a null check, relying on that order.
     */
    public PermissionDialogBinding binding;
    /**
     * Stays null unless outside code sets this public field.
     */
    public Function1 callback;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_display_over_permission_xiaomi, container, false);
        // missingId is moved to each id before its lookup, so the exception at the end names the
        // first missing view. For example, if imgAppOverlayGIF is absent, the message names it
        // after both buttons and cvPrivacy passed.
        int missingId = R.id.btnAllow;
        AppCompatButton allowButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, v);
        if (allowButton != null) {
            missingId = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, v);
            if (cancelButton != null) {
                missingId = R.id.cvPrivacy;
                if ((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, v) != null) {
                    // This view is stored as the binding's icon and later receives the Glide load.
                    missingId = R.id.imgAppOverlayGIF;
                    ImageFilterView icon = (ImageFilterView) ViewFinder.findChildViewById(R.id.imgAppOverlayGIF, v);
                    if (icon != null) {
                        missingId = R.id.tvDetails;
                        // tvDetails and tvHeading are only checked for presence, not kept.
                        if ((TextView) ViewFinder.findChildViewById(R.id.tvDetails, v) != null) {
                            missingId = R.id.tvHeading;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tvHeading, v) != null) {
                                missingId = R.id.tvPrivacyStatement;
                                TextView privacyText = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, v);
                                if (privacyText != null) {
                                    ConstraintLayout root = (ConstraintLayout) v;
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws ClassCastException.
                                    binding = new PermissionDialogBinding(root, allowButton, cancelButton, icon, privacyText, 3);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries that view's full resource name.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // With no attached activity, no task, text, image or listeners are set up.
        if (activity != null) {
            PermissionDialogBinding currentBinding = binding;
            Runnable task = new DelayedTask(18, activity, this);
            // post runs the task on the UI thread after onViewCreated has returned.
            currentBinding.root.post(task);
            String startString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String endString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            currentBinding = binding;
            // AlarmUtils.buildColoredSpan merges the two substrings into one styled text using the
            // activity.
            SpannableStringBuilder finalString = AlarmUtils.buildColoredSpan(activity, startString, endString);
            currentBinding.privacyText.setText(finalString);
            // Glide.with(this) ties the request to this fragment's lifecycle, so it is
            // cancelled when the fragment is destroyed.
            RequestBuilder requestBuilder = Glide.with(this).load(R.raw.app_overlay_permissions);
            currentBinding = binding;
            // The target is binding.icon, the imgAppOverlayGIF view, so the raw resource replaces
            // whatever image the layout gave that view.
            requestBuilder.into(currentBinding.icon);
            currentBinding = binding;
            AppCompatButton button = currentBinding.cancelButton;
            // One listener class serves both buttons: 0 for cancel and 1 for allow, both
            // registered through UiHelpers.setDebouncedClickListener.
            UiHelpers.setDebouncedClickListener(button, new XiaomiDisplayOverAppsPermissionClickListener(this, 0));
            currentBinding = binding;
            button = currentBinding.allowButton;
            UiHelpers.setDebouncedClickListener(button, new XiaomiDisplayOverAppsPermissionClickListener(this, 1));
        }
    }

}
