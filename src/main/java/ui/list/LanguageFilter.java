package ui.list;

import android.widget.Filter;

import com.torderex.virtualdjmixer.Model.TTSLanguageModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search filter of the language list. It matches the typed text against the language and country
 * names of the full list (the adapter's copy allLanguages) and puts the matches in languageList,
 * the list the adapter shows. An empty text shows every language again.
 */
public final class LanguageFilter extends Filter {
    public final LanguageListAdapter adapter;

    public LanguageFilter(LanguageListAdapter languageListAdapter) {
        this.adapter = languageListAdapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList<TTSLanguageModel> matches = new ArrayList<>();
        for (TTSLanguageModel language : adapter.allLanguages) {
            if (query.isEmpty()
                    || String.valueOf(language.getLanguageName()).toLowerCase(Locale.ROOT).contains(query)
                    || String.valueOf(language.getCountryName()).toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(language);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.languageList.clear();
        adapter.languageList.addAll((ArrayList<TTSLanguageModel>) results.values);
        adapter.notifyDataSetChanged();
    }
}
