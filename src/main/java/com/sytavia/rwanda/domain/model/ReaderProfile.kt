package com.sytavia.rwanda.domain.model

data class ReaderProfile(
    val id: Long = 0,
    val nickname: String,
    val avatarIndex: Int,
    val ageGroupMin: Int,
    val ageGroupMax: Int,
    val pinHash: String = "",
    val hasPremiumAccess: Boolean = false,
    val accessCodeUsed: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val lastActiveAt: Long = System.currentTimeMillis(),
    /** Consecutive days the child has read with at least one story. */
    val readingStreakDays: Int = 0,
    /** Epoch-millis of the last day a story was read. */
    val lastReadDate: Long = 0L,
    /** Total stories finished across all time. */
    val totalBooksRead: Int = 0,
    /** Total minutes spent reading across all time. */
    val totalReadingMinutes: Int = 0,
    /** Comma-separated badge IDs earned. */
    val earnedBadges: String = "",
    /** Comma-separated district names where stories have been read. */
    val unlockedDistricts: String = "",
    /** Comma-separated category IDs the child prefers, e.g. "1,3,6". */
    val preferredCategories: String = "",
    /** ISO code of the child's chosen reading language. */
    val preferredLanguage: String = "en",
    /** Whether the library offers filtering stories to this child's age group. */
    val showAgeFilterInLibrary: Boolean = true,
    /** XP earned through reading. */
    val readingXp: Int = 0,
    /** Coins balance. */
    val readingCoins: Int = 0,
    /** Phone number linked to this profile. */
    val phoneNumber: String = ""
) {
    val ageGroupLabel: String get() = "$ageGroupMin–$ageGroupMax yrs"
    /**
     * A blank string gives an empty list rather than one empty ID. Entries are not trimmed.
     */
    val badgeList: List<String> get() = if (earnedBadges.isBlank()) emptyList()
        else earnedBadges.split(",")
    val hasPIN: Boolean get() = pinHash.isNotBlank()

    val preferredCategoriesList: List<Long> get() =
        if (preferredCategories.isBlank()) emptyList()
        else preferredCategories.split(",").mapNotNull { it.toLongOrNull() }

    // ── Reading level (derived from XP) ───────────────────────────────────────
    // 1 Curious Cub   0–99 XP
    // 2 Story Explorer 100–299 XP
    // 3 Book Wizard   300–599 XP
    // 4 Reading Champion 600–999 XP
    // 5 Grand Scholar 1000+ XP
    val readingLevel: Int get() = when {
        // Thresholds are tested from the highest down, so the first match wins. Reordering them
        // would place readers at lower levels.
        readingXp >= 1000 -> 5
        readingXp >= 600  -> 4
        readingXp >= 300  -> 3
        readingXp >= 100  -> 2
        else              -> 1
    }

    val levelEmoji: String get() = when (readingLevel) {
        1 -> "🐾"; 2 -> "🗺️"; 3 -> "🧙"; 4 -> "🏆"; else -> "⭐"
    }

    val levelTitle: String get() = when (readingLevel) {
        1 -> "Curious Cub"; 2 -> "Story Explorer"; 3 -> "Book Wizard"
        4 -> "Reading Champion"; else -> "Grand Scholar"
    }

    /** XP threshold of the next level. */
    val xpForNextLevel: Int get() = when (readingLevel) {
        // At level 5 the target is always 500 XP above the current total, so it moves up as XP
        // grows.
        1 -> 100; 2 -> 300; 3 -> 600; 4 -> 1000; else -> readingXp + 500
    }

    /** Progress within current level, capped at 100. */
    val xpProgressPercent: Int get() {
        val prev = when (readingLevel) {
            1 -> 0; 2 -> 100; 3 -> 300; 4 -> 600; else -> 1000
        }
        // At level 5, range is readingXp - 500, which is at least 500, so it is never zero. For
        // example, 1500 XP gives range 1000 and done 500, so 50%.
        val range = xpForNextLevel - prev
        val done  = readingXp - prev
        return if (range > 0) (done.toFloat() / range * 100).toInt().coerceAtMost(100) else 100
    }
}
