/*
 * Shows a cancelable exit dialog built from the exit_app_dialog layout. showExitAppDialog looks
 * the fragment up by a fixed tag, stores the caller's callback in onDismiss and shows it.
 * onCreateView then inflates the layout and binds five views, throwing if any is absent. It
 * attaches ExitClickListener handlers 0 and 1 through DialogUtils and posts work onto the root
 * view.
 */
package app.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.x_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import a0.d_2;
import o6.g_2;
import yg.a_2;
import ze.f_2;

public final class ExitAppDialogFragment extends g_2 {
	public static final int stable;
	/**
	 * Holds the caller's callback; showExitAppDialog sets it before showing and overwrites it when
	 * the fragment already exists.
	 */
	public a_2 onDismiss;

	static {
		stable = 0;
	}

	/**
	 * Reuses any fragment already registered under the tag. The new callback replaces the earlier
	 * one, and show is called only when that fragment is not already added.
	 */
	public static void showExitAppDialog(FragmentActivity activity, a_2 callback) {
		FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
		f_2.e(supportFragmentManager, "getSupportFragmentManager(...)");
		Fragment fragment = supportFragmentManager.findFragmentByTag("ExitAppDialogBottomSheetFragment");
		ExitAppDialogFragment exitAppDialogFragment = null;
		// The instanceof test also rejects a null lookup and any other fragment type under the
		// same tag, and either case leads to a fresh instance.
		if (fragment instanceof ExitAppDialogFragment) {
			exitAppDialogFragment = (ExitAppDialogFragment) fragment;
		}
		if (exitAppDialogFragment != null) {
			exitAppDialogFragment.onDismiss = callback;
			if (!exitAppDialogFragment.isAdded()) {
				exitAppDialogFragment.show(supportFragmentManager, "ExitAppDialogBottomSheetFragment");
			}
		} else {
			ExitAppDialogFragment newFragment = new ExitAppDialogFragment();
			newFragment.onDismiss = callback;
			newFragment.show(supportFragmentManager, "ExitAppDialogBottomSheetFragment");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		f_2.f(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.exit_app_dialog, container, false);
		// missingId moves to each id before its lookup, so when a lookup returns null the
		// exception below names exactly that view; for example, a layout without ivIcon fails with
		// the ivIcon resource name.
		int missingId = R.id.btnCross;
		ImageView btnCrossView = (ImageView) d_2.p(R.id.btnCross, inflate);
		if (btnCrossView != null) {
			missingId = R.id.btnExploreApp;
			TextView btnExploreView = (TextView) d_2.p(R.id.btnExploreApp, inflate);
			if (btnExploreView != null) {
				missingId = R.id.ivIcon;
				ImageView iconView = (ImageView) d_2.p(R.id.ivIcon, inflate);
				if (iconView != null) {
					missingId = R.id.tvExploreApp;
					TextView exploreTextView = (TextView) d_2.p(R.id.tvExploreApp, inflate);
					if (exploreTextView != null) {
						missingId = R.id.tvFacingIssues;
						TextView facingIssuesView = (TextView) d_2.p(R.id.tvFacingIssues, inflate);
						if (facingIssuesView != null) {
							x_2 binding = new x_2((ConstraintLayout) inflate, btnCrossView, btnExploreView, iconView, exploreTextView, facingIssuesView, 8);
							setCancelable(true);
							ImageView ivIcon = (ImageView) binding.c;
							f_2.e(ivIcon, "btnCross");
							// Index 0 marks the cross button and 1 the explore button, and both
							// handlers hold this fragment.
							DialogUtils.setDebouncedClickListener(ivIcon, new ExitClickListener(this, 0));
							TextView btnCloseApp = (TextView) binding.d;
							f_2.e(btnCloseApp, "btnExploreApp");
							DialogUtils.setDebouncedClickListener(btnCloseApp, new ExitClickListener(this, 1));
							View rootView;
							// The switch always takes case 8, and both branches read binding.b, so
							// rootView is the inflated ConstraintLayout.
							switch (8) {
								case 8:
									rootView = (ConstraintLayout) binding.b;
									break;
								default:
									rootView = (ConstraintLayout) binding.b;
									break;
							}
							f_2.e(rootView, "getRoot(...)");
							// post defers the runnable, which receives this fragment and the root,
							// until the view is attached and the current main-thread work has
							// finished.
							rootView.post(new com.google.android.material.datepicker.h_2(25, this, rootView));
							ConstraintLayout root;
							switch (8) {
								case 8:
									root = (ConstraintLayout) binding.b;
									break;
								default:
									root = (ConstraintLayout) binding.b;
									break;
							}
							f_2.e(root, "getRoot(...)");
							return root;
						}
					}
				}
			}
		}
		// Reached only when one of the five lookups returned null.
		String resourceName = inflate.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
