/*
 * Event carrying the key, emoji and title of a badge the reader earned.
 */
package app.reader

data class BadgeEarned(
    val badgeKey: String,
    val emoji: String,
    val title: String,
) : ReaderEvent()
