/*
 * Handles the confirm button: tells the dialog's presenter to delete, then dismisses, so the
 * presenter runs before the dialog closes.
 */
package app.dialogs;

import android.view.View;

public final class DeleteYesClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public DeleteYesClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeleteDialog deleteDialog = this.dialog;
        deleteDialog.presenter.onConfirmDelete();
        deleteDialog.dismiss();
    }
}
