/*
 * Defines the Room row for a reader profile: identity, age range, access status, streak, reading
 * stats, progression, gamification counters and a phone number. Every field except nickname,
 * avatarIndex and the two age bounds has a default, so a new profile starts with zero counters, no
 * premium access and "en" as its language. accessCodeUsed is indexed, which speeds up queries that
 * filter on it.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Stores each kid's reading profile, preferences, and access status.
 */
@Entity(
    tableName = "reader_profiles",
    indices = [Index("accessCodeUsed")],
)
/**
 * earnedBadges, unlockedDistricts and preferredCategories are each kept in a single String that is
 * empty by default. createdAt and lastActiveAt take the construction time, while lastReadDate
 * starts at 0.
 */
data class ReaderProfileEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val nickname: String,
    val avatarIndex: Int,
    val ageGroupMin: Int,
    val ageGroupMax: Int,
    val pinHash: String = "",
    val hasPremiumAccess: Boolean = false,
    val accessCodeUsed: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val lastActiveAt: Long = System.currentTimeMillis(),

    // ── Streak ────────────────────────────────────────────────────────────────
    val readingStreakDays: Int = 0,
    val lastReadDate: Long = 0,

    // ── Stats ─────────────────────────────────────────────────────────────────
    val totalBooksRead: Int = 0,
    val totalReadingMinutes: Int = 0,

    // ── Progression ───────────────────────────────────────────────────────────
    val earnedBadges: String = "",
    val unlockedDistricts: String = "",
    val preferredCategories: String = "",
    val preferredLanguage: String = "en",

    // ── Smart Library Preference ──────────────────────────────────────────────
    val showAgeFilterInLibrary: Boolean = true,

    // ── Gamification ─────────────────────────────────────────────────────────
    val readingXp: Int = 0,
    val readingCoins: Int = 0,

    // ── Account ───────────────────────────────────────────────────────────────
    val phoneNumber: String = "",
)
