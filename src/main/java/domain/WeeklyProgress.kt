package domain

/** Books read this week by a profile and whether that reaches the goal. */
data class WeeklyProgress(val booksRead: Int, val challengeCompleted: Boolean)
