/*
 * Holds a dialog fragment that builds an alert from its public title, message and buttonText, so
 * these must be set before the dialog is created; its one button has no listener and only closes
 * it.
 */
package com.vallavo.dbApp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class StartActivity {

	public static class MessageDialogFragment extends DialogFragment {

		public String title, message, buttonText;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(buttonText, null)
					.create();
		}
	}
}
