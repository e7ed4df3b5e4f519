/*
 * Supplies SQL text and parameter binding for fourteen single-row statements across nine tables:
 * six deletes and eight full-row updates, each keyed by `id`. The index fixed in the constructor
 * picks one statement in l and, with the same switch layout, the matching binding code in w, so
 * the SQL text and the values bound into it come from the same case. Both switches send any index
 * other than 0 through 12 to the reading_schedule update. w receives the row as a plain Object and
 * casts it to the entity type its case expects.
 */
package app.data.dao;

import app.database.EntityAdapter;
import app.database.SupportStatement;

import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity;
import com.sytavia.rwanda.data.local.entity.BookEntity;
import com.sytavia.rwanda.data.local.entity.BookmarkEntity;
import com.sytavia.rwanda.data.local.entity.CategoryEntity;
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity;
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity;
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity;
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity;
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity;

public final class EntityDeleteUpdateAdapter extends EntityAdapter {
  // Selects which entity table and which delete/update statement this adapter serves.
  public final int queryIndex;

  /**
   * One instance serves one statement for its whole life, and the database handle passes unchanged
   * to the superclass constructor.
   */
  public EntityDeleteUpdateAdapter(AppDatabase __db, int queryIndex) {
    super(__db);
    this.queryIndex = queryIndex;
  }

  /**
   * Deletes carry one placeholder, the id in the WHERE clause. Updates carry one placeholder per
   * listed column plus a last one for the WHERE id, so access_codes has 11 columns and 12
   * placeholders. UPDATE OR ABORT is SQLite's conflict mode that stops the current statement on a
   * constraint violation and undoes that statement's changes.
   */
  @Override
  public final String l() {
    switch (queryIndex) {
      case 0: {
        // The column order here fixes the positions used by case 0 of w: id is 1, code 2, maxUsage
        // 11, and the key is 12.
        return "UPDATE OR ABORT `access_codes` SET `id` = ?,`code` = ?,`phoneNumber` = ?,`generatedAt` = ?,`activatedAt` = ?,`deviceId` = ?,`status` = ?,`expiryDate` = ?,`revokeReason` = ?,`usageCount` = ?,`maxUsage` = ? WHERE `id` = ?";
      }
      case 1: {
        return "DELETE FROM `books` WHERE `id` = ?";
      }
      case 2: {
        return "UPDATE OR ABORT `books` SET `id` = ?,`title` = ?,`author` = ?,`description` = ?,`coverImagePath` = ?,`filePath` = ?,`categoryId` = ?,`ageGroupMin` = ?,`ageGroupMax` = ?,`language` = ?,`isFree` = ?,`pageCount` = ?,`isFeatured` = ?,`isNew` = ?,`rating` = ?,`readCount` = ?,`rebCurriculumLink` = ?,`publishDate` = ?,`isPublished` = ?,`tags` = ?,`totalReadingMinutes` = ?,`series` = ? WHERE `id` = ?";
      }
      case 3: {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
      }
      case 4: {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }
      case 5: {
        return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`nameKinyarwanda` = ?,`description` = ?,`iconName` = ?,`colorHex` = ?,`bannerImagePath` = ?,`displayOrder` = ?,`isVisible` = ? WHERE `id` = ?";
      }
      case 6: {
        return "DELETE FROM `kids_tasks` WHERE `id` = ?";
      }
      case 7: {
        return "UPDATE OR ABORT `kids_tasks` SET `id` = ?,`profileId` = ?,`title` = ?,`description` = ?,`isCompleted` = ?,`dueDate` = ?,`priority` = ?,`category` = ?,`xpReward` = ?,`createdAt` = ?,`completedAt` = ? WHERE `id` = ?";
      }
      case 8: {
        return "UPDATE OR ABORT `payment_requests` SET `id` = ?,`phoneNumber` = ?,`transactionRef` = ?,`requestedAt` = ?,`status` = ?,`generatedCode` = ?,`processedAt` = ?,`notes` = ? WHERE `id` = ?";
      }
      case 9: {
        return "DELETE FROM `reader_profiles` WHERE `id` = ?";
      }
      case 10: {
        return "UPDATE OR ABORT `reader_profiles` SET `id` = ?,`nickname` = ?,`avatarIndex` = ?,`ageGroupMin` = ?,`ageGroupMax` = ?,`pinHash` = ?,`hasPremiumAccess` = ?,`accessCodeUsed` = ?,`createdAt` = ?,`lastActiveAt` = ?,`readingStreakDays` = ?,`lastReadDate` = ?,`totalBooksRead` = ?,`totalReadingMinutes` = ?,`earnedBadges` = ?,`unlockedDistricts` = ?,`preferredCategories` = ?,`preferredLanguage` = ?,`showAgeFilterInLibrary` = ?,`readingXp` = ?,`readingCoins` = ?,`phoneNumber` = ? WHERE `id` = ?";
      }
      case 11: {
        return "UPDATE OR ABORT `reading_progress` SET `id` = ?,`profileId` = ?,`bookId` = ?,`currentPage` = ?,`totalPages` = ?,`isCompleted` = ?,`startedAt` = ?,`completedAt` = ?,`lastReadAt` = ?,`readingTimeMinutes` = ?,`quizScore` = ? WHERE `id` = ?";
      }
      case 12: {
        return "DELETE FROM `reading_schedule` WHERE `id` = ?";
      }
      // Reached by index 13 and by any other index outside 0 through 12, which all get this
      // reading_schedule update.
      default: {
        return "UPDATE OR ABORT `reading_schedule` SET `id` = ?,`profileId` = ?,`dayOfWeek` = ?,`startHour` = ?,`startMinute` = ?,`durationMinutes` = ?,`isEnabled` = ?,`label` = ? WHERE `id` = ?";
      }
    }
  }

  /**
   * Positions are numbered from 1 in the order the columns appear in l's SQL for the same index.
   * The entity must be of the type its case casts to, or the cast throws ClassCastException.
   * Getters that are null-checked go to p with only the position when they return null, and to j
   * with position and value otherwise; the rest go straight to v, or to q for rating.
   */
  @Override
  public final void w(SupportStatement statement, final Object entity) {
    switch (queryIndex) {
      case 0: {
        final AccessCodeEntity _entity = (AccessCodeEntity)entity;
        // Every update case binds the id twice, first as the new value of the `id` column and last
        // for the WHERE clause, so the row is rewritten with the same id it is matched by.
        statement.v(_entity.getId(), 1);
        if (_entity.getCode() == null) {
          statement.p(2);
        } else {
          statement.j(2, _entity.getCode());
        }
        if (_entity.getPhoneNumber() == null) {
          statement.p(3);
        } else {
          statement.j(3, _entity.getPhoneNumber());
        }
        statement.v(_entity.getGeneratedAt(), 4);
        statement.v(_entity.getActivatedAt(), 5);
        if (_entity.getDeviceId() == null) {
          statement.p(6);
        } else {
          statement.j(6, _entity.getDeviceId());
        }
        if (_entity.getStatus() == null) {
          statement.p(7);
        } else {
          statement.j(7, _entity.getStatus());
        }
        statement.v(_entity.getExpiryDate(), 8);
        if (_entity.getRevokeReason() == null) {
          statement.p(9);
        } else {
          statement.j(9, _entity.getRevokeReason());
        }
        statement.v(_entity.getUsageCount(), 10);
        statement.v(_entity.getMaxUsage(), 11);
        // Position 12 is the WHERE copy of the id; an unbound SQLite parameter counts as NULL, and
        // `id = NULL` matches no row.
        statement.v(_entity.getId(), 12);
        break;
      }
      // The delete cases use only the id, so only position 1 is set even though the whole entity
      // is passed in.
      case 1: {
        final BookEntity _entity = (BookEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      case 2: {
        final BookEntity _entity = (BookEntity)entity;
        statement.v(_entity.getId(), 1);
        if (_entity.getTitle() == null) {
          statement.p(2);
        } else {
          statement.j(2, _entity.getTitle());
        }
        if (_entity.getAuthor() == null) {
          statement.p(3);
        } else {
          statement.j(3, _entity.getAuthor());
        }
        if (_entity.getDescription() == null) {
          statement.p(4);
        } else {
          statement.j(4, _entity.getDescription());
        }
        if (_entity.getCoverImagePath() == null) {
          statement.p(5);
        } else {
          statement.j(5, _entity.getCoverImagePath());
        }
        if (_entity.getFilePath() == null) {
          statement.p(6);
        } else {
          statement.j(6, _entity.getFilePath());
        }
        // categoryId, the age bounds and the other non-boolean values that are not null-checked
        // are passed straight through with their positions.
        statement.v(_entity.getCategoryId(), 7);
        statement.v(_entity.getAgeGroupMin(), 8);
        statement.v(_entity.getAgeGroupMax(), 9);
        if (_entity.getLanguage() == null) {
          statement.p(10);
        } else {
          statement.j(10, _entity.getLanguage());
        }
        // Booleans are written as 1 or 0 because SQLite has no separate boolean type; for example,
        // a free book writes 1 at position 11.
        final int _tmp = _entity.isFree() ? 1 : 0;
        statement.v(_tmp, 11);
        statement.v(_entity.getPageCount(), 12);
        final int _tmp_1 = _entity.isFeatured() ? 1 : 0;
        statement.v(_tmp_1, 13);
        final int _tmp_2 = _entity.isNew() ? 1 : 0;
        statement.v(_tmp_2, 14);
        // rating is the only value in this adapter passed through q rather than v.
        statement.q(15, _entity.getRating());
        statement.v(_entity.getReadCount(), 16);
        if (_entity.getRebCurriculumLink() == null) {
          statement.p(17);
        } else {
          statement.j(17, _entity.getRebCurriculumLink());
        }
        statement.v(_entity.getPublishDate(), 18);
        final int _tmp_3 = _entity.isPublished() ? 1 : 0;
        statement.v(_tmp_3, 19);
        if (_entity.getTags() == null) {
          statement.p(20);
        } else {
          statement.j(20, _entity.getTags());
        }
        statement.v(_entity.getTotalReadingMinutes(), 21);
        if (_entity.getSeries() == null) {
          statement.p(22);
        } else {
          statement.j(22, _entity.getSeries());
        }
        // Position 23 is the WHERE key, one past the 22 columns being set.
        statement.v(_entity.getId(), 23);
        break;
      }
      case 3: {
        final BookmarkEntity _entity = (BookmarkEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      case 4: {
        // Deleting a category needs only its id at position 1.
        final CategoryEntity _entity = (CategoryEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      case 5: {
        final CategoryEntity _entity = (CategoryEntity)entity;
        statement.v(_entity.getId(), 1);
        if (_entity.getName() == null) {
          statement.p(2);
        } else {
          statement.j(2, _entity.getName());
        }
        if (_entity.getNameKinyarwanda() == null) {
          statement.p(3);
        } else {
          statement.j(3, _entity.getNameKinyarwanda());
        }
        if (_entity.getDescription() == null) {
          statement.p(4);
        } else {
          statement.j(4, _entity.getDescription());
        }
        if (_entity.getIconName() == null) {
          statement.p(5);
        } else {
          statement.j(5, _entity.getIconName());
        }
        if (_entity.getColorHex() == null) {
          statement.p(6);
        } else {
          statement.j(6, _entity.getColorHex());
        }
        if (_entity.getBannerImagePath() == null) {
          statement.p(7);
        } else {
          statement.j(7, _entity.getBannerImagePath());
        }
        statement.v(_entity.getDisplayOrder(), 8);
        // isVisible becomes 1 or 0 at position 9, and the WHERE id follows at 10.
        final int _tmp_4 = _entity.isVisible() ? 1 : 0;
        statement.v(_tmp_4, 9);
        statement.v(_entity.getId(), 10);
        break;
      }
      case 6: {
        final KidsTaskEntity _entity = (KidsTaskEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      case 7: {
        final KidsTaskEntity _entity = (KidsTaskEntity)entity;
        statement.v(_entity.getId(), 1);
        statement.v(_entity.getProfileId(), 2);
        if (_entity.getTitle() == null) {
          statement.p(3);
        } else {
          statement.j(3, _entity.getTitle());
        }
        if (_entity.getDescription() == null) {
          statement.p(4);
        } else {
          statement.j(4, _entity.getDescription());
        }
        // The completion flag becomes 1 or 0 at position 5, while the due, created and completed
        // times go through v like the other plain numeric values.
        final int _tmp_5 = _entity.isCompleted() ? 1 : 0;
        statement.v(_tmp_5, 5);
        statement.v(_entity.getDueDate(), 6);
        statement.v(_entity.getPriority(), 7);
        if (_entity.getCategory() == null) {
          statement.p(8);
        } else {
          statement.j(8, _entity.getCategory());
        }
        statement.v(_entity.getXpReward(), 9);
        statement.v(_entity.getCreatedAt(), 10);
        statement.v(_entity.getCompletedAt(), 11);
        statement.v(_entity.getId(), 12);
        break;
      }
      case 8: {
        // payment_requests sets eight columns, so the WHERE id lands on position 9.
        final PaymentRequestEntity _entity = (PaymentRequestEntity)entity;
        statement.v(_entity.getId(), 1);
        if (_entity.getPhoneNumber() == null) {
          statement.p(2);
        } else {
          statement.j(2, _entity.getPhoneNumber());
        }
        if (_entity.getTransactionRef() == null) {
          statement.p(3);
        } else {
          statement.j(3, _entity.getTransactionRef());
        }
        statement.v(_entity.getRequestedAt(), 4);
        if (_entity.getStatus() == null) {
          statement.p(5);
        } else {
          statement.j(5, _entity.getStatus());
        }
        if (_entity.getGeneratedCode() == null) {
          statement.p(6);
        } else {
          statement.j(6, _entity.getGeneratedCode());
        }
        statement.v(_entity.getProcessedAt(), 7);
        if (_entity.getNotes() == null) {
          statement.p(8);
        } else {
          statement.j(8, _entity.getNotes());
        }
        statement.v(_entity.getId(), 9);
        break;
      }
      case 9: {
        // Deleting a reader profile binds only its id.
        final ReaderProfileEntity _entity = (ReaderProfileEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      case 10: {
        final ReaderProfileEntity _entity = (ReaderProfileEntity)entity;
        statement.v(_entity.getId(), 1);
        if (_entity.getNickname() == null) {
          statement.p(2);
        } else {
          statement.j(2, _entity.getNickname());
        }
        statement.v(_entity.getAvatarIndex(), 3);
        statement.v(_entity.getAgeGroupMin(), 4);
        statement.v(_entity.getAgeGroupMax(), 5);
        if (_entity.getPinHash() == null) {
          statement.p(6);
        } else {
          statement.j(6, _entity.getPinHash());
        }
        // getHasPremiumAccess and, further down, getShowAgeFilterInLibrary are each turned into 1
        // or 0, at positions 7 and 19.
        final int _tmp_6 = _entity.getHasPremiumAccess() ? 1 : 0;
        statement.v(_tmp_6, 7);
        if (_entity.getAccessCodeUsed() == null) {
          statement.p(8);
        } else {
          statement.j(8, _entity.getAccessCodeUsed());
        }
        statement.v(_entity.getCreatedAt(), 9);
        statement.v(_entity.getLastActiveAt(), 10);
        statement.v(_entity.getReadingStreakDays(), 11);
        statement.v(_entity.getLastReadDate(), 12);
        statement.v(_entity.getTotalBooksRead(), 13);
        statement.v(_entity.getTotalReadingMinutes(), 14);
        // The badge, district and category-list values are null-checked like the other such fields
        // and each bound as a single value at positions 15 to 17.
        if (_entity.getEarnedBadges() == null) {
          statement.p(15);
        } else {
          statement.j(15, _entity.getEarnedBadges());
        }
        if (_entity.getUnlockedDistricts() == null) {
          statement.p(16);
        } else {
          statement.j(16, _entity.getUnlockedDistricts());
        }
        if (_entity.getPreferredCategories() == null) {
          statement.p(17);
        } else {
          statement.j(17, _entity.getPreferredCategories());
        }
        if (_entity.getPreferredLanguage() == null) {
          statement.p(18);
        } else {
          statement.j(18, _entity.getPreferredLanguage());
        }
        final int _tmp_7 = _entity.getShowAgeFilterInLibrary() ? 1 : 0;
        statement.v(_tmp_7, 19);
        statement.v(_entity.getReadingXp(), 20);
        statement.v(_entity.getReadingCoins(), 21);
        if (_entity.getPhoneNumber() == null) {
          statement.p(22);
        } else {
          statement.j(22, _entity.getPhoneNumber());
        }
        // Twenty-two columns end at position 22, so the key is 23.
        statement.v(_entity.getId(), 23);
        break;
      }
      case 11: {
        // This case has no null checks: every value goes through v, and the completion flag is
        // written as 1 or 0 at position 6.
        final ReadingProgressEntity _entity = (ReadingProgressEntity)entity;
        statement.v(_entity.getId(), 1);
        statement.v(_entity.getProfileId(), 2);
        statement.v(_entity.getBookId(), 3);
        statement.v(_entity.getCurrentPage(), 4);
        statement.v(_entity.getTotalPages(), 5);
        final int _tmp_8 = _entity.isCompleted() ? 1 : 0;
        statement.v(_tmp_8, 6);
        statement.v(_entity.getStartedAt(), 7);
        statement.v(_entity.getCompletedAt(), 8);
        statement.v(_entity.getLastReadAt(), 9);
        statement.v(_entity.getReadingTimeMinutes(), 10);
        statement.v(_entity.getQuizScore(), 11);
        statement.v(_entity.getId(), 12);
        break;
      }
      case 12: {
        // Deleting a schedule entry binds only its id.
        final ReadingScheduleEntity _entity = (ReadingScheduleEntity)entity;
        statement.v(_entity.getId(), 1);
        break;
      }
      // Any index outside 0 through 12 also lands here, so the argument is cast to
      // ReadingScheduleEntity. The label is the one null-checked value, at 8, and the key goes at
      // 9.
      default: {
        final ReadingScheduleEntity _entity = (ReadingScheduleEntity)entity;
        statement.v(_entity.getId(), 1);
        statement.v(_entity.getProfileId(), 2);
        statement.v(_entity.getDayOfWeek(), 3);
        statement.v(_entity.getStartHour(), 4);
        statement.v(_entity.getStartMinute(), 5);
        statement.v(_entity.getDurationMinutes(), 6);
        final int _tmp_9 = _entity.isEnabled() ? 1 : 0;
        statement.v(_tmp_9, 7);
        if (_entity.getLabel() == null) {
          statement.p(8);
        } else {
          statement.j(8, _entity.getLabel());
        }
        statement.v(_entity.getId(), 9);
        break;
      }
    }
  }
}
