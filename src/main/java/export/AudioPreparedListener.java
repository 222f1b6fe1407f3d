package export;

import android.app.Activity;
import android.media.MediaPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Once the music is prepared, loads the animation and starts both together, the music looping
 * under the looping preview, unless the editor has closed meanwhile.
 */
public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    private final File dataJson;
    private final LottieAnimationView animationView;

    public AudioPreparedListener(File dataJson, LottieAnimationView animationView) {
        this.dataJson = dataJson;
        this.animationView = animationView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(dataJson), null).addListener(composition -> {
                // A load that lands after its editor closed (or was destroyed and released this
                // player, as on rotation) starts nothing.
                Activity editor = (Activity) animationView.getContext();
                if (editor.isFinishing() || editor.isDestroyed()) return;
                new CompositionListener(animationView, 0).onResult(composition);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            });
        } catch (FileNotFoundException ignored) {
        }
    }
}
