/*
 * Declares daily mission access keyed by profile and date string: the day's missions, one mission
 * by type, a progress change and a bulk insert. All are suspending one-shot calls.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.DailyMissionEntity

/** A profile's daily missions, one set per date. */
interface MissionDao {
    suspend fun getMissionsForDay(profileId: Long, date: String): List<DailyMissionEntity>
    suspend fun getMission(profileId: Long, date: String, missionType: String): DailyMissionEntity?
    suspend fun updateProgress(profileId: Long, date: String, missionType: String, amount: Int)
    suspend fun insertAll(missions: List<DailyMissionEntity>)
}
