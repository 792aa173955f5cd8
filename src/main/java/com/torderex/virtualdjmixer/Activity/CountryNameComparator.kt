/*
 * Orders language models by their countryName, which lets loadLanguages sort its locale list
 * alphabetically by country.
 */
package com.torderex.virtualdjmixer.Activity

import com.torderex.virtualdjmixer.Model.TTSLanguageModel

import java.util.Comparator

class CountryNameComparator : Comparator<TTSLanguageModel> {
    override fun compare(first: TTSLanguageModel, second: TTSLanguageModel): Int {
        return compareValues(first.countryName, second.countryName)
    }
}
