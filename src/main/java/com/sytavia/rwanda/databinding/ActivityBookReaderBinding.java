/*
 * Gives typed references to the twenty views of the activity_book_reader layout, so callers use
 * fields instead of repeated id lookups. inflate builds the view tree, attaches it to a parent if
 * asked, and hands the root to bind. bind looks up every required child in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find. All
 * fields are final and set only in the private constructor, so an instance never holds a null
 * view. getPageText and getProgressBar give second names to two of those views; they do no
 * separate lookups.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the book reader (layout activity_book_reader). */
public final class ActivityBookReaderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given root to FrameLayout, so a
     * layout whose top element is another view class fails there with a ClassCastException.
     */
    private final FrameLayout rootView;
    public final Button closeButton;
    public final TextView titleText;
    public final ImageButton bookmarkIcon;
    public final ImageButton speakIcon;
    public final Button voiceButton;
    public final Button nightModeButton;
    public final ProgressBar pageProgress;
    public final ImageView pageImage;
    public final SeekBar speechRate;
    public final Button previousButton;
    public final TextView pageIndicator;
    public final Button nextButton;
    public final LinearLayout xpBanner;
    public final TextView coinsText;
    public final LinearLayout overlay;
    public final TextView infoEmoji;
    public final TextView infoTitle;
    public final TextView infoSubtitle;
    public final TextView infoMessage;

    /**
     * Private, so instances come only from inflate or bind, which pass views already checked to be
     * non-null; argument order must match the call at the end of bind.
     */
    private ActivityBookReaderBinding(FrameLayout rootView, Button closeButton, TextView titleText, ImageButton bookmarkIcon, ImageButton speakIcon, Button voiceButton, Button nightModeButton, ProgressBar pageProgress, ImageView pageImage, SeekBar speechRate, Button previousButton, TextView pageIndicator, Button nextButton, LinearLayout xpBanner, TextView coinsText, LinearLayout overlay, TextView infoEmoji, TextView infoTitle, TextView infoSubtitle, TextView infoMessage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.bookmarkIcon = bookmarkIcon;
        this.speakIcon = speakIcon;
        this.voiceButton = voiceButton;
        this.nightModeButton = nightModeButton;
        this.pageProgress = pageProgress;
        this.pageImage = pageImage;
        this.speechRate = speechRate;
        this.previousButton = previousButton;
        this.pageIndicator = pageIndicator;
        this.nextButton = nextButton;
        this.xpBanner = xpBanner;
        this.coinsText = coinsText;
        this.overlay = overlay;
        this.infoEmoji = infoEmoji;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.infoMessage = infoMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the tree comes back unattached and the caller must add it or set
     * it as content.
     */
    public static ActivityBookReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookReaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // is still passed so the root gets layout params for that container, and attaching is done
        // by hand below. If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_book_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws when the root is already inside
        // the parent.
        return bind(root);
    }

    public static ActivityBookReaderBinding bind(View rootView) {
        // Reassigned before each lookup so that, on failure, it holds the id of the view that was
        // absent.
        int id = 0;
        // Each break leaves this labeled block and falls through to the throw below; only the
        // return at its end exits normally. Example: if the layout lacks speakIcon, the first
        // three lookups succeed, id is R.id.speakIcon, and the message carries that resource name.
        missing: {
            id = R.id.closeButton;
            // The result is cast to the declared local's type, so a view of a different class
            // under this id fails with a ClassCastException rather than returning null.
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missing;
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = R.id.bookmarkIcon;
            ImageButton bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) break missing;
            id = R.id.speakIcon;
            ImageButton speakIcon = ViewBindings.findChildViewById(rootView, id);
            if (speakIcon == null) break missing;
            id = R.id.voiceButton;
            Button voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) break missing;
            id = R.id.nightModeButton;
            Button nightModeButton = ViewBindings.findChildViewById(rootView, id);
            if (nightModeButton == null) break missing;
            id = R.id.pageProgress;
            ProgressBar pageProgress = ViewBindings.findChildViewById(rootView, id);
            if (pageProgress == null) break missing;
            id = R.id.pageImage;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) break missing;
            id = R.id.speechRate;
            SeekBar speechRate = ViewBindings.findChildViewById(rootView, id);
            if (speechRate == null) break missing;
            id = R.id.previousButton;
            Button previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) break missing;
            id = R.id.pageIndicator;
            TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) break missing;
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missing;
            id = R.id.xpBanner;
            LinearLayout xpBanner = ViewBindings.findChildViewById(rootView, id);
            if (xpBanner == null) break missing;
            id = R.id.coinsText;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) break missing;
            id = R.id.overlay;
            LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) break missing;
            id = R.id.infoEmoji;
            TextView infoEmoji = ViewBindings.findChildViewById(rootView, id);
            if (infoEmoji == null) break missing;
            id = R.id.infoTitle;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) break missing;
            id = R.id.infoSubtitle;
            TextView infoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (infoSubtitle == null) break missing;
            id = R.id.infoMessage;
            TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
            if (infoMessage == null) break missing;
            // Reached only when all twenty lookups returned non-null views.
            return new ActivityBookReaderBinding((FrameLayout) rootView, closeButton, titleText, bookmarkIcon, speakIcon, voiceButton, nightModeButton, pageProgress, pageImage, speechRate, previousButton, pageIndicator, nextButton, xpBanner, coinsText, overlay, infoEmoji, infoTitle, infoSubtitle, infoMessage);
        }
        // getResourceName turns the int id into its readable resource name for the message; it
        // runs only on the failure path.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The page label as the page collector names it: the same view as pageIndicator. */
    public TextView getPageText() {
        // bind never looks up a separate id for this, so text set through either name changes one
        // widget.
        return pageIndicator;
    }

    /** The reading progress bar as the page collector names it: the same view as pageProgress. */
    public ProgressBar getProgressBar() {
        // Same instance as the field, so progress set through either name moves one bar.
        return pageProgress;
    }
}
