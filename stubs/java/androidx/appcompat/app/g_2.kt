package androidx.appcompat.app

import android.view.View

/**
 * Stand-in: the obfuscated name of AlertController.AlertParams as the decompiled dialogs fill it: d is the
 * title and q the custom view; each is handed on to the builder that owns these parameters.
 */
class g_2(private val builder: AlertDialog.Builder) {
    var d: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var q: View? = null
        set(value) {
            field = value
            builder.setView(value)
        }
}
