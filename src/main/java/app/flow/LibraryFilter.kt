/*
 * Holds the library's filter and sort state; its default values together form the reset state.
 */
package app.flow

data class LibraryFilter(
	val categoryId: Long = -1L,
	val isFree: Boolean? = null,
	val language: String = "",
	val series: String = "",
	val ageMin: Int = 0,
	val ageMax: Int = 20,
	val sortBy: String = "mostRead",
	val searchQuery: String = ""
)
