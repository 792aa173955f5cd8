/*
 * Runs one of six click actions chosen by actionId, each casting host to the type it expects. The
 * ids pick an audio file on the electric pad, open the concert pad through a permission request,
 * close the app's activities from the exit screen, dismiss a dialog, and toggle loop 16 on a
 * LoopView. Id 3 builds the language picker dialog for the ringtone maker from a freshly loaded
 * list, tells the adapter the current selection, and scrolls to it.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.ExitActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Model.TTSLanguageModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import ui.list.LanguageListAdapter;

public final class RecordingPickOrLoopClick implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback host;

    public RecordingPickOrLoopClick(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.host = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                DrumPadElectricActivity activity = (DrumPadElectricActivity) this.host;
                activity.pickAudioFile(true);
                return;
            }
            case 1: {
                DrumPadListActivity activity = (DrumPadListActivity) this.host;
                activity.requestPermissionAndOpen(DrumPadConcertActivity.class);
                return;
            }
            case 2: {
                Activity activity = (ExitActivity) this.host;
                // finishAffinity closes this activity and every activity below it in the current
                // task that shares its affinity.
                activity.finishAffinity();
                return;
            }
            case 3: {
                RingtoneMakerActivity activity = (RingtoneMakerActivity) this.host;
                Dialog currentDialog = activity.languageDialog;
                // A picker left open by an earlier click is dismissed before the field is
                // replaced, so the old dialog is not left on screen without a reference.
                if (currentDialog != null && currentDialog.isShowing()) {
                    Dialog shownDialog = activity.languageDialog;
                    shownDialog.dismiss();
                }
                // The language list is reloaded on every open, and the adapter below is built from
                // this fresh list.
                activity.languageList = activity.loadLanguages();
                activity.languageDialog = new Dialog(activity);
                activity.languageDialog.setContentView(R.layout.prefix_dialog);
                Dialog dialog = activity.languageDialog;
                Window window = dialog.getWindow();
                // A transparent ColorDrawable(0) and MATCH_PARENT (-1) in both directions let the
                // layout's own views fill the whole screen.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
                TextView headerText = (TextView) dialog.findViewById(R.id.tvHeader);
                TextView noDataText = (TextView) dialog.findViewById(R.id.tvNoDataFound);
                ImageView searchIcon = (ImageView) dialog.findViewById(R.id.ivSearch);
                RecyclerView languageList = (RecyclerView) dialog.findViewById(R.id.rvPrefix);
                RelativeLayout searchLayout = (RelativeLayout) dialog.findViewById(R.id.rlSearch);
                RelativeLayout headerLayout = (RelativeLayout) dialog.findViewById(R.id.rlHeader);
                EditText searchField = (EditText) dialog.findViewById(R.id.etSearch);
                dialog.findViewById(R.id.llClickNotToClose).setOnClickListener(new NoCloseClickListener(0));
                dialog.findViewById(R.id.llClickToClose).setOnClickListener(new CloseClickListener(1, activity));
                searchIcon.setVisibility(View.VISIBLE);
                headerText.setText("Select Language");
                // A GridLayoutManager with span 1 lays the languages out as a single column.
                languageList.setLayoutManager(new GridLayoutManager(activity, 1));
                LanguageListAdapter adapter = new LanguageListAdapter(activity, activity.languageList);
                TTSLanguageModel selected = activity.selectedLanguage;
                // selectedLanguage must be set before this click; if it is null, checkNotNull
                // throws NullPointerException and the dialog is never shown.
                Intrinsics.checkNotNull(selected);
                adapter.selectedLanguage = selected;
                languageList.setAdapter(adapter);
                // Move the list to the currently selected language
                int size = activity.languageList.size();
                // A match needs all four fields to be equal, and the first match wins. If nothing
                // matches, the list is not scrolled.
                for (int i = 0; i < size; i++) {
                    TTSLanguageModel language = activity.languageList.get(i);
                    if (Intrinsics.areEqual(language.getLanguageCode(), selected.getLanguageCode())
                            && Intrinsics.areEqual(language.getCountryCode(), selected.getCountryCode())
                            && Intrinsics.areEqual(language.getCountryName(), selected.getCountryName())
                            && Intrinsics.areEqual(language.getLanguageName(), selected.getLanguageName())) {
                        languageList.scrollToPosition(i);
                        break;
                    }
                }
                // Typing in the search field is handed to the watcher together with the search
                // icon, the adapter and the no-data label.
                searchField.addTextChangedListener(new SearchTextWatcher(searchIcon, searchField, adapter, noDataText));
                // The done button's listener receives this same adapter instance, the one that
                // holds the selection.
                dialog.findViewById(R.id.ivDone).setOnClickListener(new DialogClickListener(0, activity, adapter));
                // show comes last, after the list, search field and buttons are all wired.
                dialog.show();
                return;
            }
            case 4: {
                // Here host is the dialog itself, which works because Dialog implements
                // KeyEvent.Callback just as activities and views do.
                Dialog dialog = (Dialog) this.host;
                dialog.dismiss();
                return;
            }
            default:
                LoopView.toggleLoop16((LoopView) this.host);
                return;
        }
    }
}
