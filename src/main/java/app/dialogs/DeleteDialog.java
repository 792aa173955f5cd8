/*
 * Builds a delete confirmation and shows it in the constructor; each button forwards to the
 * presenter and then closes the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.torderex.virtualdjmixer.R;

public final class DeleteDialog extends Dialog {
    /**
     * Must be set right after construction and before a button is tapped, since both listeners
     * call it without a null check.
     */
    public AudioDeleteListener presenter;

    public DeleteDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.delete_view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        setCancelable(true);
        findViewById(R.id.ivNo).setOnClickListener(new DeleteNoClickListener(this));
        findViewById(R.id.ivDelete).setOnClickListener(new DeleteYesClickListener(this));
        show();
    }
}
