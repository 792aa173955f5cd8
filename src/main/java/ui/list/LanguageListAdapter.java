package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Model.TTSLanguageModel;
import com.torderex.virtualdjmixer.R;

import g7.f_2;

import java.util.ArrayList;

/**
 * Adapter listing TTS languages with one highlighted row; a() returns languageList's size, so
 * every language gets a row.
 */
public final class LanguageListAdapter extends RecyclerView.e_2 implements Filterable {
    public final ArrayList<TTSLanguageModel> filteredList;
    public final LanguageFilter languageFilter;
    public final ArrayList<TTSLanguageModel> languageList;
    public TTSLanguageModel selectedLanguage;

    public LanguageListAdapter(RingtoneMakerActivity ringtoneMakerActivity, ArrayList<TTSLanguageModel> arrayList) {
        f_2.f("languageList", arrayList);
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        languageList = arrayList;
        // A separate copy, taken once at construction.
        filteredList = new ArrayList<>(arrayList);
        // A blank model until a row is clicked; it highlights a row only if all four compared
        // fields match it.
        selectedLanguage = new TTSLanguageModel();
        languageFilter = new LanguageFilter(this);
    }

    @Override
    public final int a() {
        return languageList.size();
    }

    @Override
    public final void e(RecyclerView.z_2 holder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        View view = languageViewHolder.itemSelector;
        // Cleared first because view holders are recycled, so a reused row would otherwise keep an
        // earlier row's highlight.
        view.setSelected(false);
        ArrayList<TTSLanguageModel> arrayList = languageList;
        // Matches by value on four fields rather than by reference, so an equal model from
        // elsewhere still highlights its row.
        if (f_2.a(arrayList.get(i).getLanguageCode(), selectedLanguage.getLanguageCode()) && f_2.a(arrayList.get(i).getCountryCode(), selectedLanguage.getCountryCode()) && f_2.a(arrayList.get(i).getCountryName(), selectedLanguage.getCountryName()) && f_2.a(arrayList.get(i).getLanguageName(), selectedLanguage.getLanguageName())) {
            view.setSelected(true);
        }
        languageViewHolder.languageNameView.setText(arrayList.get(i).getLanguageName());
        languageViewHolder.countryNameView.setText(arrayList.get(i).getCountryName());
        // A new listener on each bind carries this row's current index.
        languageViewHolder.a.setOnClickListener(new LanguageClickListener(this, i));
    }

    @Override
    public final RecyclerView.z_2 f(RecyclerView recyclerView, int i) {
        f_2.f("parent", recyclerView);
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_language_list, recyclerView, false);
        f_2.e("view", inflate);
        return new LanguageViewHolder(inflate);
    }

    @Override
    public final Filter getFilter() {
        return languageFilter;
    }

    public final class LanguageViewHolder extends RecyclerView.z_2 {
        public final TextView languageNameView;
        public final TextView countryNameView;
        public final View itemSelector;

        public LanguageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvLanguageName);
            f_2.e("itemView.findViewById(R.id.tvLanguageName)", findViewById);
            languageNameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvCountryName);
            f_2.e("itemView.findViewById(R.id.tvCountryName)", findViewById2);
            countryNameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.llSelector);
            f_2.e("itemView.findViewById(R.id.llSelector)", findViewById3);
            itemSelector = findViewById3;
        }
    }
}
