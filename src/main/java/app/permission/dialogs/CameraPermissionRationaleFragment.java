/*
 * Presents the camera rationale bottom sheet. onCreateView inflates
 * dialog_camera_permission_rationale, confirms six child views exist and wraps the kept ones in a
 * DisplayOverRationaleBinding. onViewCreated posts a TaskDispatcher to the root, sets the colored
 * privacy statement from two string resources, and hooks CameraPermissionRationaleClickListener to
 * cancel (0) and allow (1). The binding lives from onCreateView to onDestroyView, and
 * resultCallback is for the owner to fill in.
 */
package app.permission.dialogs;

import android.os.Bundle;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;

import app.databinding.ViewFinder;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class CameraPermissionRationaleFragment extends BottomSheetDialogFragment {
    /**
     * Present only while the view exists; onViewCreated depends on onCreateView having set it.
     */
    public DisplayOverRationaleBinding binding;
    public Function1 resultCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_camera_permission_rationale, container, false);
        // Before each lookup i is set to that view's ID, so a failure reports which resource was
        // missing; if tvHeading is absent, the message ends with its resource name.
        int i = R.id.btnAllow;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnAllow, inflate);
        if (appCompatButton != null) {
            i = R.id.btnCancel;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnCancel, inflate);
            if (appCompatButton2 != null) {
                i = R.id.cvPrivacy;
                // The card, emoji icon and heading are checked for presence only and are not
                // handed to the binding.
                if (((CardView) ViewFinder.findChildViewById(R.id.cvPrivacy, inflate)) != null) {
                    i = R.id.ivIconEmoji;
                    if (((ImageFilterView) ViewFinder.findChildViewById(R.id.ivIconEmoji, inflate)) != null) {
                        i = R.id.tvHeading;
                        if (((TextView) ViewFinder.findChildViewById(R.id.tvHeading, inflate)) != null) {
                            i = R.id.tvPrivacyStatement;
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvPrivacyStatement, inflate);
                            if (textView != null) {
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                this.binding = new DisplayOverRationaleBinding(root, appCompatButton, appCompatButton2, textView, 1);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Thrown from any failed check, with the ID resolved to a resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayOverRationaleBinding displayOverRationaleBinding = this.binding;
        displayOverRationaleBinding.getRoot().post(new com.applovin.adview.TaskDispatcher(this, 17));
        String string = getString(R.string.privacy_statement_for_permission_substring_1);
        String string2 = getString(R.string.privacy_statement_for_permission_substring_2);
        DisplayOverRationaleBinding displayOverRationaleBinding2 = this.binding;
        DisplayOverRationaleBinding displayOverRationaleBinding3 = displayOverRationaleBinding2;
        FragmentActivity activity = getActivity();
        // A detached fragment skips only the privacy text; the listeners below are attached
        // regardless.
        if (activity != null) {
            displayOverRationaleBinding3.privacyText.setText(AlarmUtils.buildColoredSpan(activity, string, string2));
        }
        AppCompatButton appCompatButton = displayOverRationaleBinding3.cancelButton;
        appCompatButton.setOnClickListener(new CameraPermissionRationaleClickListener(this, 0));
        AppCompatButton appCompatButton2 = displayOverRationaleBinding3.allowButton;
        appCompatButton2.setOnClickListener(new CameraPermissionRationaleClickListener(this, 1));
    }
}
