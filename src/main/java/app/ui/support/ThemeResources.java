/*
 * Returns color ints and ColorStateLists by resolving fixed color resources for the main, reader
 * and quiz activities and for any Context or Resources. It also offers small helpers for Android
 * Keystore key specs and LayerDrawable layers. All methods are static and share no state, so they
 * can be called in any order. The one pairing is applyKeySize256, which takes a builder such as
 * the one createMasterKeyBuilder returns. Some ids are resolved by several methods; success_green,
 * for example, serves the main color, the quiz accent and premium text.
 */
package app.ui.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.Gravity;

import com.sytavia.rwanda.R;
import com.sytavia.rwanda.presentation.main.MainActivity;
import com.sytavia.rwanda.presentation.reader.BookReaderActivity;
import com.sytavia.rwanda.presentation.reader.QuizActivity;

/**
 * Static helpers that read the app's colors from their resource ids.
 */
public abstract class ThemeResources {

    // MainActivity support
    public static int getMainActivityColor(MainActivity activity) {
        // Activity.getColor resolves against the activity's theme, unlike the Resources variants
        // below, which pass a null theme.
        return activity.getColor(R.color.success_green);
    }

    // BookReaderActivity support
    public static int getReaderColor(BookReaderActivity activity) {
        return activity.getColor(R.color.text_primary);
    }

    public static int getReaderTextColor(BookReaderActivity activity) {
        return activity.getColor(R.color.reader_text);
    }

    // QuizActivity support
    public static int getQuizColor(QuizActivity activity) {
        return activity.getColor(R.color.text_primary);
    }

    public static int getQuizAccentColor(QuizActivity activity) {
        return activity.getColor(R.color.success_green);
    }

    public static int getQuizTextColor(QuizActivity activity) {
        // This id is shared with getQuizColorStateList and getWhiteColor.
        return activity.getColor(R.color.white);
    }

    public static ColorStateList getQuizColorStateList(QuizActivity activity) {
        // Returns the whole state list of the resource rather than one int, so a tinted view can
        // change color per state.
        return activity.getColorStateList(R.color.white);
    }

    // General support
    public static int getErrorColor(Resources resources) {
        // With a null theme, theme attributes in the color resource are not resolved, and a
        // missing id throws Resources.NotFoundException.
        return resources.getColor(R.color.error_red, null);
    }

    public static int getSecondaryColor(Resources resources) {
        return resources.getColor(R.color.text_secondary, null);
    }

    public static int premiumTextColor(Context context) {
        return context.getColor(R.color.success_green);
    }

    public static int freeTextColor(Context context) {
        return context.getColor(R.color.text_secondary);
    }

    public static int getWhiteColor(Resources resources) {
        return resources.getColor(R.color.white, null);
    }

    public static ColorStateList getQuizColorStates(QuizActivity activity) {
        return activity.getColorStateList(R.color.success_green);
    }

    public static ColorStateList getErrorColorStates(QuizActivity activity) {
        return activity.getColorStateList(R.color.error_red);
    }

    @SuppressWarnings({"NewApi"})
    public static KeyGenParameterSpec.Builder createMasterKeyBuilder() {
        // The alias is a fixed literal, so every builder made here names the same keystore entry.
        // OR-ing the two purposes lets one key both encrypt and decrypt.
        return new KeyGenParameterSpec.Builder("_androidx_security_master_key_", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    @SuppressWarnings({"NewApi"})
    public static KeyGenParameterSpec.Builder applyKeySize256(KeyGenParameterSpec.Builder builder) {
        // setKeySize returns the builder it was called on, so the result can be chained into
        // further setters or build().
        return builder.setKeySize(256);
    }

    @SuppressWarnings({"NewApi"})
    public static void centerFirstLayer(LayerDrawable layerDrawable) {
        // Layer indices start at 0, so this moves the layer at index 1 and leaves index 0
        // untouched. NewApi is suppressed, so callers must check the API level themselves.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    @SuppressWarnings({"NewApi"})
    public static void setFirstLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }

    @SuppressWarnings({"NewApi"})
    public static void checkKeySpec(Object spec) {
        // The cast throws ClassCastException for any object that is not a KeyGenParameterSpec,
        // while null passes, so the method works only as a type check.
        KeyGenParameterSpec keySpec = (KeyGenParameterSpec) spec;
    }
}
