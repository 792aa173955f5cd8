/*
 * Lists audio tracks with a name and a formatted duration. The track whose path equals
 * selectedPath is marked by selecting its name view and showing a Lottie wave animation. The owner
 * sets playlistListener, selectedPath, autoPlay and alternateStyle directly; binding reads them
 * and records the selected row's index in selectedPosition. Row clicks go through
 * AudioClickListener.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.PlaylistView;

import app.audio.AudioLibrary;
import app.listeners.ActionCallback;
import app.listeners.ScreenLauncher;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the owner assigns it, and a row click before then throws in AudioClickListener.
     */
    public PlaylistView.PlaylistClickListener playlistListener;
    public ArrayList<AudioModel> audioList;
    /**
     * Written both while binding and by updateSelectedPosition, and left at its previous value
     * when no track matches selectedPath.
     */
    public int selectedPosition;
    public final Context activity;
    public boolean alternateStyle;
    /**
     * Starts empty, so no row is marked until a path is assigned, unless some track's path is also
     * empty.
     */
    public String selectedPath;
    /**
     * Chooses whether the selected row's wave plays or is held at progress 0.
     */
    public boolean autoPlay;

    public PlaylistAdapter(Context context, ArrayList<AudioModel> arrayList) {
        Intrinsics.checkNotNullParameter(context, "activity");
        activity = context;
        audioList = arrayList;
        selectedPath = "";
    }

    @Override
    public final int getItemCount() {
        return audioList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        ArrayList<AudioModel> arrayList = audioList;
        AudioModel audioModel = (AudioModel) arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(audioModel, "audioList[position]");
        TextView textView = audioViewHolder.nameView;
        // Tracks are matched by path, not by position, with two nulls counting as equal.
        boolean areEqual = Intrinsics.areEqual(selectedPath, audioModel.getAudioPath());
        textView.setSelected(areEqual);
        audioViewHolder.durationView.setText(AudioLibrary.AudioHelper.formatDuration(audioModel.getAudioDuration()));
        textView.setText(audioList.get(i).getAudioName());
        // The branch reads back the state just set on the name view. Only rows that get bound
        // update selectedPosition, so it can lag while the selected track is off screen;
        // updateSelectedPosition scans the whole list instead.
        if (textView.isSelected()) {
            selectedPosition = i;
            audioViewHolder.waveView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                // start the wave animation
                audioViewHolder.waveView.playAnimation();
            } else {
                // stop the wave animation at its first frame
                audioViewHolder.waveView.pauseAnimation();
                audioViewHolder.waveView.setProgress(0.0F);
            }
        } else {
            // Unselected rows stop and hide the wave, so a recycled holder from the selected row
            // does not keep animating.
            audioViewHolder.waveView.pauseAnimation();
            audioViewHolder.waveView.setVisibility(View.GONE);
        }
        if (alternateStyle) {
            LottieAnimationView lottieAnimationView = audioViewHolder.waveView;
            // The "**" key path matches every layer of the animation, so the colour filter from
            // the callback covers the whole wave.
            lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ActionCallback(2, this));

        } else {
            // The default style recolours the move handle and gives the name a colour state list
            // that can follow the selected state set above.
            int color2 = activity.getColor(R.color.diskColor2);
            ImageView imageView3 = audioViewHolder.moveHandle;

            imageView3.setColorFilter(color2);

            TextView textView2 = audioViewHolder.nameView;

            textView2.setTextColor(activity.getColorStateList(R.color.color2_black_selector));
            LottieAnimationView lottieAnimationView2 = audioViewHolder.waveView;
            lottieAnimationView2.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ScreenLauncher(3, this));
        }

        audioViewHolder.itemView.setOnClickListener(new AudioClickListener(this, audioModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflates with the stored context rather than the parent's, with attachToRoot false since
        // RecyclerView adds the row.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_playlist_audio_list, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(activity).inflate(R\u2026udio_list, parent, false)");
        return new AudioViewHolder(inflate);
    }

    /**
     * Sets selectedPosition to the index whose path equals selectedPath. The loop does not stop at
     * a match, so with paths a, b, a and selectedPath a the result is 2. With no match it keeps
     * its old value.
     */
    public final void updateSelectedPosition() {
        int size = audioList.size();
        for (int i = 0; i < size; i++) {
            // equals is called on each track's path, so every path must be non-null here, unlike
            // the comparison in onBindViewHolder.
            if (audioList.get(i).getAudioPath().equals(selectedPath)) {
                selectedPosition = i;
            }
        }
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView moveHandle;
        public final LottieAnimationView waveView;
        public final TextView nameView;
        public final TextView durationView;

        /**
         * Each id lookup is checked, so a layout lacking one fails as soon as the holder is
         * created.
         */
        public AudioViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvAudioDuration);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvAudioDuration)");
            durationView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvAudioName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvAudioName)");
            nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivAudioThumb);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.ivAudioThumb)");
            ImageView thumbView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.ivMove);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.ivMove)");
            moveHandle = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.waveView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.waveView)");
            waveView = (LottieAnimationView) findViewById5;
        }
    }
}
