/*
 * Shows a bottom-sheet rationale built from dialog_microphone_permission_rationale. onCreateView
 * requires six child views and keeps the two buttons and the privacy TextView in a
 * DisplayOverRationaleBinding. onViewCreated posts a DelayedTask, builds the two-colour privacy
 * statement itself with ForegroundColorSpan, and connects cancel and allow to
 * MicrophonePermissionRationaleClickListener. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.permission.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.alarm.UiHelpers;
import app.databinding.DisplayOverRationaleBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

public final class MicrophonePermissionRationaleFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Non-null from a successful onCreateView until onDestroyView; onViewCreated relies on that
     * without a null check.
     */
    public DisplayOverRationaleBinding binding;
    /**
     * Not assigned in this class; it stays null unless set from outside.
     */
    public Function1 callback;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_microphone_permission_rationale, container, false);
        // missingId is updated before each lookup, so the exception below names the first view
        // that is absent. This layout does not require tvDetails, and the emoji icon is checked
        // but not kept.
        int missingId = R.id.btnAllow;
        AppCompatButton allowButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, v);
        if (allowButton != null) {
            missingId = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, v);
            if (cancelButton != null) {
                missingId = R.id.cvPrivacy;
                if ((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, v) != null) {
                    missingId = R.id.ivIconEmoji;
                    if ((ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconEmoji, v) != null) {
                        missingId = R.id.tvHeading;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tvHeading, v) != null) {
                            missingId = R.id.tvPrivacyStatement;
                            TextView privacyText = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, v);
                            if (privacyText != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) v;
                                binding = new DisplayOverRationaleBinding(root, allowButton, cancelButton, privacyText, 3);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup gave null; the message carries that view's full resource
        // name.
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
        Context activity = this.getActivity();
        // Without an attached activity, no task is posted, no colouring is applied and neither
        // button gets a listener.
        if (activity != null) {
            String startString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String endString = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            // Both colours are resolved through ContextCompat from the activity: blue for the
            // first substring and white for the appended one.
            int startColor = ContextCompat.getColor(activity, R.color.blue_color);
            int endColor = ContextCompat.getColor(activity, R.color.white);
            DisplayOverRationaleBinding currentBinding = binding;
            Runnable task = new DelayedTask(15, activity, this);
            // Posting to the root defers the task to the UI thread until after this method
            // returns.
            currentBinding.root.post(task);
            // First part in the start color, the appended part in the end color
            SpannableStringBuilder builder = new SpannableStringBuilder(startString);
            builder.setSpan(new ForegroundColorSpan(startColor), 0, startString.length(), 33);
            // A single space is inserted between the two substrings, which is why the end index
            // below adds 1.
            builder.append(" " + endString);
            ForegroundColorSpan endSpan = new ForegroundColorSpan(endColor);
            // The second span starts at the end of startString, so it also covers the space. With
            // start "Abc" and end "Xy" the text is "Abc Xy", the spans are 0–3 and 3–6 (3 + 1 +
            // 2), and together they cover every character.
            int spanStart = startString.length();
            int startLength = startString.length();
            int endLength = endString.length();
            // The end index always equals the builder's length after the append, so the spans stay
            // correct whatever lengths the resources have.
            builder.setSpan(endSpan, spanStart, startLength + 1 + endLength, 33);
            currentBinding.privacyText.setText(builder);
            AppCompatButton button = currentBinding.cancelButton;
            // Both buttons share MicrophonePermissionRationaleClickListener, with 0 for cancel and
            // 1 for allow.
            UiHelpers.setDebouncedClickListener(button, new MicrophonePermissionRationaleClickListener(this, 0));
            button = currentBinding.allowButton;
            UiHelpers.setDebouncedClickListener(button, new MicrophonePermissionRationaleClickListener(this, 1));
        }
    }


}
