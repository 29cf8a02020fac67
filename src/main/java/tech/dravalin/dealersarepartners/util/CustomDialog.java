/*
 * Shows one reusable modal dialog from the progress_dialog layout, either as a plain message or as
 * a progress readout. Both show methods go through init, which builds the dialog on first use,
 * looks up its four views once and shows the dialog if it is not already on screen. Later calls
 * only rewrite the text and toggle the progress views. dismissProgressDialog cancels the dialog
 * and clears every cached reference, so the next show builds a fresh dialog from the context
 * passed at that time.
 */
package tech.dravalin.dealersarepartners.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.dravalin.dealersarepartners.R;

public class CustomDialog {

    private Dialog dialog;
    private TextView tvProgress, textViewTitle, textViewMessage;
    private ProgressBar progressBar;


    private Dialog getDialog(Context context) {

        if (dialog == null) {

            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.progress_dialog);

            // Because it is not cancelable, back presses and outside taps cannot close it; only
            // dismissProgressDialog does.
            dialog.setCancelable(false);

            return dialog;
        }
        return dialog;
    }

    public void dismissProgressDialog() {

        if (dialog != null) {
            dialog.cancel();
            dialog = null;
            progressBar = null;
            tvProgress = null;
            textViewTitle = null;
            textViewMessage = null;
        }
    }

    public void showMessageDialog(Context context, String title, String details) {

        init(context);

        textViewTitle.setText(title);

        textViewMessage.setText(details);

        tvProgress.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * While a dialog exists, the context argument is used only for the finishing check; the dialog
     * keeps the context it was built with.
     */
    private void init(Context context) {

        if (dialog == null) {

            dialog = getDialog(context);

        }
        if (tvProgress == null) {

            tvProgress = dialog.findViewById(R.id.tvProgress);

        }

        if (textViewTitle == null) {

            textViewTitle = dialog.findViewById(R.id.tvTitle);

        }

        if (textViewMessage == null) {

            textViewMessage = dialog.findViewById(R.id.tvMessage);

        }

        if (progressBar == null) {

            progressBar = dialog.findViewById(R.id.progressBar);
        }

        try {

            // Skip showing only when the owning activity is finishing
            if (!(context instanceof Activity && ((Activity) context).isFinishing())) {

                if (!dialog.isShowing()) {

                    dialog.show();

                }

            }
        } catch (Exception e) {
            // Any exception from show is printed and swallowed, leaving the views updated but
            // nothing on screen.
            e.printStackTrace();
        }

    }

    public void showProgressDialog(Context context, String title, String details, int progress) {

        init(context);

        textViewTitle.setText(title);

        textViewMessage.setText(details);

        progressBar.setProgress(progress);

        // A progress of 40 reads as "40 / 100 %", while the bar takes the same number against its
        // own maximum.
        tvProgress.setText(progress + " / 100 %");

        progressBar.setVisibility(View.VISIBLE);

        tvProgress.setVisibility(View.VISIBLE);

    }
}
