/*
 * Implements profile storage over the profile DAO, converting with ReaderProfileMapper. Reads map
 * rows to ReaderProfile and give null when no row matches. Whole-profile writes convert the model
 * back to a row first. Single-field updates such as PIN, badges, streak, XP and coins go straight
 * to targeted DAO calls without loading the profile.
 */
package app.catalog.data

import app.data.dao.ScheduleDao
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.domain.model.ReaderProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProfileRepository

/** Reader profiles over the profile DAO. */
class ReaderProfileRepository(@JvmField val dao: ScheduleDao) : ProfileRepository {
    override fun observeAll(): Flow<List<ReaderProfile>> = dao.observeAll().map { rows -> rows.map(ReaderProfileMapper::toDomain) }
    /**
     * A missing id returns null rather than throwing.
     */
    override suspend fun getProfile(id: Long): ReaderProfile? = dao.getById(id)?.let(ReaderProfileMapper::toDomain)
    override suspend fun getByPhoneNumber(phoneNumber: String): ReaderProfile? = dao.getByPhoneNumber(phoneNumber)?.let(ReaderProfileMapper::toDomain)
    override suspend fun insert(profile: ReaderProfile): Long = dao.insertProfile(ReaderProfileMapper.toEntity(profile))
    /**
     * Unlike the other writes, this takes a database row, not the domain model.
     */
    override suspend fun deleteProfile(profile: ReaderProfileEntity) = dao.deleteProfile(profile)
    override suspend fun updateProfile(profile: ReaderProfile) = dao.updateProfile(ReaderProfileMapper.toEntity(profile))
    override suspend fun deleteAllProfiles() = dao.deleteAll()
    override suspend fun updatePinHash(id: Long, pinHash: String) = dao.updatePinHash(id, pinHash)
    override suspend fun updateBadges(id: Long, badges: String) = dao.updateBadges(id, badges)
    override suspend fun updateStreak(id: Long, streakDays: Int, lastReadDate: Long) = dao.updateStreak(id, streakDays, lastReadDate)
    /**
     * The amount is passed through unchanged; how it is applied is left to the DAO.
     */
    override suspend fun addXp(id: Long, xp: Int) = dao.addXp(id, xp)
    override suspend fun addCoins(id: Long, coins: Int) = dao.addCoins(id, coins)
    /**
     * The code is forwarded to the DAO's grantPremium together with the profile id.
     */
    override suspend fun updateExpiry(profileId: Long, code: String) = dao.grantPremium(profileId, code)
}
