/*
 * Converts between BookEntity and Book, and from AccessCodeEntity to AccessCode, by passing the
 * source's properties positionally to the other constructor. Because no argument is named, each
 * list must follow its target constructor's parameter order.
 */
package entitymapper

import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import com.sytavia.rwanda.data.local.entity.BookEntity
import com.sytavia.rwanda.domain.model.AccessCode
import com.sytavia.rwanda.domain.model.Book

/** Database rows to domain models and back; the fields match one to one. */
fun BookEntity.toDomain(): Book = Book(id, title, author, description, coverImagePath, filePath, categoryId, ageGroupMin, ageGroupMax,
    language, isFree, pageCount, isFeatured, isNew, rating, readCount, rebCurriculumLink, publishDate, isPublished, tags, series,
    totalReadingMinutes)

fun Book.toEntity(): BookEntity = BookEntity(id, title, author, description, coverImagePath, filePath, categoryId, ageGroupMin,
    ageGroupMax, language, isFree, pageCount, isFeatured, isNew, rating, readCount, rebCurriculumLink, publishDate, isPublished, tags,
    totalReadingMinutes, series)

/**
 * Only this direction exists for access codes; AccessCodeRepository builds its entity itself when
 * redeeming.
 */
fun AccessCodeEntity.toDomain(): AccessCode = AccessCode(id, code, phoneNumber, generatedAt, activatedAt, deviceId, status, expiryDate,
    revokeReason, usageCount, maxUsage)
