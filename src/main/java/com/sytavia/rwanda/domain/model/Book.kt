/*
 * Holds a book's catalog data and lets Android pass it between components by flattening it into a
 * Parcel. writeToParcel writes each field in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two lists must change together. Booleans travel as the ints
 * 1 or 0.
 */
package com.sytavia.rwanda.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Domain model for a Book.
 * Implements Parcelable.
 */
data class Book(
    val id: Long = 0,
    val title: String,
    val author: String,
    val description: String,
    val coverImagePath: String,
    val filePath: String,
    val categoryId: Long,
    val ageGroupMin: Int,
    val ageGroupMax: Int,
    val language: String,
    val isFree: Boolean,
    val pageCount: Int,
    val isFeatured: Boolean = false,
    val isNew: Boolean = false,
    val rating: Float = 0f,
    val readCount: Int = 0,
    val rebCurriculumLink: String = "",
    val publishDate: Long = System.currentTimeMillis(),
    val isPublished: Boolean = true,
    val tags: String = "",
    val series: String = "",
    val totalReadingMinutes: Int = 0
) : Parcelable {

    /**
     * Joins the two bounds with an en dash, for example min 3 and max 6 give "3–6 yrs"; it does
     * not check that min is at most max.
     */
    fun getAgeGroupLabel(): String = "${ageGroupMin}–${ageGroupMax} yrs"

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract with createFromParcel: adding, removing or reordering
     * one field shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(author)
        dest.writeString(description)
        dest.writeString(coverImagePath)
        dest.writeString(filePath)
        dest.writeLong(categoryId)
        dest.writeInt(ageGroupMin)
        dest.writeInt(ageGroupMax)
        dest.writeString(language)
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeInt(pageCount)
        dest.writeInt(if (isFeatured) 1 else 0)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeFloat(rating)
        dest.writeInt(readCount)
        dest.writeString(rebCurriculumLink)
        dest.writeLong(publishDate)
        dest.writeInt(if (isPublished) 1 else 0)
        dest.writeString(tags)
        dest.writeString(series)
        dest.writeInt(totalReadingMinutes)
    }

    class Creator : Parcelable.Creator<Book> {
        override fun createFromParcel(parcel: Parcel): Book {
            // Each string read is asserted non-null with !!, so a parcel with a null in a string
            // slot throws here. Any nonzero int reads back as true.
            return Book(
                id = parcel.readLong(),
                title = parcel.readString()!!,
                author = parcel.readString()!!,
                description = parcel.readString()!!,
                coverImagePath = parcel.readString()!!,
                filePath = parcel.readString()!!,
                categoryId = parcel.readLong(),
                ageGroupMin = parcel.readInt(),
                ageGroupMax = parcel.readInt(),
                language = parcel.readString()!!,
                isFree = parcel.readInt() != 0,
                pageCount = parcel.readInt(),
                isFeatured = parcel.readInt() != 0,
                isNew = parcel.readInt() != 0,
                rating = parcel.readFloat(),
                readCount = parcel.readInt(),
                rebCurriculumLink = parcel.readString()!!,
                publishDate = parcel.readLong(),
                isPublished = parcel.readInt() != 0,
                tags = parcel.readString()!!,
                series = parcel.readString()!!,
                totalReadingMinutes = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Book?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Book> = Creator()
    }
}
