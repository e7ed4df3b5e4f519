/*
 * Holds small top-level helpers. Several of them build strings from a prefix, numbers and
 * suffixes. One guard reports a zero as a missing parameter, and one function maps an anchor index
 * to its name.
 */
package util

import kotlin.jvm.internal.Intrinsics

fun concatStringLongString(prefix: String?, value: Long, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * With a=3, b=7, prefix "p" and mid "/", the result is p3/7.
 */
fun joinIntsAndStrings(a: Int, b: Int, prefix: String, mid: String): String {
    val sb = StringBuilder(prefix)
    sb.append(a)
    sb.append(mid)
    sb.append(b)
    return sb.toString()
}

fun concatStringWithInt(a: Int, prefix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(a)
    return sb.toString()
}

fun concatStringIntString(prefix: String, a: Int, suffix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(a)
    sb.append(suffix)
    return sb.toString()
}

fun concatStrings(a: String, b: String): String {
    return a + b
}

/**
 * Appends to the caller's builder, so that builder is changed as well as read out.
 */
fun appendIntAndString(b: StringBuilder, a: Int, s: String): String {
    b.append(a)
    b.append(s)
    return b.toString()
}

// Stub for a flow operator that has no implementation.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun unsupportedFlowOperation(): RuntimeException {
    kotlinx.coroutines.flow.noImpl()
    return KotlinNothingValueException()
}

// A zero value stands for a missing argument.
fun requireNonNullParam(value: Int, paramName: String?) {
    // Zero calls the standard null-parameter check with null, which throws and names paramName.
    if (value == 0) {
        Intrinsics.checkNotNullParameter(null, paramName)
    }
}

// Maps a 1-based anchor type index to its name.
fun anchorName(anchor: Int): String {
    // Index 0, negative indexes and anything above 9 throw NullPointerException instead of
    // returning a name.
    val name = when (anchor) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
    return name
}
