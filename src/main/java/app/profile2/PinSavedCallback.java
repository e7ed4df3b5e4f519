/*
 * Kotlin no-argument callback run once a profile's PIN is saved. It dismisses the dialog, then
 * shows a long Toast on the activity whose text depends on the new PIN, and returns Unit.
 */
package app.profile2;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sytavia.rwanda.domain.model.ReaderProfile;
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinSavedCallback implements Function0<Object> {

    public final AlertDialog dialog;
    public final String pin;
    public final ReaderProfile profile;

    public final ProfileSelectActivity activity;

    public PinSavedCallback(AlertDialog dialog, String pin, ReaderProfile profile,
                            ProfileSelectActivity activity) {
        this.dialog = dialog;
        this.pin = pin;
        this.profile = profile;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        dialog.dismiss();
        String message;
        // An empty PIN means the PIN was cleared, so the message says none is required; any other
        // value is reported as an update.
        if (pin.isEmpty()) {
            message = "✅ PIN removed for " + profile.getNickname() + ". No PIN is now required.";
        } else {
            message = "✅ PIN updated for " + profile.getNickname() + "!";
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // Unit.INSTANCE fills the Function0 result for a Kotlin function that returns nothing.
        return Unit.INSTANCE;
    }
}
