/*
 * Handles the cancel button: tells the dialog's presenter the delete was cancelled, then dismisses
 * the dialog.
 */
package app.dialogs;

import android.view.View;

public final class DeleteNoClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public DeleteNoClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeleteDialog deleteDialog = this.dialog;
        deleteDialog.presenter.onCancelDelete();
        deleteDialog.dismiss();
    }
}
