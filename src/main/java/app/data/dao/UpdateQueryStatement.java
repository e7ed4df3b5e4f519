/*
 * Returns the SQL text for one of thirty fixed statements that change or remove rows without a
 * full entity. They grow counters by a bound amount or by one, set status and flag columns to
 * literals, or delete rows filtered by columns other than id. The constructor's index selects the
 * statement, and any index other than 0 through 28 maps to the reading_progress completion update.
 * Placeholder order differs from one statement to the next and decides the order values must be
 * bound in.
 */
package app.data.dao;

import app.database.SharedSqlStatements;

import com.sytavia.rwanda.data.local.AppDatabase;

public final class UpdateQueryStatement extends SharedSqlStatements {
  // Selects which shared update/delete statement this instance represents.
  public final int queryIndex;

  public UpdateQueryStatement(AppDatabase __db, int queryIndex) {
    super(__db);
    this.queryIndex = queryIndex;
  }

  @Override
  public final String createQuery() {
    switch (queryIndex) {
      case 0: {
        // The status literal is written into the SQL; the two placeholders are the reason first,
        // then the code.
        return "UPDATE access_codes SET status = 'REVOKED', revokeReason = ? WHERE code = ?";
      }
      case 1: {
        // Each activation adds 1 to usageCount and sets the literal status 'ACTIVE'. Because rows
        // are matched by code rather than id, every row with that code changes.
        return "UPDATE access_codes SET status = 'ACTIVE', activatedAt = ?, deviceId = ?, usageCount = usageCount + 1 WHERE code = ?";
      }
      case 2: {
        return "UPDATE books SET readCount = readCount + 1 WHERE id = ?";
      }
      case 3: {
        return "UPDATE books SET totalReadingMinutes = totalReadingMinutes + ? WHERE id = ?";
      }
      case 4: {
        return "DELETE FROM books WHERE id = ?";
      }
      case 5: {
        return "DELETE FROM bookmarks WHERE profileId = ? AND bookId = ? AND pageNumber = ?";
      }
      case 6: {
        return "UPDATE categories SET displayOrder = ? WHERE id = ?";
      }
      case 7: {
        return "UPDATE daily_missions SET currentCount = ?, isCompleted = ? WHERE id = ?";
      }
      case 8: {
        // SQLite evaluates each SET expression against the row's old values, so the increment is
        // bound twice, at positions 1 and 2. With currentCount 3, targetCount 5 and an increment
        // of 4, currentCount becomes MIN(5, 7) = 5 and isCompleted becomes 1. Rows already
        // completed are skipped.
        return "UPDATE daily_missions SET currentCount = MIN(targetCount, currentCount + ?), isCompleted = (currentCount + ? >= targetCount) WHERE profileId = ? AND date = ? AND missionType = ? AND isCompleted = 0";
      }
      case 9: {
        return "UPDATE kids_tasks SET isCompleted = 1, completedAt = ? WHERE id = ?";
      }
      case 10: {
        // Unmarking a task writes 0 into completedAt, not NULL.
        return "UPDATE kids_tasks SET isCompleted = 0, completedAt = 0 WHERE id = ?";
      }
      case 11: {
        return "DELETE FROM kids_tasks WHERE profileId = ? AND isCompleted = 1";
      }
      case 12: {
        return "\n"
                + "    UPDATE payment_requests \n"
                + "    SET status = ?, processedAt = ?, generatedCode = ? \n"
                + "    WHERE id = ?\n"
                + "";
      }
      case 13: {
        // This statement sets the same columns as index 12, but generatedCode comes before
        // processedAt, so values must be bound in this order.
        return "\n"
                + "        UPDATE payment_requests \n"
                + "        SET status = ?, generatedCode = ?, processedAt = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
      }
      case 14: {
        return "UPDATE reader_profiles SET totalReadingMinutes = totalReadingMinutes + ? WHERE id = ?";
      }
      case 15: {
        return "UPDATE reader_profiles SET readingXp = readingXp + ? WHERE id = ?";
      }
      case 16: {
        return "UPDATE reader_profiles SET readingCoins = readingCoins + ? WHERE id = ?";
      }
      case 17: {
        return "UPDATE reader_profiles SET nickname = ? WHERE id = ?";
      }
      case 18: {
        return "UPDATE reader_profiles SET pinHash = ? WHERE id = ?";
      }
      case 19: {
        return "UPDATE reader_profiles SET preferredCategories = ?, preferredLanguage = ?, showAgeFilterInLibrary = ? WHERE id = ?";
      }
      case 20: {
        return "UPDATE reader_profiles SET ageGroupMin = ?, ageGroupMax = ? WHERE id = ?";
      }
      case 21: {
        return "UPDATE reader_profiles SET phoneNumber = ? WHERE id = ?";
      }
      case 22: {
        // There is no WHERE clause, so every reader profile row is deleted.
        return "DELETE FROM reader_profiles";
      }
      case 23: {
        return "UPDATE reader_profiles SET lastActiveAt = ? WHERE id = ?";
      }
      case 24: {
        return "UPDATE reader_profiles SET hasPremiumAccess = 1, accessCodeUsed = ? WHERE id = ?";
      }
      case 25: {
        return "UPDATE reader_profiles SET readingStreakDays = ?, lastReadDate = ? WHERE id = ?";
      }
      case 26: {
        return "UPDATE reader_profiles SET totalBooksRead = totalBooksRead + 1 WHERE id = ?";
      }
      case 27: {
        return "UPDATE reader_profiles SET earnedBadges = ? WHERE id = ?";
      }
      case 28: {
        // Rows are matched by profile and book, not by id. Reading time adds to the stored total
        // (20 stored plus 5 gives 25), while the page and last-read time are overwritten.
        return "\n"
                + "        UPDATE reading_progress \n"
                + "        SET currentPage = ?, lastReadAt = ?, readingTimeMinutes = readingTimeMinutes + ?\n"
                + "        WHERE profileId = ? AND bookId = ?\n"
                + "    ";
      }
      default: {
        return "\n"
                + "        UPDATE reading_progress \n"
                + "        SET isCompleted = 1, completedAt = ?\n"
                + "        WHERE profileId = ? AND bookId = ?\n"
                + "    ";
      }
    }
  }
}
