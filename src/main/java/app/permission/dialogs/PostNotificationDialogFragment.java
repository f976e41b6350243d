/*
 * Builds a bottom-sheet notification-permission dialog entirely in onCreateView. It inflates
 * dialog_post_notification, requires seven child views, keeps five in a PermissionDialogBinding,
 * sets the coloured privacy statement, connects both buttons to PermissionDialogClickListener,
 * asks an existing dialog to be non-cancelable, and posts a task to the root. Each listener
 * dismisses the fragment and then reports PermissionDenied or PermissionGranted through the public
 * callback field. onDestroyView clears the binding so no reference to the destroyed views remains.
 */
package app.permission.dialogs;

import android.app.Dialog;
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
import app.databinding.PermissionDialogBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.applovin.adview.TaskDispatcher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

public final class PostNotificationDialogFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Valid from a successful onCreateView until onDestroyView.
     */
    public PermissionDialogBinding binding;
    /**
     * Read by PermissionDialogClickListener after dismiss. This class never assigns it, so unless
     * outside code sets it, the buttons only close the dialog.
     */
    public Function1 callback;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_post_notification, container, false);
        // Each id is stored before its lookup, so the exception at the end names the first missing
        // view. For example, a layout without ivIconBell fails with that name after both buttons
        // and cvPrivacy were found.
        int missingId = R.id.btnAllow;
        AppCompatButton allowButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, v);
        if (allowButton != null) {
            missingId = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, v);
            if (cancelButton != null) {
                missingId = R.id.cvPrivacy;
                // cvPrivacy, tvDetails and tvHeading must exist but are not kept in the binding.
                if ((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, v) != null) {
                    missingId = R.id.ivIconBell;
                    ImageFilterView icon = (ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconBell, v);
                    if (icon != null) {
                        missingId = R.id.tvDetails;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tvDetails, v) != null) {
                            missingId = R.id.tvHeading;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tvHeading, v) != null) {
                                missingId = R.id.tvPrivacyStatement;
                                TextView privacyText = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, v);
                                if (privacyText != null) {
                                    // The binding is stored first because the listener and post
                                    // steps below read it back through the field.
                                    binding = new PermissionDialogBinding((ConstraintLayout) v, allowButton, cancelButton, icon, privacyText, 5);
                                    // The fragment's own getString needs the fragment attached to
                                    // a context; only the span building below depends on
                                    // getActivity.
                                    String startString = this.getString(R.string.privacy_statement_for_permission_substring_1);
                                    String endString = this.getString(R.string.privacy_statement_for_permission_substring_2);
                                    FragmentActivity activity = this.getActivity();
                                    // Without an activity the privacy text stays as inflated.
                                    // Unlike the other dialogs, the listeners, cancel setting and
                                    // posted task below still apply.
                                    if (activity != null) {
                                        SpannableStringBuilder finalString = AlarmUtils.buildColoredSpan(activity, startString, endString);
                                        privacyText.setText(finalString);
                                    }
                                    PermissionDialogBinding currentBinding = binding;
                                    View.OnClickListener cancelListener = new PermissionDialogClickListener(this, 0);
                                    // Uses plain setOnClickListener, not the UiHelpers helper used
                                    // by the display-over dialogs.
                                    currentBinding.cancelButton.setOnClickListener(cancelListener);
                                    currentBinding = binding;
                                    View.OnClickListener allowListener = new PermissionDialogClickListener(this, 1);
                                    currentBinding.allowButton.setOnClickListener(allowListener);
                                    // If no dialog exists yet, the cancelable setting is left as
                                    // it is.
                                    Dialog dialog = this.getDialog();
                                    if (dialog != null) {
                                        dialog.setCancelable(false);
                                    }
                                    currentBinding = binding;
                                    // View.post defers the task to the UI thread, so it runs after
                                    // this view has been returned, not during onCreateView.
                                    Runnable task = new TaskDispatcher(this, 18);
                                    currentBinding.root.post(task);
                                    currentBinding = binding;
                                    return currentBinding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup gave null; the exception names that view's full resource
        // name.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

}
