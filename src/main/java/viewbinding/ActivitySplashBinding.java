/*
 * Binds the splash layout's root FrameLayout and its Lottie animation view. inflate builds the
 * layout and hands it to bind, which looks the animation view up once and keeps both references.
 * If animImageView is missing, bind throws at once, naming the id, so a broken layout fails when
 * the screen is created.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.sytavia.rwanda.R;

/** View binding of the splash screen (layout activity_splash). */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView animImageView;

    private ActivitySplashBinding(FrameLayout rootView, LottieAnimationView animImageView) {
        this.rootView = rootView;
        this.animImageView = animImageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must still set getRoot() as
        // the content view.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View rootView) {
        LottieAnimationView animImageView = ViewBindings.findChildViewById(rootView, R.id.animImageView);
        if (animImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.animImageView));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActivitySplashBinding((FrameLayout) rootView, animImageView);
    }
}
