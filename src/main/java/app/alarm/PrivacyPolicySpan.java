/*
 * Makes a stretch of text act as a link. A click opens a fixed web page in another app through the
 * fragment, or shows a toast when no app can open it. When drawn, the span is underlined and
 * colored blue_color while the fragment has an activity.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicySpan extends ClickableSpan {
	public final Fragment fragment;

	public PrivacyPolicySpan(Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View widget) {
		Intrinsics.checkNotNullParameter(widget, "widget");
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("https://privacy-policy.example/home"));
		// A detached fragment has no activity, and the click then does nothing.
		Context activity = this.fragment.getActivity();
		if (activity != null) {
			// Checking resolveActivity first keeps startActivity from throwing when no app handles
			// the VIEW intent.
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				this.fragment.startActivity(intent);
			} else {
				AlarmUtils.showToast((FragmentActivity) activity, "No application can handle this request. Please install a web browser.");
			}
		}
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		Integer num;
		Intrinsics.checkNotNullParameter(ds, "ds");
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			num = Integer.valueOf(ContextCompat.getColor(activity, R.color.blue_color));
		} else {
			num = null;
		}
		if (num != null) {
			ds.setColor(num.intValue());
		}
	}
}
