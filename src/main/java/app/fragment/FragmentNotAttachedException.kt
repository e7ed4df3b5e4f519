/*
 * Runtime exception that carries the Fragment it concerns and an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

public class FragmentNotAttachedException(
    public val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
