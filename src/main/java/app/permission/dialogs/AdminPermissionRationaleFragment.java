/*
 * Builds the rationale bottom sheet from dialog_admin_permission_rationale in one pass through
 * onCreateView and keeps no binding field. It checks six child views in a fixed order and throws a
 * NullPointerException naming the first one absent. After that it colors the privacy statement,
 * binds AdminPermissionRationaleClickListener with 0 to cancel and 1 to allow, posts a DelayedTask
 * to the root and returns it. The owner learns the answer only through resultCallback.
 */
package app.permission.dialogs;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class AdminPermissionRationaleFragment extends BottomSheetDialogFragment {
    /**
     * Assigned by the owner; AdminPermissionRationaleClickListener passes it
     * PermissionDenied.INSTANCE or PermissionGranted.INSTANCE and skips it when it is null.
     */
    public Function1 resultCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_admin_permission_rationale, container, false);
        // Each check first stores its ID in i, so if btnCancel is missing, i equals R.id.btnCancel
        // and the message names that resource.
        int i = R.id.btnAllow;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, inflate);
        if (appCompatButton != null) {
            i = R.id.btnCancel;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, inflate);
            if (appCompatButton2 != null) {
                i = R.id.cvPrivacy;
                // The card, emoji icon and heading only need to exist; the views that are found
                // are not kept.
                if (((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, inflate)) != null) {
                    i = R.id.ivIconEmoji;
                    if (((ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconEmoji, inflate)) != null) {
                        i = R.id.tvHeading;
                        if (((TextView) ViewFinder.findChildViewById(R.id.tvHeading, inflate)) != null) {
                            i = R.id.tvPrivacyStatement;
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, inflate);
                            if (textView != null) {
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                String privacySubString1 = getString(R.string.privacy_statement_for_permission_substring_1);
                                String privacySubString2 = getString(R.string.privacy_statement_for_permission_substring_2);
                                // First substring in blue, the rest in white.
                                SpannableStringBuilder builder = new SpannableStringBuilder(privacySubString1);
                                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_color)), 0, privacySubString1.length(), 33);
                                StringBuilder append = new StringBuilder(" ");
                                append.append(privacySubString2);
                                builder.append(append);
                                // White begins where blue ends and spans the space plus the second
                                // substring. For lengths 8 and 12, blue is 0–8 and white is 8–21,
                                // exactly the 21-character text.
                                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)), privacySubString1.length(), privacySubString1.length() + privacySubString2.length() + 1, 33);
                                textView.setText(builder);
                                appCompatButton2.setOnClickListener(new AdminPermissionRationaleClickListener(this, 0));
                                appCompatButton.setOnClickListener(new AdminPermissionRationaleClickListener(this, 1));
                                // requireActivity and requireContext throw IllegalStateException
                                // if the fragment is not attached.
                                root.post(new DelayedTask(14, requireActivity(), this));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with the ID resolved to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
