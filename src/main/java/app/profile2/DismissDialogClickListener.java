/*
 * Click listener that dismisses the AlertDialog it was built with. The kind chosen at construction
 * selects a switch branch, but every branch, including the default, dismisses the same dialog, so
 * neither kind nor the clicked view changes the outcome.
 */
package app.profile2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity;

public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; all three branches shown act the same.
     */
    public final int kind;
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int i = ProfileSelectActivity.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            case 1: {
                int i = ProfileSelectActivity.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            default: {
                int i = ProfileSelectActivity.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
        }
    }
}
