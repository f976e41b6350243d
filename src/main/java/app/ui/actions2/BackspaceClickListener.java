/*
 * Backspace handler shared by two PIN screens and chosen by caseId. Case 0 works on the
 * authentication binding's pinEd and an AuthenticationFragment. Any other value works on the
 * home-screen binding's inputField and a CreatePinFragment. Each click removes the last character
 * of the field and passes the new length to that fragment's indicator update. An empty field is
 * left unchanged and no update is made.
 */
package app.ui.actions2;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.databinding.AuthenticationFragmentBinding;
import app.databinding.HomeScreenBinding;
import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;
import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class BackspaceClickListener implements View.OnClickListener {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object binding;
    public final /* synthetic */ Fragment fragment;

    public /* synthetic */ BackspaceClickListener(Object obj, Fragment fragment, int i) {
        this.caseId = i;
        this.binding = obj;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Object obj = this.binding;
        switch (this.caseId) {
            case 0:
                // These casts depend on caseId. Passing a binding or fragment of the wrong type
                // for the case throws ClassCastException at click time.
                AuthenticationFragmentBinding authenticationFragmentBinding = (AuthenticationFragmentBinding) obj;
                AuthenticationFragment authenticationFragment = (AuthenticationFragment) fragment;
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(authenticationFragment, "this$0");
                EditText editText = authenticationFragmentBinding.pinEd;
                if (editText.getText().toString().length() > 0) {
                    int length = editText.getText().length();
                    if (length > 0) {
                        // Deletes the range from length-1 to length, which is the last character.
                        // Example: "123" becomes "12" and the indicators receive 2.
                        editText.getText().delete(length - 1, length);
                        authenticationFragment.updatePinIndicators(editText.getText().length());
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every caseId other than 0 lands here, so this branch requires a
                // HomeScreenBinding and a CreatePinFragment.
                HomeScreenBinding homeScreenBinding = (HomeScreenBinding) obj;
                CreatePinFragment createPinFragment = (CreatePinFragment) fragment;
                Intrinsics.checkNotNullParameter(homeScreenBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(createPinFragment, "this$0");
                EditText editText2 = homeScreenBinding.inputField;
                if (editText2.getText().toString().length() > 0) {
                    int length2 = editText2.getText().length();
                    if (length2 > 0) {
                        editText2.getText().delete(length2 - 1, length2);
                        createPinFragment.updatePinIcons(editText2.getText().length());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
