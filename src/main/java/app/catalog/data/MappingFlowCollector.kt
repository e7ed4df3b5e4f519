/*
 * Sits between an upstream flow and a downstream collector and rewrites each value by an integer
 * mode fixed at construction. Most modes cast the value to a list of entities and map each one to
 * a domain model before passing the list on. A few modes filter or summarize lists of books, and
 * the rest drop a numeric sentinel. Each emit suspends until the downstream emit returns, so order
 * and backpressure pass straight through. The upstream must send the type the chosen mode expects.
 */
package app.catalog.data

import categorymapper.toDomain
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import com.sytavia.rwanda.data.local.entity.BookEntity
import com.sytavia.rwanda.data.local.entity.CategoryEntity
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.domain.model.ReadingSchedule
import entitymapper.toDomain

import kotlinx.coroutines.flow.FlowCollector

/**
 * One class serves many flows: _mode picks the branch of emit, and the downstream takes Any? so
 * each branch can emit a different type.
 */
class MappingFlowCollector(
    @JvmField val _downstream: FlowCollector<Any?>,
    @JvmField val _mode: Int
) : FlowCollector<Any?> {
    /**
     * If the value does not match the cast its mode expects, emit throws ClassCastException, which
     * fails the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (_mode) {
            0 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<AccessCodeEntity>).map { it.toDomain() })
            1 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            2 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            3 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            4 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            5 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            6 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            7 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            8 -> @Suppress("UNCHECKED_CAST")
            // Keeps featured or new books in upstream order and stops at the first ten matches; an
            // empty list yields an empty list.
            _downstream.emit((value as List<Book>).filter { it.isFeatured || it.isNew }.take(10))
            9 -> @Suppress("UNCHECKED_CAST")
            // Both conditions must hold: a featured book rated 3.9 is dropped, one rated 4.0 is
            // kept, and at most ten pass.
            _downstream.emit((value as List<Book>)
                .filter { it.isFeatured && it.rating >= 4.0 }
                .take(10))
            10 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<BookEntity>).map { it.toDomain() })
            11 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<CategoryEntity>).map { it.toDomain() })
            12 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<CategoryEntity>).map { it.toDomain() })
            13 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<KidsTaskEntity>).map {
                // Builds KidsTask by position from the entity's fields, so this argument order
                // must follow the constructor's parameter order.
                KidsTask(it.id, it.profileId, it.title, it.description, it.isCompleted, it.dueDate, it.priority, it.category, it.xpReward, it.createdAt, it.completedAt)
            })
            14 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<PaymentRequestEntity>).map { PaymentRequestMapper.toDomain(it) })
            15 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<PaymentRequestEntity>).map { PaymentRequestMapper.toDomain(it) })
            16 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<ReaderProfileEntity>).map { ReaderProfileMapper.toDomain(it) })
            17 -> @Suppress("UNCHECKED_CAST")
            _downstream.emit((value as List<ReadingScheduleEntity>).map {
                // The same positional rule applies to the ReadingSchedule constructor.
                ReadingSchedule(it.id, it.profileId, it.dayOfWeek, it.startHour, it.startMinute, it.durationMinutes, it.isEnabled, it.label)
            })
            18 -> @Suppress("UNCHECKED_CAST")
            // Keeps non-null, non-blank series names and removes repeats, keeping the first. For
            // example, series ["A", null, "", "A", "B"] give ["A", "B"].
            _downstream.emit((value as List<Book>).mapNotNull { it.series }.filter { it.isNotBlank() }.distinct())
            19 -> @Suppress("UNCHECKED_CAST")
            // Emits the book count as an Int rather than a list.
            _downstream.emit((value as List<Book>).size)
            // -1 marks "no value" and is not passed on
            20 -> {
                // Int -1 and Long -1 both equal -1L after toLong, so both are dropped; other
                // numbers pass on with their original type.
                if ((value as Number).toLong() != -1L) _downstream.emit(value)
            }
            21 -> {
                if ((value as Number).toLong() != -1L) _downstream.emit(value)
            }
            else -> {
                // Every other mode, including negative ones, is handled like modes 20 and 21, so a
                // value that is not a Number throws here.
                if ((value as Number).toLong() != -1L) _downstream.emit(value)
            }
        }
    }
}
