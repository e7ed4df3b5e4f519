/*
 * Declares the reader-profile store: a Flow of all profiles for observers, suspend reads by id or
 * phone number, and suspend writes for whole profiles, the PIN hash, badges, streak and rewards.
 * The default methods only forward to getProfile, addXp and addCoins. An implementation therefore
 * supplies just the abstract methods, and every alias name behaves exactly as its target does.
 */
package repository

import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.domain.model.ReaderProfile
import kotlinx.coroutines.flow.Flow

/** Reader profiles. Several callers use other names for the same reads and rewards; they are kept as aliases. */
interface ProfileRepository {
    fun observeAll(): Flow<List<ReaderProfile>>
    suspend fun getProfile(id: Long): ReaderProfile?
    suspend fun getById(id: Long): ReaderProfile? = getProfile(id)
    suspend fun getProfileById(id: Long): ReaderProfile? = getProfile(id)
    suspend fun getByPhoneNumber(phoneNumber: String): ReaderProfile?
    suspend fun insert(profile: ReaderProfile): Long
    suspend fun deleteProfile(profile: ReaderProfileEntity)
    suspend fun updateProfile(profile: ReaderProfile)
    suspend fun deleteAllProfiles()
    suspend fun updatePinHash(id: Long, pinHash: String)
    suspend fun updateBadges(id: Long, badges: String)
    suspend fun updateStreak(id: Long, streakDays: Int, lastReadDate: Long)
    suspend fun addXp(id: Long, xp: Int)
    suspend fun addCoins(id: Long, coins: Int)
    /**
     * markPending passes its xp to addXp unchanged, and markSynced passes its coins to addCoins,
     * so overriding either target changes these as well.
     */
    suspend fun markPending(id: Long, xp: Int) = addXp(id, xp)
    suspend fun markSynced(id: Long, coins: Int) = addCoins(id, coins)
    /** Gives the profile premium access through the redeemed code. */
    suspend fun updateExpiry(profileId: Long, code: String)
}
