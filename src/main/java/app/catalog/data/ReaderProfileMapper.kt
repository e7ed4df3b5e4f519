/*
 * Converts reader profiles between the database row and the domain model in both directions,
 * passing all twenty-two fields in the same positional order.
 */
package app.catalog.data

import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.domain.model.ReaderProfile

/** The reader-profile mappers: toDomain turns a row into the domain model, toEntity the reverse. */
object ReaderProfileMapper {
    /**
     * A field added to either class must be added here and in toEntity, in matching positions, or
     * it is lost or shifted.
     */
    fun toDomain(e: ReaderProfileEntity): ReaderProfile = ReaderProfile(e.id, e.nickname, e.avatarIndex, e.ageGroupMin, e.ageGroupMax, e.pinHash,
        e.hasPremiumAccess, e.accessCodeUsed, e.createdAt, e.lastActiveAt, e.readingStreakDays, e.lastReadDate, e.totalBooksRead,
        e.totalReadingMinutes, e.earnedBadges, e.unlockedDistricts, e.preferredCategories, e.preferredLanguage, e.showAgeFilterInLibrary,
        e.readingXp, e.readingCoins, e.phoneNumber)

    fun toEntity(p: ReaderProfile): ReaderProfileEntity = ReaderProfileEntity(p.id, p.nickname, p.avatarIndex, p.ageGroupMin, p.ageGroupMax,
        p.pinHash, p.hasPremiumAccess, p.accessCodeUsed, p.createdAt, p.lastActiveAt, p.readingStreakDays, p.lastReadDate, p.totalBooksRead,
        p.totalReadingMinutes, p.earnedBadges, p.unlockedDistricts, p.preferredCategories, p.preferredLanguage, p.showAgeFilterInLibrary,
        p.readingXp, p.readingCoins, p.phoneNumber)
}
