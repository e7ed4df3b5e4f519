/*
 * Gives the Profile tab typed access to its views: avatar, name and age texts, premium and access
 * labels, level and XP displays, reading statistics, badge texts, the upgrade card and nine
 * buttons. inflate builds the fragment_profile tree and hands its root to bind, and a caller
 * already holding a root can call bind directly. bind demands all twenty-six child views and
 * throws before construction if any is absent, so every public field of a binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of fragment_profile: the Profile tab. */
public final class ProfileBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; a NestedScrollView takes a single direct child, so every
     * field below lives inside that one child rather than directly under the root.
     */
    private final NestedScrollView rootView;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final TextView ageGroupText;
    public final TextView premiumBadge;
    public final TextView accessText;
    public final TextView levelEmojiText;
    public final TextView levelTitleText;
    public final TextView levelText;
    /**
     * The only progress widget; bind fails with ClassCastException if the view carrying the
     * xpProgress id is not a ProgressBar.
     */
    public final ProgressBar xpProgress;
    public final TextView xpText;
    public final TextView booksReadText;
    public final TextView readingTimeText;
    public final TextView streakText;
    public final TextView coinsText;
    public final TextView badgeCountText;
    public final TextView badgesText;
    /**
     * The one field typed as a layout rather than a widget; bind requires it like every other
     * view, so a layout without this card cannot be bound.
     */
    public final LinearLayout upgradeCard;
    public final Button upgradeButton;
    public final Button missionsButton;
    public final Button tasksButton;
    public final Button timetableButton;
    public final Button editNameButton;
    public final Button switchProfileButton;
    public final Button changeAvatarButton;
    public final Button internetToggleButton;
    public final Button parentalControlsButton;

    /**
     * Private: instances come only from bind, after every lookup succeeded.
     */
    private ProfileBinding(NestedScrollView rootView, ImageView avatarImage, TextView nicknameText, TextView ageGroupText, TextView premiumBadge, TextView accessText, TextView levelEmojiText, TextView levelTitleText, TextView levelText, ProgressBar xpProgress, TextView xpText, TextView booksReadText, TextView readingTimeText, TextView streakText, TextView coinsText, TextView badgeCountText, TextView badgesText, LinearLayout upgradeCard, Button upgradeButton, Button missionsButton, Button tasksButton, Button timetableButton, Button editNameButton, Button switchProfileButton, Button changeAvatarButton, Button internetToggleButton, Button parentalControlsButton) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.ageGroupText = ageGroupText;
        this.premiumBadge = premiumBadge;
        this.accessText = accessText;
        this.levelEmojiText = levelEmojiText;
        this.levelTitleText = levelTitleText;
        this.levelText = levelText;
        this.xpProgress = xpProgress;
        this.xpText = xpText;
        this.booksReadText = booksReadText;
        this.readingTimeText = readingTimeText;
        this.streakText = streakText;
        this.coinsText = coinsText;
        this.badgeCountText = badgeCountText;
        this.badgesText = badgesText;
        this.upgradeCard = upgradeCard;
        this.upgradeButton = upgradeButton;
        this.missionsButton = missionsButton;
        this.tasksButton = tasksButton;
        this.timetableButton = timetableButton;
        this.editNameButton = editNameButton;
        this.switchProfileButton = switchProfileButton;
        this.changeAvatarButton = changeAvatarButton;
        this.internetToggleButton = internetToggleButton;
        this.parentalControlsButton = parentalControlsButton;
    }

    /**
     * Returns the same NestedScrollView that was passed to bind, typed narrowly so callers need no
     * cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root element's layout_ attributes are not applied, since
     * there is no parent to build LayoutParams from.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent; attaching, when asked for, follows as a separate step.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // With attachToParent true the parent must be non-null, as it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each of the twenty-six views in field order; findChildViewById searches the root's
     * descendants, not the root itself. The first lookup that returns null ends the search, and id
     * still holds that view's id for the message.
     */
    public static ProfileBinding bind(View rootView) {
        // Always overwritten before any break, so the value 0 never reaches getResourceName.
        int id = 0;
        missing: {
            id = R.id.avatarImage;
            // The generic result is cast to the variable's type on assignment, so a view with this
            // id but another class throws ClassCastException instead of breaking out.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) break missing;
            id = R.id.nicknameText;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) break missing;
            id = R.id.ageGroupText;
            TextView ageGroupText = ViewBindings.findChildViewById(rootView, id);
            if (ageGroupText == null) break missing;
            id = R.id.premiumBadge;
            TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) break missing;
            id = R.id.accessText;
            TextView accessText = ViewBindings.findChildViewById(rootView, id);
            if (accessText == null) break missing;
            id = R.id.levelEmojiText;
            TextView levelEmojiText = ViewBindings.findChildViewById(rootView, id);
            if (levelEmojiText == null) break missing;
            id = R.id.levelTitleText;
            TextView levelTitleText = ViewBindings.findChildViewById(rootView, id);
            if (levelTitleText == null) break missing;
            id = R.id.levelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) break missing;
            id = R.id.xpProgress;
            ProgressBar xpProgress = ViewBindings.findChildViewById(rootView, id);
            if (xpProgress == null) break missing;
            id = R.id.xpText;
            TextView xpText = ViewBindings.findChildViewById(rootView, id);
            if (xpText == null) break missing;
            id = R.id.booksReadText;
            TextView booksReadText = ViewBindings.findChildViewById(rootView, id);
            if (booksReadText == null) break missing;
            id = R.id.readingTimeText;
            TextView readingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (readingTimeText == null) break missing;
            id = R.id.streakText;
            TextView streakText = ViewBindings.findChildViewById(rootView, id);
            if (streakText == null) break missing;
            id = R.id.coinsText;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) break missing;
            id = R.id.badgeCountText;
            TextView badgeCountText = ViewBindings.findChildViewById(rootView, id);
            if (badgeCountText == null) break missing;
            id = R.id.badgesText;
            TextView badgesText = ViewBindings.findChildViewById(rootView, id);
            if (badgesText == null) break missing;
            id = R.id.upgradeCard;
            LinearLayout upgradeCard = ViewBindings.findChildViewById(rootView, id);
            if (upgradeCard == null) break missing;
            id = R.id.upgradeButton;
            Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) break missing;
            id = R.id.missionsButton;
            Button missionsButton = ViewBindings.findChildViewById(rootView, id);
            if (missionsButton == null) break missing;
            id = R.id.tasksButton;
            Button tasksButton = ViewBindings.findChildViewById(rootView, id);
            if (tasksButton == null) break missing;
            id = R.id.timetableButton;
            Button timetableButton = ViewBindings.findChildViewById(rootView, id);
            if (timetableButton == null) break missing;
            id = R.id.editNameButton;
            Button editNameButton = ViewBindings.findChildViewById(rootView, id);
            if (editNameButton == null) break missing;
            id = R.id.switchProfileButton;
            Button switchProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (switchProfileButton == null) break missing;
            id = R.id.changeAvatarButton;
            Button changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
            if (changeAvatarButton == null) break missing;
            id = R.id.internetToggleButton;
            Button internetToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (internetToggleButton == null) break missing;
            id = R.id.parentalControlsButton;
            Button parentalControlsButton = ViewBindings.findChildViewById(rootView, id);
            if (parentalControlsButton == null) break missing;
            // Reached only with all twenty-six views found; the cast requires the root passed to
            // bind to be a NestedScrollView.
            return new ProfileBinding((NestedScrollView) rootView, avatarImage, nicknameText, ageGroupText, premiumBadge, accessText, levelEmojiText, levelTitleText, levelText, xpProgress, xpText, booksReadText, readingTimeText, streakText, coinsText, badgeCountText, badgesText, upgradeCard, upgradeButton, missionsButton, tasksButton, timetableButton, editNameButton, switchProfileButton, changeAvatarButton, internetToggleButton, parentalControlsButton);
        }
        // Only break missing leads here; getResourceName turns the stored id into a
        // package:type/entry name, so a layout lacking streakText yields a message ending in
        // id/streakText. The exception is a NullPointerException although nothing was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
