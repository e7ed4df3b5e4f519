/*
 * Reorders its arguments for Room's constructor.
 */
package validation;

import androidx.room.RoomOpenHelper;

/** Stand-in: the decompiled name of Room's RoomOpenHelper.ValidationResult, message first as the code gives it. */
public final class CheckResult extends RoomOpenHelper.ValidationResult {
    public CheckResult(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}
