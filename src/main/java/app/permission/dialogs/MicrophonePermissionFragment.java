/*
 * Shows the microphone permission bottom sheet. onCreateView inflates dialog_microphone_permission
 * and checks seven child views in order, failing with a NullPointerException that names the first
 * missing one. It stores the kept views in a PermissionDialogBinding. Only when an activity is
 * attached, onViewCreated builds the privacy statement with its own span code, puts it in the
 * binding's text view and wires cancel and allow through debounced BannerCallbacks tagged 0 and 1.
 * The binding is cleared in onDestroyView; resultCallback is left for the owner and is not read
 * here.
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

import app.alarm.UiHelpers;
import app.databinding.PermissionDialogBinding;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class MicrophonePermissionFragment extends BottomSheetDialogFragment {
    /**
     * Holds the views from onCreateView until onDestroyView; onViewCreated reads it without a null
     * check.
     */
    public PermissionDialogBinding binding;
    public Function1 resultCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_microphone_permission, container, false);
        // i follows the ID under test so the final exception can name it; a missing
        // ivIconMicrophone, for instance, produces a message with that resource name.
        int i = R.id.btnAllow;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, inflate);
        if (appCompatButton != null) {
            i = R.id.btnCancel;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, inflate);
            if (appCompatButton2 != null) {
                i = R.id.cvPrivacy;
                // The card, details and heading only need to be present; the microphone icon is
                // the one image kept.
                if (((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, inflate)) != null) {
                    i = R.id.ivIconMicrophone;
                    ImageFilterView imageFilterView = (ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconMicrophone, inflate);
                    if (imageFilterView != null) {
                        i = R.id.tvDetails;
                        if (((TextView) ViewFinder.findChildViewById(R.id.tvDetails, inflate)) != null) {
                            i = R.id.tvHeading;
                            if (((TextView) ViewFinder.findChildViewById(R.id.tvHeading, inflate)) != null) {
                                i = R.id.tvPrivacyStatement;
                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, inflate);
                                if (textView != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    this.binding = new PermissionDialogBinding(root, appCompatButton, appCompatButton2, imageFilterView, textView, 4);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed views.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context activity = getActivity();
        // With no activity nothing is set: the text stays as inflated and neither button gets a
        // listener.
        if (activity != null) {
            String substring1 = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1);
            String substring2 = activity.getResources().getString(R.string.privacy_statement_for_permission_substring_2);
            // The single space joins the two parts, so the full text is one character longer than
            // both substrings together.
            String privacyStatement = substring1 + " " + substring2;
            int startDarkColor = ContextCompat.getColor(activity, R.color.blue_color);
            int endDarkColor = ContextCompat.getColor(activity, R.color.white);
            // First substring in blue, the rest in white.
            SpannableStringBuilder builder = new SpannableStringBuilder(privacyStatement);
            // Blue spans the first substring; the end index comes from a fresh lookup of the same
            // resource, so it matches substring1's length.
            builder.setSpan(new ForegroundColorSpan(startDarkColor), 0, activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1).length(), 33);
            // White runs from there to the end, covering the space and the second substring. With
            // lengths 10 and 20 the statement has 31 characters, blue covers 0–10 and white covers
            // 10–31.
            builder.setSpan(new ForegroundColorSpan(endDarkColor), activity.getResources().getString(R.string.privacy_statement_for_permission_substring_1).length(), privacyStatement.length(), 33);
            PermissionDialogBinding permissionDialogBinding = this.binding;
            permissionDialogBinding.privacyText.setText(builder);
            AppCompatButton btnCancel = permissionDialogBinding.cancelButton;
            UiHelpers.setDebouncedClickListener(btnCancel, new BannerCallbacks(this, 0));
            AppCompatButton btnAllow = permissionDialogBinding.allowButton;
            UiHelpers.setDebouncedClickListener(btnAllow, new BannerCallbacks(this, 1));
        }
    }
}
