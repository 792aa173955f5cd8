/*
 * Drives live filtering of the language list from a search field. onTextChanged hides the search
 * icon whenever the field has text. afterTextChanged sends the text to the adapter's
 * languageFilter, then schedules a SearchEmptyUpdater on the main thread 100 ms later to update
 * the empty-state text. Text that starts with a space is cleared instead of filtered.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ui.list.LanguageListAdapter;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final EditText editText;
    public final LanguageListAdapter adapter;
    public final ImageView iconView;
    public final TextView emptyView;

    public SearchTextWatcher(ImageView imageView, EditText editText, LanguageListAdapter languageListAdapter, TextView textView) {
        this.iconView = imageView;
        this.editText = editText;
        this.adapter = languageListAdapter;
        this.emptyView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText editText = this.editText;
        // Clearing the field fires this watcher again with empty text, which is then filtered;
        // input such as " ab" never reaches the filter.
        if (StringsKt.startsWith(editText.getText().toString(), " ", false)) {
            editText.setText("");
            return;
        }
        LanguageListAdapter languageListAdapter = this.adapter;
        languageListAdapter.languageFilter.filter(editText.getText().toString());
        // Filter.filter works asynchronously, so the item count is checked after a delay rather
        // than at once. Each edit posts its own updater, and earlier posts are not cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchEmptyUpdater(languageListAdapter, this.emptyView), 100L);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i4, int i5, int i6) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i4, int i5, int i6) {
        ImageView imageView = this.iconView;
        int i7 = 0;
        Editable text = this.editText.getText();
        // Reads the field's current text rather than the charSequence argument; null or empty text
        // leaves i7 at 0.
        if (text != null && text.length() != 0) {
            i7 = 1;
        }
        // The search icon is hidden while text is entered
        imageView.setVisibility(i7 != 0 ? 8 : 0);
    }
}
