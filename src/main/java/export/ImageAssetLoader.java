package export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;

/**
 * Gives the animation its images from a folder on disk, by each image asset's file name, so the
 * user's replaced images are drawn in place of the bundled ones.
 */
public class ImageAssetLoader implements ImageAssetDelegate {

    private final String directory;

    public ImageAssetLoader(String directory) {
        this.directory = directory;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeFile(new File(directory, asset.getFileName()).getAbsolutePath(), options);
    }
}
