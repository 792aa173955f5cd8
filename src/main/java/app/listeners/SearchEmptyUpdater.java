/*
 * Shows or hides a language list's empty-state text from the adapter's current item count.
 * SearchTextWatcher posts it 100 ms after each filter request.
 */
package app.listeners;

import android.widget.TextView;

import ui.list.LanguageListAdapter;

public final class SearchEmptyUpdater implements Runnable {
    public final LanguageListAdapter adapter;
    public final TextView emptyView;

    public SearchEmptyUpdater(LanguageListAdapter languageListAdapter, TextView textView) {
        this.adapter = languageListAdapter;
        this.emptyView = textView;
    }

    @Override
    public final void run() {
        LanguageListAdapter languageListAdapter = this.adapter;
        if (languageListAdapter.getItemCount() != 0) {
            // 8 is GONE, so the text takes no space while items exist; 0 makes it VISIBLE for an
            // empty list.
            this.emptyView.setVisibility(8);
        } else {
            this.emptyView.setVisibility(0);
        }
    }
}
