/*
 * Click handler for one LanguageListAdapter row that marks the language at its stored position as
 * selected and redraws the list.
 */
package ui.list;

import android.view.View;

import com.torderex.virtualdjmixer.Model.TTSLanguageModel;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {

    public final LanguageListAdapter owner;
    public final int position;

    public LanguageClickListener(LanguageListAdapter languageListAdapter, int i) {
        owner = languageListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        LanguageListAdapter languageListAdapter = owner;
        Intrinsics.checkNotNullParameter(languageListAdapter, "this$0");
        // position is the index captured when the row was bound, looked up in the adapter's
        // current languageList.
        TTSLanguageModel tTSLanguageModel = (TTSLanguageModel) languageListAdapter.languageList.get(position);
        Intrinsics.checkNotNullExpressionValue(tTSLanguageModel, "languageList[position]");
        languageListAdapter.selectedLanguage = tTSLanguageModel;
        // Rebinding every row clears the old highlight and draws the new one, since
        // onBindViewHolder compares each row with selectedLanguage.
        languageListAdapter.notifyDataSetChanged();
    }
}
