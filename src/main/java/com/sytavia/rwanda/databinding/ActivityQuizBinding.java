/*
 * Gives typed, non-null references to the views of the activity_quiz layout, whose root is a
 * ScrollView. inflate creates the tree and may attach it to a parent. bind then walks each
 * required id in declaration order and either constructs the object or throws, naming the first
 * missing id. Containers such as optionsLayout, feedbackLayout and resultLayout are bound
 * alongside the other views. Every lookup searches the whole tree under the root, so how deeply a
 * view is nested does not change how it is found.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.sytavia.rwanda.R;

/** View binding of the quiz (layout activity_quiz). */
public final class ActivityQuizBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ScrollView, so a layout with a different
     * top element fails with a ClassCastException.
     */
    private final ScrollView rootView;
    public final Button closeButton;
    public final TextView titleText;
    public final TextView scoreText;
    public final ProgressBar progressBar;
    public final TextView emojiText;
    /**
     * A Material Components card rather than a platform widget, so binding needs that library's
     * class at runtime.
     */
    public final MaterialCardView questionCard;
    public final TextView hintText;
    public final TextView questionText;
    public final LinearLayout optionsLayout;
    /**
     * The four answer buttons are separate fields, not a list; a caller that indexes answers must
     * map them onto these itself.
     */
    public final Button optionA;
    public final Button optionB;
    public final Button optionC;
    public final Button optionD;
    public final LinearLayout feedbackLayout;
    public final TextView feedbackText;
    public final TextView xpText;
    public final Button nextButton;
    public final LinearLayout resultLayout;
    public final TextView messageText;
    public final TextView coinsText;
    public final Button backButton;

    /**
     * Private; the only caller is bind, after every view passed in has been checked against null.
     */
    private ActivityQuizBinding(ScrollView rootView, Button closeButton, TextView titleText, TextView scoreText, ProgressBar progressBar, TextView emojiText, MaterialCardView questionCard, TextView hintText, TextView questionText, LinearLayout optionsLayout, Button optionA, Button optionB, Button optionC, Button optionD, LinearLayout feedbackLayout, TextView feedbackText, TextView xpText, Button nextButton, LinearLayout resultLayout, TextView messageText, TextView coinsText, Button backButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.progressBar = progressBar;
        this.emojiText = emojiText;
        this.questionCard = questionCard;
        this.hintText = hintText;
        this.questionText = questionText;
        this.optionsLayout = optionsLayout;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.feedbackLayout = feedbackLayout;
        this.feedbackText = feedbackText;
        this.xpText = xpText;
        this.nextButton = nextButton;
        this.resultLayout = resultLayout;
        this.messageText = messageText;
        this.coinsText = coinsText;
        this.backButton = backButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, returning a detached tree the caller must place itself.
     */
    public static ActivityQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityQuizBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true the next line adds
        // the root, and a null parent there throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQuizBinding bind(View rootView) {
        // Tracks the id currently being looked up, so the throw below can name the one that
        // failed.
        int id = 0;
        // A break from any check jumps past the return to the throw. Example: if feedbackText is
        // absent, thirteen lookups succeed and id is left as R.id.feedbackText.
        missing: {
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missing;
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = R.id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) break missing;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = R.id.emojiText;
            TextView emojiText = ViewBindings.findChildViewById(rootView, id);
            if (emojiText == null) break missing;
            id = R.id.questionCard;
            MaterialCardView questionCard = ViewBindings.findChildViewById(rootView, id);
            if (questionCard == null) break missing;
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missing;
            id = R.id.questionText;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) break missing;
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) break missing;
            id = R.id.optionA;
            Button optionA = ViewBindings.findChildViewById(rootView, id);
            if (optionA == null) break missing;
            id = R.id.optionB;
            Button optionB = ViewBindings.findChildViewById(rootView, id);
            if (optionB == null) break missing;
            id = R.id.optionC;
            Button optionC = ViewBindings.findChildViewById(rootView, id);
            if (optionC == null) break missing;
            id = R.id.optionD;
            Button optionD = ViewBindings.findChildViewById(rootView, id);
            if (optionD == null) break missing;
            id = R.id.feedbackLayout;
            LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) break missing;
            id = R.id.feedbackText;
            TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) break missing;
            id = R.id.xpText;
            TextView xpText = ViewBindings.findChildViewById(rootView, id);
            if (xpText == null) break missing;
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missing;
            id = R.id.resultLayout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) break missing;
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missing;
            id = R.id.coinsText;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) break missing;
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missing;
            // Reached only when all twenty-one lookups returned non-null views.
            return new ActivityQuizBinding((ScrollView) rootView, closeButton, titleText, scoreText, progressBar, emojiText, questionCard, hintText, questionText, optionsLayout, optionA, optionB, optionC, optionD, feedbackLayout, feedbackText, xpText, nextButton, resultLayout, messageText, coinsText, backButton);
        }
        // Resolves the numeric id to its resource name only when reporting the failure.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
