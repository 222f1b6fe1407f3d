package export;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

/**
 * Shows a loaded animation in the editor's preview from the given frame, looping.
 */
public class CompositionListener implements LottieListener<LottieComposition> {

    private final LottieAnimationView animationView;
    private final int startFrame;

    public CompositionListener(LottieAnimationView animationView, int startFrame) {
        this.animationView = animationView;
        this.startFrame = startFrame;
    }

    @Override
    public void onResult(LottieComposition composition) {
        // Paused first: swapping the composition of a running animation cancels it, and a cancel
        // also ends it, which makes the editor load the preview again.
        animationView.pauseAnimation();
        animationView.setComposition(composition);
        animationView.setFrame(startFrame);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }
}
