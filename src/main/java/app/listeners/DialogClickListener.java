/*
 * Handles clicks on two kinds of dialog buttons, and the constructor's kind selects which one.
 * Kind 0 applies the language chosen in a LanguageListAdapter to the ringtone maker's TextToSpeech
 * and closes the language dialog. Any other kind opens the app's system settings page through the
 * PermissionChecker's activity and dismisses the dialog passed as the argument.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Model.TTSLanguageModel;

import app.audio.PermissionChecker;
import ui.list.LanguageListAdapter;

import java.util.Locale;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Only case 0 returns. Every other kind falls through to the settings code after the
        // switch.
        switch (kind) {
            case 0: {
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity)target;
                LanguageListAdapter prefixListAdapter = (LanguageListAdapter)argument;
                // The selection is copied onto the activity first, so later reads of
                // selectedLanguage see the same choice that is applied to TextToSpeech.
                ringtoneMakerActivity.selectedLanguage = prefixListAdapter.selectedLanguage;
                TextToSpeech textToSpeech = ringtoneMakerActivity.textToSpeech;
                TTSLanguageModel languageModel = ringtoneMakerActivity.selectedLanguage;
                String languageCode = languageModel.getLanguageCode();
                TTSLanguageModel countryModel = ringtoneMakerActivity.selectedLanguage;
                // The Locale combines both codes. For example, language "en" and country "US" give
                // en_US.
                textToSpeech.setLanguage(new Locale(languageCode, countryModel.getCountryCode()));
                Dialog dialog = ringtoneMakerActivity.languageDialog;
                dialog.dismiss();
                return;
            }
        }
        // Opens the app's system settings page so the user can grant the permission there
        PermissionChecker permissionChecker = (PermissionChecker)target;
        Dialog dialog = (Dialog)argument;
        Activity activity = permissionChecker.activity;
        // The URI has the form package:<this app's package name>, which the details settings
        // action uses to open this app's page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        // The settings screen is started for a result with request code 969, so the activity's
        // result handling can react when the user comes back.
        activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri), 969);
        dialog.dismiss();
    }
}
