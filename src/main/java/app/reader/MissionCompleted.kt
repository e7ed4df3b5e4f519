/*
 * Event naming the mission the reader has just completed.
 */
package app.reader

data class MissionCompleted(val missionTitle: String) : ReaderEvent()
