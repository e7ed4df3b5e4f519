/*
 * Converts the DAO's entity rows to AccessCode models for readers and turns a redemption into two
 * DAO writes.
 */
package repository

import app.data.dao.AccessCodeDao
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import com.sytavia.rwanda.domain.model.AccessCode
import entitymapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Access codes over their DAO. */
class AccessCodeRepository(@JvmField val dao: AccessCodeDao) {
    fun observeAll(): Flow<List<AccessCode>> = dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    /**
     * A null count from the DAO is emitted as 0.
     */
    fun getActiveCount(): Flow<Int> = dao.getActiveCount().map { it ?: 0 }

    suspend fun findByCode(code: String): AccessCode? = dao.findByCode(code)?.toDomain()

    /** Stores the code and activates it now, on the redeeming device, so it cannot be redeemed again. */
    suspend fun redeemCode(code: String, redeemedBy: String) {
        // The row is inserted with only the code and an empty phone number, then activated; the
        // insert comes first so the row exists when activateCode runs.
        dao.insert(AccessCodeEntity(code = code, phoneNumber = ""))
        dao.activateCode(code, redeemedBy, System.currentTimeMillis())
    }
}
