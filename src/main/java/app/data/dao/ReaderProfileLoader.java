/*
 * Runs a prepared query through a ScheduleDaoImpl's database and maps the result rows to
 * ReaderProfileEntity objects. kind 0 walks every row and returns an ArrayList, which may be
 * empty. Any other kind reads only the first row and returns that entity, or null when the result
 * is empty. Both paths resolve the same twenty-two column indexes, convert rows the same way, and
 * close the cursor in a finally block. They differ in statement ownership: kind 0 keeps the
 * statement until finalize, while the single-row path releases it at the end of call.
 */
package app.data.dao;

import android.database.Cursor;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity;

import app.data.sql.QueryStatement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReaderProfileLoader implements Callable<Object> {
   /**
    * For kind 0 it is released only from finalize. For other kinds call releases it itself, so for
    * those kinds call must run at most once.
    */
   public final QueryStatement statement;

   /**
    * Only its database field is used, to execute the statement.
    */
   public final ScheduleDaoImpl dao;

   // 0 loads every profile, anything else loads the first one only.
   public final int kind;

   public ReaderProfileLoader(ScheduleDaoImpl dao, QueryStatement statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      switch (kind) {
      case 0: {
         // Opened before the try and closed in the finally, even if a column lookup or a
         // conversion throws.
         Cursor cursor = this.dao.database.query(this.statement);

         ArrayList result;
         try {
            // All indexes are looked up once, before the loop. getColumnIndexOrThrow throws if the
            // result lacks a column, so a query missing any of the twenty-two columns fails before
            // any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int avatarIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
            int ageGroupMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroupMin");
            int ageGroupMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroupMax");
            int pinHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinHash");
            int hasPremiumAccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasPremiumAccess");
            int accessCodeUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessCodeUsed");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int lastActiveAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastActiveAt");
            int readingStreakDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingStreakDays");
            int lastReadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadDate");
            int totalBooksReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooksRead");
            int totalReadingMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalReadingMinutes");
            int earnedBadgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earnedBadges");
            int unlockedDistrictsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedDistricts");
            int preferredCategoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCategories");
            int preferredLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preferredLanguage");
            // The column is named showAgeFilterInLibrary, while the local variable and the
            // constructor argument use the shorter showAgeFilter.
            int showAgeFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showAgeFilterInLibrary");
            int readingXpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingXp");
            int readingCoinsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingCoins");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            // Sized from the row count. With no rows the loop is skipped and an empty list is
            // returned.
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               String nickname;
               // Text columns are null-checked first, so SQL NULL reaches the entity as Java null.
               if (cursor.isNull(nicknameIndex)) {
                  nickname = null;
               } else {
                  nickname = cursor.getString(nicknameIndex);
               }

               // Integer columns are read with getInt and no null check.
               int avatarIndex = cursor.getInt(avatarIndexIndex);
               int ageGroupMin = cursor.getInt(ageGroupMinIndex);
               int ageGroupMax = cursor.getInt(ageGroupMaxIndex);
               String pinHash;
               if (cursor.isNull(pinHashIndex)) {
                  pinHash = null;
               } else {
                  pinHash = cursor.getString(pinHashIndex);
               }

               boolean hasPremiumAccess;
               // Flags are stored as integers. Any non-zero value, such as 1 or 2, maps to true,
               // and only 0 maps to false.
               if (cursor.getInt(hasPremiumAccessIndex) != 0) {
                  hasPremiumAccess = true;
               } else {
                  hasPremiumAccess = false;
               }

               String accessCodeUsed;
               if (cursor.isNull(accessCodeUsedIndex)) {
                  accessCodeUsed = null;
               } else {
                  accessCodeUsed = cursor.getString(accessCodeUsedIndex);
               }

               // Timestamps and counters are read as long or int straight from the cursor without
               // null checks; lastReadDate is a long, like createdAt and lastActiveAt.
               long createdAt = cursor.getLong(createdAtIndex);
               long lastActiveAt = cursor.getLong(lastActiveAtIndex);
               int readingStreakDays = cursor.getInt(readingStreakDaysIndex);
               long lastReadDate = cursor.getLong(lastReadDateIndex);
               int totalBooksRead = cursor.getInt(totalBooksReadIndex);
               int totalReadingMinutes = cursor.getInt(totalReadingMinutesIndex);
               String earnedBadges;
               if (cursor.isNull(earnedBadgesIndex)) {
                  earnedBadges = null;
               } else {
                  earnedBadges = cursor.getString(earnedBadgesIndex);
               }

               String unlockedDistricts;
               if (cursor.isNull(unlockedDistrictsIndex)) {
                  unlockedDistricts = null;
               } else {
                  unlockedDistricts = cursor.getString(unlockedDistrictsIndex);
               }

               String preferredCategories;
               if (cursor.isNull(preferredCategoriesIndex)) {
                  preferredCategories = null;
               } else {
                  preferredCategories = cursor.getString(preferredCategoriesIndex);
               }

               String preferredLanguage;
               if (cursor.isNull(preferredLanguageIndex)) {
                  preferredLanguage = null;
               } else {
                  preferredLanguage = cursor.getString(preferredLanguageIndex);
               }

               boolean showAgeFilter;
               if (cursor.getInt(showAgeFilterIndex) != 0) {
                  showAgeFilter = true;
               } else {
                  showAgeFilter = false;
               }

               int readingXp = cursor.getInt(readingXpIndex);
               int readingCoins = cursor.getInt(readingCoinsIndex);
               String phoneNumber;
               if (cursor.isNull(phoneNumberIndex)) {
                  phoneNumber = null;
               } else {
                  phoneNumber = cursor.getString(phoneNumberIndex);
               }

               // The constructor takes the twenty-two values in the order of the index lookups
               // above. Many neighbours share a type, such as createdAt and lastActiveAt or the
               // int counters, so a swap would compile and store values in the wrong fields.
               result.add(new ReaderProfileEntity(id, nickname, avatarIndex, ageGroupMin, ageGroupMax, pinHash, hasPremiumAccess, accessCodeUsed, createdAt, lastActiveAt, readingStreakDays, lastReadDate, totalBooksRead, totalReadingMinutes, earnedBadges, unlockedDistricts, preferredCategories, preferredLanguage, showAgeFilter, readingXp, readingCoins, phoneNumber));
            }

         } finally {
            cursor.close();
         }

         // The statement is not released here; finalize does that for kind 0.
         return result;
      }
      case 1:
      // case 1 and every other non-zero value share this single-row path.
      default: {
         AppDatabase_Impl database = this.dao.database;
         QueryStatement query = this.statement;
         Cursor cursor = database.query(query);

         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int avatarIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarIndex");
            int ageGroupMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroupMin");
            int ageGroupMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroupMax");
            int pinHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinHash");
            int hasPremiumAccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasPremiumAccess");
            int accessCodeUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessCodeUsed");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int lastActiveAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastActiveAt");
            int readingStreakDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingStreakDays");
            int lastReadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadDate");
            int totalBooksReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooksRead");
            int totalReadingMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalReadingMinutes");
            int earnedBadgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earnedBadges");
            int unlockedDistrictsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedDistricts");
            int preferredCategoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCategories");
            int preferredLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preferredLanguage");
            int showAgeFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showAgeFilterInLibrary");
            int readingXpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingXp");
            int readingCoinsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readingCoins");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            ReaderProfileEntity profile;
            // moveToFirst returns false for an empty result, which gives null. When there are
            // several rows, only the first is mapped and the rest are ignored.
            if (cursor.moveToFirst()) {
               long id = cursor.getLong(idIndex);
               String nickname;
               if (cursor.isNull(nicknameIndex)) {
                  nickname = null;
               } else {
                  nickname = cursor.getString(nicknameIndex);
               }

               int avatarIndex = cursor.getInt(avatarIndexIndex);
               int ageGroupMin = cursor.getInt(ageGroupMinIndex);
               int ageGroupMax = cursor.getInt(ageGroupMaxIndex);
               String pinHash;
               if (cursor.isNull(pinHashIndex)) {
                  pinHash = null;
               } else {
                  pinHash = cursor.getString(pinHashIndex);
               }

               boolean hasPremiumAccess;
               if (cursor.getInt(hasPremiumAccessIndex) != 0) {
                  hasPremiumAccess = true;
               } else {
                  hasPremiumAccess = false;
               }

               String accessCodeUsed;
               if (cursor.isNull(accessCodeUsedIndex)) {
                  accessCodeUsed = null;
               } else {
                  accessCodeUsed = cursor.getString(accessCodeUsedIndex);
               }

               long createdAt = cursor.getLong(createdAtIndex);
               long lastActiveAt = cursor.getLong(lastActiveAtIndex);
               int readingStreakDays = cursor.getInt(readingStreakDaysIndex);
               long lastReadDate = cursor.getLong(lastReadDateIndex);
               int totalBooksRead = cursor.getInt(totalBooksReadIndex);
               int totalReadingMinutes = cursor.getInt(totalReadingMinutesIndex);
               String earnedBadges;
               if (cursor.isNull(earnedBadgesIndex)) {
                  earnedBadges = null;
               } else {
                  earnedBadges = cursor.getString(earnedBadgesIndex);
               }

               String unlockedDistricts;
               if (cursor.isNull(unlockedDistrictsIndex)) {
                  unlockedDistricts = null;
               } else {
                  unlockedDistricts = cursor.getString(unlockedDistrictsIndex);
               }

               String preferredCategories;
               if (cursor.isNull(preferredCategoriesIndex)) {
                  preferredCategories = null;
               } else {
                  preferredCategories = cursor.getString(preferredCategoriesIndex);
               }

               String preferredLanguage;
               if (cursor.isNull(preferredLanguageIndex)) {
                  preferredLanguage = null;
               } else {
                  preferredLanguage = cursor.getString(preferredLanguageIndex);
               }

               boolean showAgeFilter;
               if (cursor.getInt(showAgeFilterIndex) != 0) {
                  showAgeFilter = true;
               } else {
                  showAgeFilter = false;
               }

               int readingXp = cursor.getInt(readingXpIndex);
               int readingCoins = cursor.getInt(readingCoinsIndex);
               String phoneNumber;
               if (cursor.isNull(phoneNumberIndex)) {
                  phoneNumber = null;
               } else {
                  phoneNumber = cursor.getString(phoneNumberIndex);
               }

               // Same argument order as the list path, so a change to one mapping has to be
               // repeated in both.
               profile = new ReaderProfileEntity(id, nickname, avatarIndex, ageGroupMin, ageGroupMax, pinHash, hasPremiumAccess, accessCodeUsed, createdAt, lastActiveAt, readingStreakDays, lastReadDate, totalBooksRead, totalReadingMinutes, earnedBadges, unlockedDistricts, preferredCategories, preferredLanguage, showAgeFilter, readingXp, readingCoins, phoneNumber);
            } else {
               profile = null;
            }

            // Returning inside the try still runs the finally, so the cursor is closed and the
            // query released before the caller receives the profile.
            return profile;
         } finally {
            cursor.close();
            // Released after the cursor is closed; kind 0 leaves this to finalize instead.
            query.release();
         }
      }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // kind 0 releases its statement and returns without calling super.finalize. Other kinds skip
      // the release, because call releases the statement for them, and go on to super.finalize.
      switch (kind) {
      case 0: {
         this.statement.release();
         return;
      }
      }

      super.finalize();
   }
}
