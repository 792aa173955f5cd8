/*
 * Value holder whose four package-private fields are set by the four-argument constructor and read
 * back through getters, with no setters.
 */
package com.torderex.virtualdjmixer.Model;

/**
 * One text-to-speech voice language: its display names and its ISO codes.
 */
public class TTSLanguageModel
{
    String languageName, countryName, languageCode, countryCode;

    /**
     * Leaves all four fields null, so every getter returns null until same-package code assigns
     * them.
     */
    public TTSLanguageModel() {
    }

    public TTSLanguageModel(String languageName, String countryName, String languageCode, String countryCode) {
        this.languageName = languageName;
        this.countryName = countryName;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }
}
