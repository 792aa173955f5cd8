package com.torderex.virtualdjmixer.Activity

import com.torderex.virtualdjmixer.Model.TTSLanguageModel

import java.util.Comparator

class CountryNameComparator : Comparator<TTSLanguageModel> {
    /**
     * Orders by country name only; compareValues puts a null name first.
     */
    override fun compare(designer1: TTSLanguageModel, designer2: TTSLanguageModel): Int {
        return compareValues(designer1.countryName, designer2.countryName)
    }
}
