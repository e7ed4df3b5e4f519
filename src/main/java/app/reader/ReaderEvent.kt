package app.reader

/** A one-off reward event of the reader: level up, badge, mission, coins or none. */
abstract class ReaderEvent
