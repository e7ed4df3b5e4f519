/*
 * Event carrying the level number reached, with its title and emoji.
 */
package app.reader

data class LevelUp(
    val level: Int,
    val title: String,
    val emoji: String,
) : ReaderEvent()
