/*
 * Declares the DAO getters that AppDatabase_Impl fills in. The companion holds schema version 4
 * and one empty Migration for each step from 1 up to 4.
 */
package com.sytavia.rwanda.data.local

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AccessCodeDao
import app.data.dao.CategoryDao
import app.data.dao.KidsTaskDao
import app.data.dao.MissionDao
import app.data.dao.PaymentRequestDao
import app.data.dao.ReadingScheduleDao
import app.data.dao.ScheduleDao
import dao.BookmarkDao
import dao.ReadingProgressDao
import local.BookDao

/**
 * The app's Room database (file sytavia_rwanda.db, 13 tables). AppDatabase_Impl is its implementation.
 * The three migrations carry no schema change.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * profileDao and scheduleDao have the same ScheduleDao type, and the implementation returns
     * the same object from both.
     */
    abstract fun profileDao(): ScheduleDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun accessCodeDao(): AccessCodeDao
    abstract fun paymentRequestDao(): PaymentRequestDao
    abstract fun bookDao(): BookDao
    abstract fun categoryDao(): CategoryDao
    abstract fun readingSessionDao(): KidsTaskDao
    abstract fun syncStatusDao(): ReadingScheduleDao
    /**
     * weeklyProgressDao and readingProgressDao likewise resolve to one ReadingProgressDao
     * instance.
     */
    abstract fun weeklyProgressDao(): ReadingProgressDao
    abstract fun readingProgressDao(): ReadingProgressDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun missionDao(): MissionDao

    companion object {
        const val VERSION = 4

        /**
         * Each step runs from `from` to from + 1 with an empty migrate, so rows are kept and Room
         * then validates the unchanged tables. Example: noChange(3) covers 3 to 4, the current
         * VERSION.
         */
        private fun noChange(from: Int) = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField val migration1: Migration = noChange(1)
        @JvmField val migration2: Migration = noChange(2)
        @JvmField val migration3: Migration = noChange(3)
    }
}
