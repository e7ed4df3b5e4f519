/*
 * Declares reader profile access: observing all profiles, lookups by id or phone number, and
 * insert, delete and full update. It also has single-field writes for premium access, streak,
 * counters, badges, nickname, PIN hash, preferences and age range.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import kotlinx.coroutines.flow.Flow

/** Reader profiles (the app's profile DAO, reached as profileDao() and scheduleDao()). */
interface ScheduleDao {
    fun observeAll(): Flow<List<ReaderProfileEntity>>
    /**
     * Resumes with null when no profile has this id.
     */
    suspend fun getById(id: Long): ReaderProfileEntity?
    suspend fun getByPhoneNumber(phoneNumber: String): ReaderProfileEntity?
    suspend fun insertProfile(profile: ReaderProfileEntity): Long
    suspend fun deleteProfile(profile: ReaderProfileEntity)
    /** Rewrites every column of the profile's row. */
    suspend fun updateProfile(profile: ReaderProfileEntity)
    suspend fun deleteAll()
    /**
     * accessCode is nullable, so premium can be granted without a code.
     */
    suspend fun grantPremium(id: Long, accessCode: String?)
    suspend fun updateStreak(id: Long, streakDays: Int, lastReadDate: Long)
    suspend fun incrementBooksRead(id: Long)
    suspend fun updateBadges(id: Long, badges: String)
    suspend fun addReadingMinutes(id: Long, minutes: Int)
    suspend fun addXp(id: Long, xp: Int)
    suspend fun addCoins(id: Long, coins: Int)
    suspend fun updateNickname(id: Long, nickname: String)
    suspend fun updatePinHash(id: Long, pinHash: String)
    suspend fun updatePreferences(id: Long, categories: String, language: String)
    suspend fun updateAgeRange(id: Long, min: Int, max: Int)
}
