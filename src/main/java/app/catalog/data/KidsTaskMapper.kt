/*
 * Copies a kids' task into a database row field by field in constructor order, so a change to
 * either class's parameters must be matched here.
 */
package app.catalog.data

import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import com.sytavia.rwanda.domain.model.KidsTask

/** A kids' task to its database row; the fields match one to one. */
object KidsTaskMapper {
    fun toEntity(task: KidsTask): KidsTaskEntity = KidsTaskEntity(task.id, task.profileId, task.title, task.description, task.isCompleted,
        task.dueDate, task.priority, task.category, task.xpReward, task.createdAt, task.completedAt)
}
