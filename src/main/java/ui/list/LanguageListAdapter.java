/*
 * Shows TTS languages as rows with a language name and a country name, highlighting the row that
 * matches selectedLanguage. A row click goes through LanguageClickListener, which replaces
 * selectedLanguage and asks for a full rebind. Filtering is handed to a LanguageFilter built
 * around this adapter.
 */
package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Model.TTSLanguageModel;
import com.torderex.virtualdjmixer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter listing TTS languages with one highlighted row; getItemCount() returns languageList's size, so
 * every language gets a row.
 */
public final class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Copy of the list as given at construction, so later changes to languageList do not alter it.
     */
    public final ArrayList<TTSLanguageModel> allLanguages;
    public final LanguageFilter languageFilter;
    /**
     * The caller's list itself, not a copy, so changes made through that reference show once the
     * adapter is notified.
     */
    public final ArrayList<TTSLanguageModel> languageList;
    /**
     * Starts as a new TTSLanguageModel and is replaced with the clicked entry by
     * LanguageClickListener.
     */
    public TTSLanguageModel selectedLanguage;

    public LanguageListAdapter(RingtoneMakerActivity ringtoneMakerActivity, ArrayList<TTSLanguageModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "languageList");
        languageList = arrayList;
        allLanguages = new ArrayList<>(arrayList);
        selectedLanguage = new TTSLanguageModel();
        languageFilter = new LanguageFilter(this);
    }

    @Override
    public final int getItemCount() {
        return languageList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        View view = languageViewHolder.itemSelector;
        // Cleared first because holders are recycled; a holder last used for the selected row
        // would otherwise stay highlighted.
        view.setSelected(false);
        ArrayList<TTSLanguageModel> arrayList = languageList;
        // A row is selected when language code, country code, country name and language name all
        // match, with two nulls counting as equal. An equal copy therefore matches, not only the
        // same object, and two entries with the same four values would both highlight.
        if (Intrinsics.areEqual(arrayList.get(i).getLanguageCode(), selectedLanguage.getLanguageCode()) && Intrinsics.areEqual(arrayList.get(i).getCountryCode(), selectedLanguage.getCountryCode()) && Intrinsics.areEqual(arrayList.get(i).getCountryName(), selectedLanguage.getCountryName()) && Intrinsics.areEqual(arrayList.get(i).getLanguageName(), selectedLanguage.getLanguageName())) {
            view.setSelected(true);
        }
        languageViewHolder.languageNameView.setText(arrayList.get(i).getLanguageName());
        languageViewHolder.countryNameView.setText(arrayList.get(i).getCountryName());
        // Each bind creates a new listener holding this row's index i.
        languageViewHolder.itemView.setOnClickListener(new LanguageClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the context and layout params.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_language_list, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LanguageViewHolder(inflate);
    }

    @Override
    public final Filter getFilter() {
        return languageFilter;
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView languageNameView;
        public final TextView countryNameView;
        public final View itemSelector;

        public LanguageViewHolder(View view) {
            super(view);
            // Each lookup is checked, so a layout missing one of the three ids fails as soon as
            // the holder is created.
            View findViewById = view.findViewById(R.id.tvLanguageName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvLanguageName)");
            languageNameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvCountryName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvCountryName)");
            countryNameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.llSelector);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.llSelector)");
            itemSelector = findViewById3;
        }
    }
}
