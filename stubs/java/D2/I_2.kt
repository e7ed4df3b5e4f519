package D2

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.g_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Stand-in: the obfuscated name of MaterialAlertDialogBuilder as the decompiled dialogs call it. params (also
 * reached as f_2) are its alert parameters; l and k set the positive and negative buttons; m shows the dialog.
 */
class I_2(context: Context, overrideThemeResId: Int) : MaterialAlertDialogBuilder(context, overrideThemeResId) {
    val params = g_2(this)

    val f_2: Any get() = params

    fun l(text: CharSequence, listener: DialogInterface.OnClickListener?): I_2 {
        setPositiveButton(text, listener)
        return this
    }

    fun k(text: CharSequence, listener: DialogInterface.OnClickListener?): I_2 {
        setNegativeButton(text, listener)
        return this
    }

    fun m(): AlertDialog = show()
}
