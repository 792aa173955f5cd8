/*
 * Holds one instrument entry: an int image value, a name and a sub text, with getters and setters.
 */
package com.torderex.virtualdjmixer.Model;

public class InstrumentModel
{
    /**
     * Stays 0 when the no-arg constructor is used.
     */
    int instrumentImg;
    String instrumentName;
    String instrumentSubText;

    public InstrumentModel() {
    }

    public InstrumentModel(int instrumentImg, String instrumentName, String instrumentSubText) {
        this.instrumentImg = instrumentImg;
        this.instrumentName = instrumentName;
        this.instrumentSubText = instrumentSubText;
    }

    /**
     * The content getter and setter read and write instrumentSubText; there is no separate content
     * field.
     */
    public String getInstrumentContent() {
        return this.instrumentSubText;
    }

    public int getInstrumentImg() {
        return this.instrumentImg;
    }

    public String getInstrumentName() {
        return this.instrumentName;
    }

    public void setInstrumentContent(String instrumentSubText) {
        this.instrumentSubText = instrumentSubText;
    }

    public void setInstrumentImg(int instrumentImg) {
        this.instrumentImg = instrumentImg;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }
}
