package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image loader that retries a failed thumbnail (its library is not known or
 * served): a fluent request handed on to Glide.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static final class Request {
        private final String url;
        private Drawable placeholder;

        Request(String url) {
            this.url = url;
        }

        public Request withOptions() {
            return this;
        }

        public Request build() {
            return this;
        }

        public Request placeholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public void into(ImageView view) {
            Glide.with(view.getContext().getApplicationContext()).load(url).placeholder(placeholder).into(view);
        }
    }
}
