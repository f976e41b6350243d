/*
 * Builds a non-cancelable bottom-sheet rationale for notifications, all in onCreateView. It
 * inflates dialog_post_notificaion_rationale, requires six child views, keeps the buttons and
 * privacy TextView in a DisplayOverRationaleBinding, sets the coloured privacy statement, and
 * connects cancel and allow to PostNotificationRationaleClickListener. Those listeners dismiss the
 * fragment and then report to callback, or queue a task when callback is null on allow. The
 * binding is cleared again in onDestroyView.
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
import app.databinding.DisplayOverRationaleBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import app.databinding.ViewFinder;

public final class PostNotificationRationaleFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read by the click listeners after dismiss; never assigned here, so it stays null unless set
     * from outside.
     */
    public Function1 callback;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public DisplayOverRationaleBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_post_notificaion_rationale, container, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // missing view. For example, a layout without ivIconEmoji fails after both buttons and
        // cvPrivacy were found.
        int missingId = R.id.btnAllow;
        AppCompatButton allowButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, v);
        if (allowButton != null) {
            missingId = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, v);
            if (cancelButton != null) {
                missingId = R.id.cvPrivacy;
                if ((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, v) != null) {
                    missingId = R.id.ivIconEmoji;
                    // The emoji icon and tvHeading must exist but are not stored; this layout
                    // needs no tvDetails.
                    if ((ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconEmoji, v) != null) {
                        missingId = R.id.tvHeading;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tvHeading, v) != null) {
                            missingId = R.id.tvPrivacyStatement;
                            TextView privacyText = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, v);
                            if (privacyText != null) {
                                // The root has to be a ConstraintLayout or this cast throws
                                // ClassCastException.
                                DisplayOverRationaleBinding displayOverRationaleBinding = new DisplayOverRationaleBinding((ConstraintLayout) v, allowButton, cancelButton, privacyText, 4);
                                binding = displayOverRationaleBinding;

                                //Build colored Privacy statement
                                String startString = getString(R.string.privacy_statement_for_permission_substring_1);
                                // getString on the fragment needs it attached to a context,
                                // independent of the activity check below.
                                String endString = getString(R.string.privacy_statement_for_permission_substring_2);
                                FragmentActivity activity = this.getActivity();
                                // With no activity the privacy text stays as inflated, but the
                                // listeners and cancel setting below are still applied.
                                if (activity != null) {
                                    SpannableStringBuilder finalString = AlarmUtils.buildColoredSpan(activity, startString, endString);
                                    privacyText.setText(finalString);
                                }
                                DisplayOverRationaleBinding currentBinding = binding;
                                currentBinding.cancelButton.setOnClickListener(new PostNotificationRationaleClickListener(this, 0));
                                // Index 0 gives the deny path and 1 the allow path of the shared
                                // listener; plain setOnClickListener is used here.
                                currentBinding.allowButton.setOnClickListener(new PostNotificationRationaleClickListener(this, 1));


                                // A null dialog leaves the cancelable setting untouched.
                                Dialog dialog = this.getDialog();
                                if (dialog != null) {
                                    dialog.setCancelable(false);
                                }

                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required view is absent; the message carries its full resource name.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }


}
