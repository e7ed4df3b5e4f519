package a

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import com.sytavia.rwanda.domain.model.KidsTask

/** The name R8 gave to the app's mapping helpers; l finds a result column by name. */
object b_2 {
    @JvmStatic
    fun l(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    // A kids' task to its database row; the fields match one to one.
    @JvmStatic
    fun S(task: KidsTask): KidsTaskEntity = KidsTaskEntity(task.id, task.profileId, task.title, task.description, task.isCompleted,
        task.dueDate, task.priority, task.category, task.xpReward, task.createdAt, task.completedAt)
}
