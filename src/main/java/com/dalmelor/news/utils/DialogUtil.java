/*
 * Shows at most one loading dialog per screen. showDefaultMessageProgressDialog adds a
 * ProgressDialogFragment to the activity's support FragmentManager under a fixed tag, and
 * dismissProgressDialog finds it by that same tag. Because the dialog is built in onCreateDialog,
 * the fragment manager can rebuild it when the activity is recreated.
 */
package com.dalmelor.news.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalmelor.news.R;

/**
 * The progress dialog: one per screen, shown and dismissed by its tag through the screen's
 * FragmentManager.
 */
public class DialogUtil {

    private static final String TAG = "progress_dialog";

    public static class ProgressDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(requireActivity());
            dialog.setMessage(getString(R.string.dialog_loading));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public static void showDefaultMessageProgressDialog(Activity activity) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // show() commits a fragment transaction, which throws once state is saved, so that case is
        // skipped; the tag check keeps a repeated call from adding a second dialog.
        if (manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        new ProgressDialogFragment().show(manager, TAG);
    }

    public static void dismissProgressDialog(FragmentManager manager) {
        Fragment dialog = manager.findFragmentByTag(TAG);
        // instanceof is false for null, so the call does nothing when no dialog is showing;
        // allowing state loss lets it dismiss after onSaveInstanceState.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
