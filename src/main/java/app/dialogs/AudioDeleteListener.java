package app.dialogs;

/**
 * Hears the answer of a DeleteDialog: the delete button confirms, the other one cancels.
 */
public interface AudioDeleteListener {
    void onConfirmDelete();
    void onCancelDelete();
}
