/*
 * Click listener for the profile selection screen. Kind 0 opens the add-profile dialog. Any other
 * kind counts quick taps in counters stored on the activity and starts the manager login on the
 * third.
 */
package app.profile2;

import android.content.Intent;
import android.view.View;

import com.sytavia.rwanda.presentation.manager.ManagerLoginActivity;
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity;

public final class ProfileSelectClickListener implements View.OnClickListener {

    public final int kind;
    public final ProfileSelectActivity activity;

    public ProfileSelectClickListener(ProfileSelectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int i = ProfileSelectActivity.DEFAULT_INDEX;
                activity.showAddProfileDialog();
                break;
            }
            default: {
                // Three quick taps in a row open the manager login.
                int i = ProfileSelectActivity.DEFAULT_INDEX;
                long currentTimeMillis = System.currentTimeMillis();
                // activity.lastProfileId is used here as the time of the previous tap in
                // milliseconds, and delayMillis as the longest gap that still counts as quick.
                long elapsedMillis =
                        currentTimeMillis - activity.lastProfileId;
                    // With delayMillis of 500, taps at 0, 300 and 600 ms give counts 1, 2 and 3,
                    // and the third launches the login.
                    if (elapsedMillis < activity.delayMillis) {
                        ProfileSelectActivity logo = activity;
                        int i3 = logo.selectedPosition + 1;
                        logo.selectedPosition = i3;
                        if (i3 >= 3) {
                            // The count resets before launching, so taps after the login start a
                            // fresh series.
                            activity.selectedPosition = 0;

                            Intent intent = new Intent(
                                    activity,
                                    ManagerLoginActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        // A slow tap starts a new series as its first tap, so the count becomes 1,
                        // not 0.
                        activity.selectedPosition = 1;
                    }
                    // Updated on every tap, so the window is measured between consecutive taps,
                    // not from the first tap.
                    activity.lastProfileId = currentTimeMillis;
                    break;
                }

        }
    }
}
