/*
 * Mutable holder for one audio file's metadata, filled through setters and read back through
 * getters with no checks or conversions. Text fields are null and number fields are zero until
 * they are set. Of these values, SelectAudioDeleteCallback reads only the path, which it uses to
 * delete the file.
 */
package com.torderex.virtualdjmixer.Model;

public class AudioModel
{
    /**
     * These fields are package-private, so other classes in the Model package can read and write
     * them directly and skip the setters.
     */
    String audioName, audioArtist, audioAlbum, audioPath;
    /**
     * audioImageUri is stored and returned as a raw long, not as a Uri or a string.
     */
    long audioDuration, audioImageUri, audioLastModifiedDate;
    long audioSize;

    public String getAudioAlbum() {
        return this.audioAlbum;
    }

    public String getAudioArtist() {
        return this.audioArtist;
    }

    public long getAudioDuration() {
        return this.audioDuration;
    }

    public long getAudioImageUri() {
        return this.audioImageUri;
    }

    public long getAudioLastModifiedDate() {
        return this.audioLastModifiedDate;
    }

    public String getAudioName() {
        return this.audioName;
    }

    /**
     * SelectAudioDeleteCallback passes this to new File. A null path there throws NullPointerException.
     */
    public String getAudioPath() {
        return this.audioPath;
    }

    public long getAudioSize() {
        return this.audioSize;
    }

    public void setAudioAlbum(String audioAlbum) {
        this.audioAlbum = audioAlbum;
    }

    public void setAudioArtist(String audioArtist) {
        this.audioArtist = audioArtist;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioImageUri(long audioImageUri) {
        this.audioImageUri = audioImageUri;
    }

    public void setAudioLastModifiedDate(long audioLastModifiedDate) {
        this.audioLastModifiedDate = audioLastModifiedDate;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }
}
