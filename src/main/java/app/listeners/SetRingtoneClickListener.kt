package app.listeners

import android.content.ContentUris
import android.content.ContentValues
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity
import com.torderex.virtualdjmixer.R
import app.toast.ToastHolder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

/**
 * Sets the file at activity.audioPath as the default sound for ringtoneType; soundName names the
 * sound in the success toast.
 */
class SetRingtoneClickListener(
    val activity: RingtonePreviewActivity,
    private val ringtoneType: Int,
    private val soundName: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val file = File(activity.audioPath)
        // Only a failed copy in the Q branch sets this to false; the older branch always counts as
        // success.
        var isOkFlag = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.TITLE,
                activity.getString(R.string.app_name)
            )
            // For "/x/mix.wav" the extension is "wav", and its MIME type comes from the platform
            // table. An empty or unknown extension stores a null MIME type.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                if (fileExtension != null) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                } else {
                    null
                }
            )
            // Any type other than RINGTONE or NOTIFICATION, including ALARM, is flagged as an
            // alarm.
            when (ringtoneType) {
                RingtoneManager.TYPE_RINGTONE -> {
                    contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                }
                RingtoneManager.TYPE_NOTIFICATION -> {
                    contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                }
                else -> {
                    contentValues.put(MediaStore.Audio.Media.IS_ALARM, true)
                }
            }
            // The row this app added before for the same kind is reused, so each set does not add
            // another row.
            val flagColumn = when (ringtoneType) {
                RingtoneManager.TYPE_RINGTONE -> MediaStore.Audio.Media.IS_RINGTONE
                RingtoneManager.TYPE_NOTIFICATION -> MediaStore.Audio.Media.IS_NOTIFICATION
                else -> MediaStore.Audio.Media.IS_ALARM
            }
            var uri: Uri? = null
            // The first row whose title equals the app name and whose flag for this type is 1 is
            // reused, by its _ID.
            activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.TITLE + "=? AND " + flagColumn + "=1",
                arrayOf(activity.getString(R.string.app_name)), null
            )?.use {
                if (it.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
                }
            }
            // An existing row gets the new values. Without one a row is inserted; a null insert
            // result makes uri!! below throw inside the try, so isOkFlag becomes false.
            if (uri == null) {
                uri = activity.contentResolver
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                activity.contentResolver.update(uri!!, contentValues, null, null)
            }
            try {
                // Mode "wt" truncates the row's data, so a shorter new file leaves no trailing
                // bytes from the previous one.
                activity.contentResolver.openOutputStream(uri!!, "wt").use { outputStream ->
                    val fileToByte = ByteArray(file.length().toInt())
                    val _bis = BufferedInputStream(FileInputStream(file))
                    _bis.read(fileToByte, 0, fileToByte.size)
                    _bis.close()
                    outputStream!!.write(fileToByte)
                    outputStream.close()
                    outputStream.flush()
                }
            } catch (e: Exception) {
                isOkFlag = false
            }
            if (isOkFlag) {
                // The default is changed only after the bytes were written. On failure no toast is
                // shown, but the dialog is still dismissed.
                RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType, uri)
            }
        } else {
            val newUri = Uri.parse("file://" + file.absolutePath)
            val _ringtone = RingtoneManager.getRingtone(activity.currentActivity, newUri)
            _ringtone.streamType = AudioManager.STREAM_RING
            if (newUri == null) {
                val lastToast = ToastHolder.toast
                if (lastToast != null) {
                    try {
                        lastToast.cancel()
                    } catch (e: Exception) {
                        // a failed cancel must not stop the new toast
                    }
                }
                val toast = Toast.makeText(
                    activity.currentActivity,
                    "Something went wrong, please try again",
                    Toast.LENGTH_SHORT
                )
                ToastHolder.toast = toast
                toast.show()
            }
            // A type other than these three changes no default, yet still reaches the success
            // toast below.
            when (ringtoneType) {
                RingtoneManager.TYPE_RINGTONE -> {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        activity.currentActivity,
                        RingtoneManager.TYPE_RINGTONE,
                        newUri
                    )
                }
                RingtoneManager.TYPE_NOTIFICATION -> {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        activity.currentActivity,
                        RingtoneManager.TYPE_NOTIFICATION,
                        newUri
                    )
                }
                RingtoneManager.TYPE_ALARM -> {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        activity.currentActivity,
                        RingtoneManager.TYPE_ALARM,
                        newUri
                    )
                }
            }
        }
        // Any toast still held in ToastHolder is cancelled and replaced, so repeated taps never
        // queue several toasts.
        if (isOkFlag) {
            val lastToast = ToastHolder.toast
            if (lastToast != null) {
                try {
                    lastToast.cancel()
                } catch (e: Exception) {
                    // a failed cancel must not stop the new toast
                }
            }
            val toast = Toast.makeText(activity, "$soundName set successfully.", Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast.show()
        }
        // Runs on success and on failure alike; the !! requires the activity to have set
        // setRingtoneDialog before this listener fires.
        activity.setRingtoneDialog!!.dismiss()
    }
}
