package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.f0_2;
import com.airbnb.lottie.j0_2;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.PlaylistView;

import app.audio.AudioLibrary;
import app.listeners.ActionCallback;
import app.listeners.ScreenLauncher;
import g7.f_2;

import java.util.ArrayList;

/**
 * Adapter for playlist tracks; the row whose audio path equals selectedPath is highlighted and
 * shows the wave animation.
 */
public final class PlaylistAdapter extends RecyclerView.e_2 {
    public PlaylistView.PlaylistClickListener playlistListener;
    public ArrayList<AudioModel> audioList;
    /**
     * Set as a side effect of binding the selected row, or by updateSelectedPosition.
     */
    public int selectedPosition;
    public final Context activity;
    public boolean alternateStyle;
    public String selectedPath;
    public boolean autoPlay;

    public PlaylistAdapter(Context context, ArrayList<AudioModel> arrayList) {
        f_2.f("activity", context);
        activity = context;
        audioList = arrayList;
        selectedPath = "";
    }

    @Override
    public final int a() {
        return audioList.size();
    }

    @Override
    public final void e(RecyclerView.z_2 holder, int i) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        ArrayList<AudioModel> arrayList = audioList;
        AudioModel audioModel = (AudioModel) arrayList.get(i);
        f_2.e("audioList[position]", audioModel);
        TextView textView = audioViewHolder.nameView;
        // Selection is by path equality, so entries sharing that path are all highlighted.
        boolean areEqual = f_2.a(selectedPath, audioModel.getAudioPath());
        textView.setSelected(areEqual);
        boolean enabled = AudioLibrary.enabled;
        audioViewHolder.durationView.setText(AudioLibrary.Formatter.formatDuration(audioModel.getAudioDuration()));
        textView.setText(audioList.get(i).getAudioName());
        if (textView.isSelected()) {
            // Only updated when the selected row is bound.
            selectedPosition = i;
            audioViewHolder.waveView.setVisibility(View.VISIBLE);
            f0_2 drawable = audioViewHolder.waveView.u;
            // autoPlay decides whether the selected row's wave plays or rests at its first frame.
            if (autoPlay) {
                // start the wave animation
                audioViewHolder.waveView.A.add(LottieAnimationView.b_2.PLAY_OPTION);
                drawable.j();
            } else {
                // stop the wave animation at its first frame
                audioViewHolder.waveView.y = false;
                drawable.i();
                audioViewHolder.waveView.setProgress(0.0F);
            }
        } else {
            // Stopped and hidden because a recycled holder may still be running the selected row's
            // animation.
            audioViewHolder.waveView.y = false;
            audioViewHolder.waveView.u.i();
            audioViewHolder.waveView.setVisibility(View.GONE);
        }
        if (alternateStyle) {
            LottieAnimationView lottieAnimationView = audioViewHolder.waveView;
            // The "**" key path applies the value callback to every layer of the wave animation.
            lottieAnimationView.c(new v1.d_2("**"), j0_2.K, new ActionCallback(2, this));

        } else {
            // Only this branch tints the move handle and sets the text colour selector.
            int color2 = activity.getColor(R.color.diskColor2);
            ImageView imageView3 = audioViewHolder.moveHandle;

            imageView3.setColorFilter(color2);

            TextView textView2 = audioViewHolder.nameView;

            textView2.setTextColor(activity.getColorStateList(R.color.color2_black_selector));
            LottieAnimationView lottieAnimationView2 = audioViewHolder.waveView;
            lottieAnimationView2.c(new v1.d_2("**"), j0_2.K, new ScreenLauncher(3, this));
        }

        // Carries the AudioModel itself, so the click acts on the track bound here even if
        // positions shift.
        audioViewHolder.a.setOnClickListener(new AudioClickListener(this, audioModel));
    }

    @Override
    public final RecyclerView.z_2 f(RecyclerView recyclerView, int i) {
        f_2.f("parent", recyclerView);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_playlist_audio_list, recyclerView, false);
        f_2.e("from(activity).inflate(R\u2026udio_list, parent, false)", inflate);
        return new AudioViewHolder(inflate);
    }

    public final void updateSelectedPosition() {
        // Scans every entry; with duplicate paths the last match wins, and with no match
        // selectedPosition keeps its old value.
        int size = audioList.size();
        for (int i = 0; i < size; i++) {
            if (audioList.get(i).getAudioPath().equals(selectedPath)) {
                selectedPosition = i;
            }
        }
    }

    /**
     * Holder caching the row's move handle, wave, name and duration views.
     */
    public final class AudioViewHolder extends RecyclerView.z_2 {
        public final ImageView moveHandle;
        public final LottieAnimationView waveView;
        public final TextView nameView;
        public final TextView durationView;

        public AudioViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvAudioDuration);
            f_2.e("itemView.findViewById(R.id.tvAudioDuration)", findViewById);
            durationView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvAudioName);
            f_2.e("itemView.findViewById(R.id.tvAudioName)", findViewById2);
            nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivAudioThumb);
            f_2.e("itemView.findViewById(R.id.ivAudioThumb)", findViewById3);
            ImageView thumbView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.ivMove);
            f_2.e("itemView.findViewById(R.id.ivMove)", findViewById4);
            moveHandle = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.waveView);
            f_2.e("itemView.findViewById(R.id.waveView)", findViewById5);
            waveView = (LottieAnimationView) findViewById5;
        }
    }
}
