/*
 * Declares the access-code operations: an observed list and active count, lookup by code, insert,
 * and marking a code activated for a device at a given time.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import kotlinx.coroutines.flow.Flow

/** Access codes and their activation. */
interface AccessCodeDao {
    fun observeAll(): Flow<List<AccessCodeEntity>>
    fun getActiveCount(): Flow<Int?>
    suspend fun findByCode(code: String): AccessCodeEntity?
    suspend fun insert(code: AccessCodeEntity): Long
    suspend fun activateCode(code: String, deviceId: String?, activatedAt: Long)
}
