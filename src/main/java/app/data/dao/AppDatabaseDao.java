/*
 * Supplies the INSERT text and the field bindings for ten local tables from one class, with an
 * integer kind choosing the table. The kind is fixed when the object is built. l returns the
 * INSERT text for that table, and w passes each field of a matching entity to a SupportStatement
 * together with the field's column position. Both methods switch on the same kind, so one instance
 * always pairs its SQL with its own binding order. Callers must pass an entity of the class that
 * matches the kind, and any kind outside 0 to 8 selects the reading schedule table.
 */
package app.data.dao;

import app.database.EntityAdapter;
import app.database.SupportStatement;
import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity;
import com.sytavia.rwanda.data.local.entity.BookEntity;
import com.sytavia.rwanda.data.local.entity.BookmarkEntity;
import com.sytavia.rwanda.data.local.entity.CategoryEntity;
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity;
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity;
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity;
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity;
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity;
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity;

/**
 * Because __kind is final, one instance only ever writes one table, so writing several tables
 * takes several instances built with different kinds.
 */
public final class AppDatabaseDao extends EntityAdapter {
   // Selects which entity table this insertion adapter writes to.
   public final int __kind;

   /**
    * Stores the kind without any range check. Values 0 to 8 each name one table, and any other
    * int, negative or 9 and above, reaches the default branch in both methods. The database is
    * handed to the EntityAdapter base unchanged.
    */
   public AppDatabaseDao(AppDatabase __db, int kind) {
      super(__db);
      this.__kind = kind;
   }

   /**
    * Returns the SQL for this instance's table. Every statement begins its values with nullif(?,
    * 0), which SQLite evaluates to NULL when the bound id is 0, so an id of 0 is never stored as
    * the literal 0.
    */
   @Override
   public final String l() {
      switch (this.__kind) {
         case 0:
            // INSERT OR REPLACE means a new row that clashes with an existing row's key or unique
            // columns replaces that row instead of failing. This statement has eleven columns and
            // eleven placeholders, matched by positions 1 to 11 in case 0 of w.
            return "INSERT OR REPLACE INTO `access_codes` (`id`,`code`,`phoneNumber`,`generatedAt`,`activatedAt`,`deviceId`,`status`,`expiryDate`,`revokeReason`,`usageCount`,`maxUsage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         case 1:
            return "INSERT OR REPLACE INTO `books` (`id`,`title`,`author`,`description`,`coverImagePath`,`filePath`,`categoryId`,`ageGroupMin`,`ageGroupMax`,`language`,`isFree`,`pageCount`,`isFeatured`,`isNew`,`rating`,`readCount`,`rebCurriculumLink`,`publishDate`,`isPublished`,`tags`,`totalReadingMinutes`,`series`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 2:
            return "INSERT OR REPLACE INTO `bookmarks` (`id`,`profileId`,`bookId`,`pageNumber`,`note`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
         case 3:
            return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`nameKinyarwanda`,`description`,`iconName`,`colorHex`,`bannerImagePath`,`displayOrder`,`isVisible`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         case 4:
            // Only daily missions use INSERT OR IGNORE. On a conflict the stored row is kept and
            // the new one is dropped without error, so inserting a mission that already exists
            // leaves its stored currentCount and isCompleted as they were.
            return "INSERT OR IGNORE INTO `daily_missions` (`id`,`profileId`,`missionType`,`title`,`description`,`targetCount`,`currentCount`,`isCompleted`,`coinsReward`,`xpReward`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         case 5:
            return "INSERT OR REPLACE INTO `kids_tasks` (`id`,`profileId`,`title`,`description`,`isCompleted`,`dueDate`,`priority`,`category`,`xpReward`,`createdAt`,`completedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         case 6:
            return "INSERT OR REPLACE INTO `payment_requests` (`id`,`phoneNumber`,`transactionRef`,`requestedAt`,`status`,`generatedCode`,`processedAt`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         case 7:
            return "INSERT OR REPLACE INTO `reader_profiles` (`id`,`nickname`,`avatarIndex`,`ageGroupMin`,`ageGroupMax`,`pinHash`,`hasPremiumAccess`,`accessCodeUsed`,`createdAt`,`lastActiveAt`,`readingStreakDays`,`lastReadDate`,`totalBooksRead`,`totalReadingMinutes`,`earnedBadges`,`unlockedDistricts`,`preferredCategories`,`preferredLanguage`,`showAgeFilterInLibrary`,`readingXp`,`readingCoins`,`phoneNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 8:
            return "INSERT OR REPLACE INTO `reading_progress` (`id`,`profileId`,`bookId`,`currentPage`,`totalPages`,`isCompleted`,`startedAt`,`completedAt`,`lastReadAt`,`readingTimeMinutes`,`quizScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         // Reached for every kind outside 0 to 8, not only for 9.
         default:
            return "INSERT OR REPLACE INTO `reading_schedule` (`id`,`profileId`,`dayOfWeek`,`startHour`,`startMinute`,`durationMinutes`,`isEnabled`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
   }

   /**
    * The entity must be the class for this kind, or the cast at the head of the branch throws
    * ClassCastException before anything is bound. Each value goes with its 1-based column position
    * from the INSERT text in l, so moving a column there needs the same change here.
    */
   @Override
   public final void w(SupportStatement statement, Object entity) {
      switch (this.__kind) {
         case 0:
            AccessCodeEntity accessCode = (AccessCodeEntity)entity;
            statement.v(accessCode.getId(), 1);
            // Nullable text fields take one of two calls: the position alone when the getter
            // returns null, or the position with the string otherwise. The same pattern repeats
            // for every String field below.
            if (accessCode.getCode() == null) {
               statement.p(2);
            } else {
               statement.j(2, accessCode.getCode());
            }

            if (accessCode.getPhoneNumber() == null) {
               statement.p(3);
            } else {
               statement.j(3, accessCode.getPhoneNumber());
            }

            // The timestamp getters generatedAt and activatedAt are passed without a cast, unlike
            // the int-style counters further down, which are cast to long.
            statement.v(accessCode.getGeneratedAt(), 4);
            statement.v(accessCode.getActivatedAt(), 5);
            if (accessCode.getDeviceId() == null) {
               statement.p(6);
            } else {
               statement.j(6, accessCode.getDeviceId());
            }

            if (accessCode.getStatus() == null) {
               statement.p(7);
            } else {
               statement.j(7, accessCode.getStatus());
            }

            statement.v(accessCode.getExpiryDate(), 8);
            if (accessCode.getRevokeReason() == null) {
               statement.p(9);
            } else {
               statement.j(9, accessCode.getRevokeReason());
            }

            // usageCount and maxUsage are cast to long, so a usageCount of 3 is sent as 3L at
            // position 10 and maxUsage follows at 11.
            statement.v((long)accessCode.getUsageCount(), 10);
            statement.v((long)accessCode.getMaxUsage(), 11);
            break;
         case 1:
            // Books bind 22 values, tied with reader profiles for the most of any kind, at
            // positions 1 to 22 in the order of the books column list.
            BookEntity book = (BookEntity)entity;
            statement.v(book.getId(), 1);
            if (book.getTitle() == null) {
               statement.p(2);
            } else {
               statement.j(2, book.getTitle());
            }

            if (book.getAuthor() == null) {
               statement.p(3);
            } else {
               statement.j(3, book.getAuthor());
            }

            if (book.getDescription() == null) {
               statement.p(4);
            } else {
               statement.j(4, book.getDescription());
            }

            if (book.getCoverImagePath() == null) {
               statement.p(5);
            } else {
               statement.j(5, book.getCoverImagePath());
            }

            if (book.getFilePath() == null) {
               statement.p(6);
            } else {
               statement.j(6, book.getFilePath());
            }

            statement.v((long)book.getCategoryId(), 7);
            statement.v((long)book.getAgeGroupMin(), 8);
            statement.v((long)book.getAgeGroupMax(), 9);
            if (book.getLanguage() == null) {
               statement.p(10);
            } else {
               statement.j(10, book.getLanguage());
            }

            // Booleans are stored as integers, true as 1 and false as 0. For example, a free,
            // non-featured book binds 1 at position 11 and 0 at position 13.
            statement.v((long)(book.isFree() ? 1 : 0), 11);
            statement.v((long)book.getPageCount(), 12);
            statement.v((long)(book.isFeatured() ? 1 : 0), 13);
            statement.v((long)(book.isNew() ? 1 : 0), 14);
            // rating is the only value in any branch that is cast to double and passed through q
            // rather than v.
            statement.q(15, (double)book.getRating());
            statement.v((long)book.getReadCount(), 16);
            if (book.getRebCurriculumLink() == null) {
               statement.p(17);
            } else {
               statement.j(17, book.getRebCurriculumLink());
            }

            statement.v(book.getPublishDate(), 18);
            statement.v((long)(book.isPublished() ? 1 : 0), 19);
            if (book.getTags() == null) {
               statement.p(20);
            } else {
               statement.j(20, book.getTags());
            }

            statement.v((long)book.getTotalReadingMinutes(), 21);
            if (book.getSeries() == null) {
               statement.p(22);
            } else {
               statement.j(22, book.getSeries());
            }
            break;
         case 2:
            // Bookmarks link a profile and a book by the ids at positions 2 and 3. note is the
            // only field here checked for null.
            BookmarkEntity bookmark = (BookmarkEntity)entity;
            statement.v(bookmark.getId(), 1);
            statement.v(bookmark.getProfileId(), 2);
            statement.v(bookmark.getBookId(), 3);
            statement.v((long)bookmark.getPageNumber(), 4);
            if (bookmark.getNote() == null) {
               statement.p(5);
            } else {
               statement.j(5, bookmark.getNote());
            }

            statement.v(bookmark.getCreatedAt(), 6);
            break;
         case 3:
            CategoryEntity category = (CategoryEntity)entity;
            // The category id is cast to long, as the kids task id is, while the other kinds pass
            // their ids as the getter returns them.
            statement.v((long)category.getId(), 1);
            if (category.getName() == null) {
               statement.p(2);
            } else {
               statement.j(2, category.getName());
            }

            if (category.getNameKinyarwanda() == null) {
               statement.p(3);
            } else {
               statement.j(3, category.getNameKinyarwanda());
            }

            if (category.getDescription() == null) {
               statement.p(4);
            } else {
               statement.j(4, category.getDescription());
            }

            if (category.getIconName() == null) {
               statement.p(5);
            } else {
               statement.j(5, category.getIconName());
            }

            if (category.getColorHex() == null) {
               statement.p(6);
            } else {
               statement.j(6, category.getColorHex());
            }

            if (category.getBannerImagePath() == null) {
               statement.p(7);
            } else {
               statement.j(7, category.getBannerImagePath());
            }

            // displayOrder and the isVisible flag close the nine category columns, and isVisible
            // follows the 1/0 rule for booleans.
            statement.v((long)category.getDisplayOrder(), 8);
            statement.v((long)(category.isVisible() ? 1 : 0), 9);
            break;
         case 4:
            DailyMissionEntity mission = (DailyMissionEntity)entity;
            statement.v(mission.getId(), 1);
            statement.v(mission.getProfileId(), 2);
            if (mission.getMissionType() == null) {
               statement.p(3);
            } else {
               statement.j(3, mission.getMissionType());
            }

            if (mission.getTitle() == null) {
               statement.p(4);
            } else {
               statement.j(4, mission.getTitle());
            }

            if (mission.getDescription() == null) {
               statement.p(5);
            } else {
               statement.j(5, mission.getDescription());
            }

            statement.v((long)mission.getTargetCount(), 6);
            statement.v((long)mission.getCurrentCount(), 7);
            // isCompleted becomes 1 or 0 at position 8, between the counters at 6 and 7 and the
            // rewards at 9 and 10.
            statement.v((long)(mission.isCompleted() ? 1 : 0), 8);
            statement.v((long)mission.getCoinsReward(), 9);
            statement.v((long)mission.getXpReward(), 10);
            // date is handled as text here rather than as a number. It is null-checked like the
            // other strings and bound at the last position, 11.
            if (mission.getDate() == null) {
               statement.p(11);
            } else {
               statement.j(11, mission.getDate());
            }
            break;
         case 5:
            KidsTaskEntity task = (KidsTaskEntity)entity;
            statement.v((long)task.getId(), 1);
            statement.v(task.getProfileId(), 2);
            if (task.getTitle() == null) {
               statement.p(3);
            } else {
               statement.j(3, task.getTitle());
            }

            if (task.getDescription() == null) {
               statement.p(4);
            } else {
               statement.j(4, task.getDescription());
            }

            statement.v((long)(task.isCompleted() ? 1 : 0), 5);
            // dueDate, createdAt and completedAt are passed without casts or null checks, at
            // positions 6, 10 and 11.
            statement.v(task.getDueDate(), 6);
            statement.v((long)task.getPriority(), 7);
            if (task.getCategory() == null) {
               statement.p(8);
            } else {
               statement.j(8, task.getCategory());
            }

            statement.v((long)task.getXpReward(), 9);
            statement.v(task.getCreatedAt(), 10);
            statement.v(task.getCompletedAt(), 11);
            break;
         case 6:
            // Payment requests mix text and time values. Phone number, transaction reference,
            // status, generated code and notes are null-checked, while requestedAt and processedAt
            // at positions 4 and 7 are passed directly.
            PaymentRequestEntity paymentRequest = (PaymentRequestEntity)entity;
            statement.v(paymentRequest.getId(), 1);
            if (paymentRequest.getPhoneNumber() == null) {
               statement.p(2);
            } else {
               statement.j(2, paymentRequest.getPhoneNumber());
            }

            if (paymentRequest.getTransactionRef() == null) {
               statement.p(3);
            } else {
               statement.j(3, paymentRequest.getTransactionRef());
            }

            statement.v(paymentRequest.getRequestedAt(), 4);
            if (paymentRequest.getStatus() == null) {
               statement.p(5);
            } else {
               statement.j(5, paymentRequest.getStatus());
            }

            if (paymentRequest.getGeneratedCode() == null) {
               statement.p(6);
            } else {
               statement.j(6, paymentRequest.getGeneratedCode());
            }

            statement.v(paymentRequest.getProcessedAt(), 7);
            if (paymentRequest.getNotes() == null) {
               statement.p(8);
            } else {
               statement.j(8, paymentRequest.getNotes());
            }
            break;
         case 7:
            // Reader profiles bind 22 values. Text fields such as pinHash, earnedBadges,
            // unlockedDistricts and preferredCategories fall back to the position-only call when
            // they are null.
            ReaderProfileEntity profile = (ReaderProfileEntity)entity;
            statement.v(profile.getId(), 1);
            if (profile.getNickname() == null) {
               statement.p(2);
            } else {
               statement.j(2, profile.getNickname());
            }

            statement.v((long)profile.getAvatarIndex(), 3);
            statement.v((long)profile.getAgeGroupMin(), 4);
            statement.v((long)profile.getAgeGroupMax(), 5);
            if (profile.getPinHash() == null) {
               statement.p(6);
            } else {
               statement.j(6, profile.getPinHash());
            }

            // hasPremiumAccess uses the 1/0 form, so a premium profile stores 1 at position 7.
            statement.v((long)(profile.getHasPremiumAccess() ? 1 : 0), 7);
            if (profile.getAccessCodeUsed() == null) {
               statement.p(8);
            } else {
               statement.j(8, profile.getAccessCodeUsed());
            }

            statement.v(profile.getCreatedAt(), 9);
            statement.v(profile.getLastActiveAt(), 10);
            statement.v((long)profile.getReadingStreakDays(), 11);
            statement.v(profile.getLastReadDate(), 12);
            statement.v((long)profile.getTotalBooksRead(), 13);
            statement.v((long)profile.getTotalReadingMinutes(), 14);
            if (profile.getEarnedBadges() == null) {
               statement.p(15);
            } else {
               statement.j(15, profile.getEarnedBadges());
            }

            if (profile.getUnlockedDistricts() == null) {
               statement.p(16);
            } else {
               statement.j(16, profile.getUnlockedDistricts());
            }

            if (profile.getPreferredCategories() == null) {
               statement.p(17);
            } else {
               statement.j(17, profile.getPreferredCategories());
            }

            if (profile.getPreferredLanguage() == null) {
               statement.p(18);
            } else {
               statement.j(18, profile.getPreferredLanguage());
            }

            // showAgeFilterInLibrary uses the same 1/0 form at position 19. After it, readingXp
            // and readingCoins are cast to long at 20 and 21.
            statement.v((long)(profile.getShowAgeFilterInLibrary() ? 1 : 0), 19);
            statement.v((long)profile.getReadingXp(), 20);
            statement.v((long)profile.getReadingCoins(), 21);
            if (profile.getPhoneNumber() == null) {
               statement.p(22);
            } else {
               statement.j(22, profile.getPhoneNumber());
            }
            break;
         case 8:
            // Reading progress has no null-checked fields, so all eleven values are passed
            // straight to the statement in column order.
            ReadingProgressEntity progress = (ReadingProgressEntity)entity;
            statement.v(progress.getId(), 1);
            statement.v(progress.getProfileId(), 2);
            statement.v(progress.getBookId(), 3);
            statement.v((long)progress.getCurrentPage(), 4);
            statement.v((long)progress.getTotalPages(), 5);
            // isCompleted becomes 1 or 0 at position 6. For a 120-page book read to page 45, the
            // values 45 and 120 go to positions 4 and 5 unchanged.
            statement.v((long)(progress.isCompleted() ? 1 : 0), 6);
            statement.v(progress.getStartedAt(), 7);
            statement.v(progress.getCompletedAt(), 8);
            statement.v(progress.getLastReadAt(), 9);
            statement.v((long)progress.getReadingTimeMinutes(), 10);
            statement.v((long)progress.getQuizScore(), 11);
            break;
         default:
            // Handles kind 9 and every other value outside 0 to 8. An out-of-range kind given a
            // non-schedule entity fails on this cast.
            ReadingScheduleEntity schedule = (ReadingScheduleEntity)entity;
            statement.v(schedule.getId(), 1);
            // profileId, dayOfWeek and the time fields are cast to long. A slot starting at 18:30
            // and lasting 20 minutes binds 18, 30 and 20 at positions 4, 5 and 6.
            statement.v((long)schedule.getProfileId(), 2);
            statement.v((long)schedule.getDayOfWeek(), 3);
            statement.v((long)schedule.getStartHour(), 4);
            statement.v((long)schedule.getStartMinute(), 5);
            statement.v((long)schedule.getDurationMinutes(), 6);
            statement.v((long)(schedule.isEnabled() ? 1 : 0), 7);
            // label is the only nullable text field for schedules and is bound last, at position
            // 8.
            if (schedule.getLabel() == null) {
               statement.p(8);
            } else {
               statement.j(8, schedule.getLabel());
            }
      }

   }
}
