package app.audio

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel
import java.io.File
import java.util.Locale

/**
 * The device's audio and the recordings folder as AudioModel lists, with the helpers the track
 * lists, players and the beat machine share. Java reaches the members through AudioLibrary.AudioHelper.
 */
class AudioLibrary {
    companion object AudioHelper {
        @JvmField
        var shareReady = false

        /** Every audio file the media store knows of, filled by loadAudioLibrary. */
        @JvmField
        var allAudios = ArrayList<AudioModel>()

        /** The audio files inside the folder last passed to loadAudioLibrary. */
        @JvmField
        var folderAudios = ArrayList<AudioModel>()

        /**
         * Fills allAudios from the media store and folderAudios from the files of dir, newest
         * first. Both lists are new objects after each call.
         */
        fun loadAudioLibrary(context: Context, dir: String?) {
            val all = ArrayList<AudioModel>()
            val projection = arrayOf(
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE
            )
            val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
            )
            cursor?.use {
                while (it.moveToNext()) {
                    val model = AudioModel()
                    model.audioName = it.getString(0)
                    model.audioArtist = it.getString(1)
                    model.audioAlbum = it.getString(2)
                    model.audioPath = it.getString(3)
                    model.audioDuration = it.getLong(4)
                    model.audioImageUri = it.getLong(5)
                    // The media store keeps seconds; File.lastModified and the lists use ms.
                    model.audioLastModifiedDate = it.getLong(6) * 1000
                    model.audioSize = it.getLong(7)
                    if (model.audioPath != null && File(model.audioPath).exists()) all.add(model)
                }
            }
            allAudios = all

            val folder = ArrayList<AudioModel>()
            val files = if (dir == null) null else File(dir).listFiles()
            if (files != null) {
                files.sortByDescending { it.lastModified() }
                for (file in files) {
                    if (!file.isFile) continue
                    val model = AudioModel()
                    model.audioName = file.nameWithoutExtension
                    model.audioPath = file.absolutePath
                    model.audioSize = file.length()
                    model.audioLastModifiedDate = file.lastModified()
                    model.audioDuration = readDuration(file.absolutePath)
                    folder.add(model)
                }
            }
            folderAudios = folder
        }

        private fun readDuration(path: String): Long {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * The media store's content Uri for the file at path, or a file Uri when the store does
         * not list it.
         */
        fun getAudioUri(context: Context, path: String?): Uri {
            val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID),
                MediaStore.Audio.Media.DATA + "=?", arrayOf(path), null
            )
            cursor?.use {
                if (it.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
                }
            }
            return Uri.fromFile(File(path ?: ""))
        }

        /** Milliseconds as mm:ss, or h:mm:ss from one hour on. */
        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            val hours = seconds / 3600
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
            } else {
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }
        }

        fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

        /** Opens the system share sheet for the audio file. */
        fun shareAudio(activity: Activity, audioModel: AudioModel) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "audio/*"
            intent.putExtra(Intent.EXTRA_STREAM, getAudioUri(activity, audioModel.audioPath))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, "Share via"))
        }

        /** Focuses the field and opens the soft keyboard for it. */
        fun showKeyboard(activity: Activity, editText: EditText) {
            editText.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Points the entries of oldFile in both lists and in the shown list at newFile and
         * returns the shown list, so a renamed row stays in the list it was renamed from.
         */
        fun replaceAudioEntry(oldFile: File, newFile: File, shown: ArrayList<AudioModel>): ArrayList<AudioModel> {
            for (list in arrayOf(allAudios, folderAudios, shown)) {
                for (model in list) {
                    if (model.audioPath == oldFile.absolutePath) {
                        model.audioPath = newFile.absolutePath
                        model.audioName = newFile.nameWithoutExtension
                        model.audioLastModifiedDate = newFile.lastModified()
                    }
                }
            }
            return shown
        }

        /** The presets the beat machine saved as JSON under "courses" in "beatMachinePreset". */
        fun loadBeatPresets(context: Context): ArrayList<BeatMachinePresetModel> {
            val json = context.getSharedPreferences("beatMachinePreset", Context.MODE_PRIVATE)
                .getString("courses", null) ?: return ArrayList()
            val type = object : TypeToken<ArrayList<BeatMachinePresetModel>>() {}.type
            return Gson().fromJson(json, type) ?: ArrayList()
        }

        /**
         * The built-in pattern at index 0 to 4 (Drive, Techno Basic, pop 1, pop 2, Trap): 8 rows
         * of 16 steps, in the beat machine's row order (Snare 1, Kick 1, Kick 2, Snare 2, Hi Hat,
         * Tom Mid, Tom High, Tom Low). Any other index gives an empty grid. The grids follow the
         * patterns' names.
         */
        fun getBeatPattern(index: Int): ArrayList<ArrayList<Boolean>> {
            val rows = when (index) {
                0 -> arrayOf(
                    "....x.......x...",
                    "x...x...x...x...",
                    "x...............",
                    "......x.......x.",
                    "x.x.x.x.x.x.x.x.",
                    "........x.......",
                    "................",
                    "................"
                )
                1 -> arrayOf(
                    "....x.......x...",
                    "x...x...x...x...",
                    "x.......x.......",
                    "...x.......x....",
                    "x.x.x.x.x.x.x.x.",
                    "................",
                    "................",
                    "................"
                )
                2 -> arrayOf(
                    "....x.......x...",
                    "x.......x.x.....",
                    "..........x.....",
                    "................",
                    "x.x.x.x.x.x.x.x.",
                    "x...............",
                    "................",
                    "...............x"
                )
                3 -> arrayOf(
                    "....x.......x...",
                    "x..x....x..x....",
                    "................",
                    ".......x.......x",
                    "xxxxxxxxxxxxxxxx",
                    "x...............",
                    "................",
                    "................"
                )
                4 -> arrayOf(
                    "........x.......",
                    "x......x..x.....",
                    "................",
                    "...x.......x....",
                    "x.x.x.xxx.x.x.xx",
                    "x...............",
                    "................",
                    "..............x."
                )
                else -> Array(8) { "................" }
            }
            val pattern = ArrayList<ArrayList<Boolean>>()
            for (row in rows) {
                val steps = ArrayList<Boolean>()
                for (step in row) steps.add(step == 'x')
                pattern.add(steps)
            }
            return pattern
        }
    }
}
