/*
 * Shows a details dialog in one of two modes, chosen by the constructor's parameter type. A
 * Context gives an about box that names the app, and an Activity gives an audio info box. Both
 * constructors lay out and show the dialog at once; in audio mode, bindAudio must then fill the
 * name, path, format and date fields. Tapping the outer area dismisses it.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class InfoDialog extends Dialog {
    public TextView audioNameView;
    public TextView formatView;
    public TextView pathView;
    public TextView sizeView;
    public AudioModel audio;

    /**
     * Overloads resolve on the static type, so an argument typed as Activity picks audio mode even
     * though an Activity is also a Context.
     */
    public InfoDialog(Context context) {
        super(context);
        setupViews(true);
    }

    public InfoDialog(Activity activity) {
        super(activity);
        setupViews(false);
    }

    public final void setupViews(boolean about) {
        setContentView(R.layout.info_view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        setCancelable(true);


        audioNameView = findViewById(R.id.tvAudioName);
        formatView = findViewById(R.id.tvFormat);
        pathView = findViewById(R.id.tvPath);
        sizeView = findViewById(R.id.tvSize);


        // About mode reuses the rows: it hides format and path and relabels the size row to hold a
        // description.
        if (about) {
            ((TextView) findViewById(R.id.tvAudioName__)).setText("App Name");
            audioNameView.setText(getContext().getResources().getString(R.string.app_name));

            findViewById(R.id.tvFormat__).setVisibility(View.GONE);
            findViewById(R.id.tvFormat__1).setVisibility(View.GONE);
            formatView.setVisibility(View.GONE);

            findViewById(R.id.tvPath__).setVisibility(View.GONE);
            findViewById(R.id.tvPath_).setVisibility(View.GONE);
            pathView.setVisibility(View.GONE);

            ((TextView) findViewById(R.id.tvSize__)).setText("About");
            sizeView.setText(getContext().getResources().getString(R.string.app_name) + " " + "is an amazing virtual DJ mixer and music mixer with sound effects and more.");
        }


        findViewById(R.id.dialogOutSide).setOnClickListener(v -> dismiss());

        show();
    }

    public final void bindAudio(AudioModel audio) {
        this.audio = audio;
        audioNameView.setText(audio.getAudioName());
        // Removes the storage prefix for display; replace drops every occurrence, not only a
        // leading one.
        String path = this.audio.getAudioPath().replace("/storage/emulated/0/", "");
        pathView.setText(path);
        // The suffix keeps the dot, e.g. "/x/song.mp3" gives ".mp3". It is read from the file name
        // alone, so a name with no dot gives "" even where a folder's name holds one.
        String fileName = new File(this.audio.getAudioPath()).getName();
        String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
        formatView.setText(suffix);
        // The size row shows the file's last-modified date in the default locale; a missing file
        // has a lastModified of 0, which shows the epoch date.
        SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM, yyyy");
        sizeView.setText(format.format(new Date(new File(this.audio.getAudioPath()).lastModified())));
    }
}
