package app.delegate;

import accessibility.DoneCallback;

import algorithm.AlgorithmSpec;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.S_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.C1_2;
import androidx.appcompat.widget.G1_2;
import androidx.appcompat.widget.Q0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h0_2;
import androidx.appcompat.widget.l1_2;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.M;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.J_2;

import asn1.ActionCallback;
import asn1.Asn1Reader;

import cms.ContentParseException;
import cms.ContentSetup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sytavia.rwanda.SytaViaApplication;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import envelope.ContentRecord;
import envelope.EncryptedPayload;
import envelope.EnvelopeRecord;
import envelope.HeaderRecord;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuImpl;

import metadata.Metadata;

import objects.ObjectHelper;

import profiles.InstallCallback;

import readable.ByteSource;

import sheet.EdgeCallback;
import sheet.ProfileDialog;

import sqlite.SqlRows;

import swipe.DismissListener;

import tables.ColumnInfo;
import tables.TableSchema;

import textsupport.EditTextHelper;
import textsupport.TextViewHelper;

import validation.CheckResult;

import viewsupport.FitsSystemWindowsHelper;
import viewsupport.InsetsListener;
import viewsupport.LayoutDirectionHelper;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsHolder;

/**
 * One class serves many unrelated callback interfaces. Most methods do not switch on tag; they
 * cast target straight to the type they expect. So a delegate must be built with a target of the
 * type its caller's interface methods cast to, or the first call throws ClassCastException.
 */
public class MultiDelegate implements ComponentSupplier, PresenterCallback, MenuCallback, h0_2,
        com.google.android.material.button.a_2, com.google.android.material.internal.g_2, InsetsListener,
        DoneCallback, l1_2, InstallCallback, Q0_2 {
    // Selects which of the merged behaviours this instance performs.
    public final int tag;
    /**
     * The object each behaviour casts to its own type; it is fixed at construction.
     */
    public final Object target;

    /**
     * Tag and target must agree, because nothing here checks the pairing.
     */
    public MultiDelegate(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    // The source argument is not kept.
    public MultiDelegate(int tag, Object source, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tag 2, with an empty ConcurrentHashMap as target.
     */
    public MultiDelegate() {
        this.tag = 2;
        target = new ConcurrentHashMap<>();
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        Object target = this.target;
        // Tag 23 handles an AppBarLayout. Every other tag is treated as a ProfileDialog, so a
        // wrong pairing fails at the cast.
        switch (this.tag) {
            case 23:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap views = ViewSupport.viewMap;
                // Insets are kept only when the app bar fits system windows. Otherwise null is
                // stored, so its top inset is ignored.
                WindowInsetsHolder newInsets = FitsSystemWindowsHelper.getFitsSystemWindows(appBarLayout) ? insets : null;
                // Relayout happens only when the stored insets actually change, so a repeated
                // identical dispatch does no work.
                if (!ObjectHelper.areEqual(appBarLayout.k, newInsets)) {
                    appBarLayout.k = newInsets;
                    // Drawing is enabled only when y is non-null and the top inset is above zero.
                    appBarLayout.setWillNotDraw(!(appBarLayout.y != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // Insets are returned unchanged, so children still receive them.
                return insets;
            default:
                ProfileDialog profileDialog = (ProfileDialog) target;
                // The old callback is removed from the behaviour's list first. Otherwise each
                // inset pass would leave another stale callback registered.
                EdgeCallback previousCallback = profileDialog.edgeCallback;
                if (previousCallback != null) {
                    profileDialog.behavior.W.remove(previousCallback);
                }
                profileDialog.edgeCallback = new EdgeCallback(profileDialog.sheetView, insets);
                // The window is handed over after construction, on the freshly made callback.
                profileDialog.edgeCallback.setWindow(profileDialog.getWindow());
                BottomSheetBehavior behavior = profileDialog.behavior;
                EdgeCallback currentCallback = profileDialog.edgeCallback;
                ArrayList callbacks = behavior.W;
                // The contains check keeps the list free of duplicates if the same callback is
                // ever added twice.
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback);
                }
                // This path also returns the insets without consuming them.
                return insets;
        }
    }

    @Override
    public void onResult(int resultCode, Serializable data) {
        // Codes not listed, such as 9, keep the empty name, but are still logged and passed on.
        String code = "";
        switch (resultCode) {
            case 1:
                code = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                code = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                code = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                code = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                code = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                code = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                code = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                code = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                code = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                code = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 log at error level with data cast to Throwable. For those codes data must
        // be a Throwable or null, or the cast throws before setResultCode runs.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", code, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", code);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * No action is taken for any state.
     */
    @Override
    public void g(int state) {
    }

    /**
     * Only logs; no result code is forwarded.
     */
    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Tag 20. Parsing happens entirely in the constructor, so a failure means no instance is ever
     * returned.
     */
    public MultiDelegate(byte[] byteString) throws ContentParseException {
        this.tag = 20;
        int setupState = ContentSetup.state;
        Asn1Reader reader = new Asn1Reader(byteString);
        ContentRecord contentRecord;
        try {
            // A single ASN.1 object is read from the bytes. A null record, an I/O failure and a
            // wrong structure all surface as ContentParseException, so callers only need to handle
            // that one type.
            contentRecord = ContentRecord.getInstance(reader.readObject());
            if (contentRecord == null) {
                throw new ContentParseException("No content found.");
            }
        } catch (IOException e) {
            throw new ContentParseException(e, "IOException reading content.");
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new ContentParseException(e, "Malformed content.");
        }
        try {
            EnvelopeRecord envelope = EnvelopeRecord.getInstance(contentRecord.content);
            HeaderRecord header = envelope.header;
            ActionCallback callback = envelope.callback;
            EncryptedPayload action = envelope.action;
            AlgorithmSpec algorithm = action.algorithm;
            // The payload bytes and content type go into a nested tag-21 delegate, which becomes
            // one argument of the call that sets target.
            ByteSource source = new ByteSource(action.payload.bytes);
            target = com.bumptech.glide.d_2.e(callback, algorithm, new MultiDelegate(21, action.contentType, source));
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new ContentParseException(e, "Malformed content.");
        }
    }

    public MultiDelegate(Metadata metadata) {
        this.tag = 15;
        // The entries are copied into a new map and wrapped read-only. Later changes to
        // metadata.entries do not show here, and the stored map cannot be modified through target.
        target = Collections.unmodifiableMap(new HashMap(metadata.entries));
    }

    /**
     * Tag 12, with a helper created for this EditText.
     */
    public MultiDelegate(EditText editText) {
        this.tag = 12;
        target = new EditTextHelper(editText);
    }

    /**
     * Tag 13, with a helper created for this TextView.
     */
    public MultiDelegate(TextView textView) {
        this.tag = 13;
        target = new TextViewHelper(textView);
    }

    public static void createTables(SqlRows database) {
        // IF NOT EXISTS makes every statement a no-op for a table that already exists, even when
        // its columns differ. A changed column list only reaches new databases unless a migration
        // alters old ones. Every column is NOT NULL, so inserts must supply all of them.
        database.execSql("CREATE TABLE IF NOT EXISTS `books` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `description` TEXT NOT NULL, `coverImagePath` TEXT NOT NULL, `filePath` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `ageGroupMin` INTEGER NOT NULL, `ageGroupMax` INTEGER NOT NULL, `language` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `rating` REAL NOT NULL, `readCount` INTEGER NOT NULL, `rebCurriculumLink` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `tags` TEXT NOT NULL, `totalReadingMinutes` INTEGER NOT NULL, `series` TEXT NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nameKinyarwanda` TEXT NOT NULL, `description` TEXT NOT NULL, `iconName` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `bannerImagePath` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `reader_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickname` TEXT NOT NULL, `avatarIndex` INTEGER NOT NULL, `ageGroupMin` INTEGER NOT NULL, `ageGroupMax` INTEGER NOT NULL, `pinHash` TEXT NOT NULL, `hasPremiumAccess` INTEGER NOT NULL, `accessCodeUsed` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastActiveAt` INTEGER NOT NULL, `readingStreakDays` INTEGER NOT NULL, `lastReadDate` INTEGER NOT NULL, `totalBooksRead` INTEGER NOT NULL, `totalReadingMinutes` INTEGER NOT NULL, `earnedBadges` TEXT NOT NULL, `unlockedDistricts` TEXT NOT NULL, `preferredCategories` TEXT NOT NULL, `preferredLanguage` TEXT NOT NULL, `showAgeFilterInLibrary` INTEGER NOT NULL, `readingXp` INTEGER NOT NULL, `readingCoins` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `access_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `generatedAt` INTEGER NOT NULL, `activatedAt` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `status` TEXT NOT NULL, `expiryDate` INTEGER NOT NULL, `revokeReason` TEXT NOT NULL, `usageCount` INTEGER NOT NULL, `maxUsage` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `reading_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `lastReadAt` INTEGER NOT NULL, `readingTimeMinutes` INTEGER NOT NULL, `quizScore` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, `note` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `payment_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `transactionRef` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `generatedCode` TEXT NOT NULL, `processedAt` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `badges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `badgeName` TEXT NOT NULL, `badgeIcon` TEXT NOT NULL, `description` TEXT NOT NULL, `earnedDate` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `quiz_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `score` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `daily_missions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `missionType` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `targetCount` INTEGER NOT NULL, `currentCount` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `coinsReward` INTEGER NOT NULL, `xpReward` INTEGER NOT NULL, `date` TEXT NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `kids_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `category` TEXT NOT NULL, `xpReward` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `reading_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `dayOfWeek` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `durationMinutes` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `label` TEXT NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs. Any
        // change to the tables above needs a matching change to this hash string and to
        // validateSchema.
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a757598f4729a559ebe8a497896fb25')");
    }

    /**
     * Checks the tables in a fixed order and returns on the first mismatch, so one failure hides
     * any later ones. Each expected column set must mirror the DDL in createTables exactly.
     */
    public static CheckResult validateSchema(SqlRows database) {
        HashMap hashMap = new HashMap(22);
        // The arguments mirror the DDL: declared type, the NOT NULL flag, and primary-key
        // position. Here 1 marks id as the only key column and 0 marks every other column.
        hashMap.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap.put("author", new ColumnInfo("author", "TEXT", true, 0, null, 1));
        hashMap.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap.put("coverImagePath", new ColumnInfo("coverImagePath", "TEXT", true, 0, null, 1));
        hashMap.put("filePath", new ColumnInfo("filePath", "TEXT", true, 0, null, 1));
        hashMap.put("categoryId", new ColumnInfo("categoryId", "INTEGER", true, 0, null, 1));
        hashMap.put("ageGroupMin", new ColumnInfo("ageGroupMin", "INTEGER", true, 0, null, 1));
        hashMap.put("ageGroupMax", new ColumnInfo("ageGroupMax", "INTEGER", true, 0, null, 1));
        hashMap.put("language", new ColumnInfo("language", "TEXT", true, 0, null, 1));
        hashMap.put("isFree", new ColumnInfo("isFree", "INTEGER", true, 0, null, 1));
        hashMap.put("pageCount", new ColumnInfo("pageCount", "INTEGER", true, 0, null, 1));
        hashMap.put("isFeatured", new ColumnInfo("isFeatured", "INTEGER", true, 0, null, 1));
        hashMap.put("isNew", new ColumnInfo("isNew", "INTEGER", true, 0, null, 1));
        hashMap.put("rating", new ColumnInfo("rating", "REAL", true, 0, null, 1));
        hashMap.put("readCount", new ColumnInfo("readCount", "INTEGER", true, 0, null, 1));
        hashMap.put("rebCurriculumLink", new ColumnInfo("rebCurriculumLink", "TEXT", true, 0, null, 1));
        hashMap.put("publishDate", new ColumnInfo("publishDate", "INTEGER", true, 0, null, 1));
        hashMap.put("isPublished", new ColumnInfo("isPublished", "INTEGER", true, 0, null, 1));
        hashMap.put("tags", new ColumnInfo("tags", "TEXT", true, 0, null, 1));
        hashMap.put("totalReadingMinutes", new ColumnInfo("totalReadingMinutes", "INTEGER", true, 0, null, 1));
        hashMap.put("series", new ColumnInfo("series", "TEXT", true, 0, null, 1));
        // The expected schema lists no entries for either of these two sets.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableSchema booksTable = new TableSchema("books", hashMap, hashSet, hashSet2);
        TableSchema booksFound = TableSchema.read(database, "books");
        // Any difference fails the whole check, including a column added by hand outside
        // createTables. The message names the table and entity class and prints both versions for
        // comparison.
        if (!booksTable.equals(booksFound)) {
            return new CheckResult("books(com.sytavia.rwanda.data.local.entity.BookEntity).\n Expected:\n" + booksTable + "\n Found:\n" + booksFound, false);
        }
        HashMap hashMap2 = new HashMap(9);
        hashMap2.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        hashMap2.put("nameKinyarwanda", new ColumnInfo("nameKinyarwanda", "TEXT", true, 0, null, 1));
        hashMap2.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap2.put("iconName", new ColumnInfo("iconName", "TEXT", true, 0, null, 1));
        hashMap2.put("colorHex", new ColumnInfo("colorHex", "TEXT", true, 0, null, 1));
        hashMap2.put("bannerImagePath", new ColumnInfo("bannerImagePath", "TEXT", true, 0, null, 1));
        hashMap2.put("displayOrder", new ColumnInfo("displayOrder", "INTEGER", true, 0, null, 1));
        hashMap2.put("isVisible", new ColumnInfo("isVisible", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableSchema categoriesTable = new TableSchema("categories", hashMap2, hashSet3, hashSet4);
        TableSchema categoriesFound = TableSchema.read(database, "categories");
        if (!categoriesTable.equals(categoriesFound)) {
            return new CheckResult("categories(com.sytavia.rwanda.data.local.entity.CategoryEntity).\n Expected:\n" + categoriesTable + "\n Found:\n" + categoriesFound, false);
        }
        HashMap hashMap3 = new HashMap(22);
        hashMap3.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("nickname", new ColumnInfo("nickname", "TEXT", true, 0, null, 1));
        hashMap3.put("avatarIndex", new ColumnInfo("avatarIndex", "INTEGER", true, 0, null, 1));
        hashMap3.put("ageGroupMin", new ColumnInfo("ageGroupMin", "INTEGER", true, 0, null, 1));
        hashMap3.put("ageGroupMax", new ColumnInfo("ageGroupMax", "INTEGER", true, 0, null, 1));
        hashMap3.put("pinHash", new ColumnInfo("pinHash", "TEXT", true, 0, null, 1));
        hashMap3.put("hasPremiumAccess", new ColumnInfo("hasPremiumAccess", "INTEGER", true, 0, null, 1));
        hashMap3.put("accessCodeUsed", new ColumnInfo("accessCodeUsed", "TEXT", true, 0, null, 1));
        hashMap3.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("lastActiveAt", new ColumnInfo("lastActiveAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingStreakDays", new ColumnInfo("readingStreakDays", "INTEGER", true, 0, null, 1));
        hashMap3.put("lastReadDate", new ColumnInfo("lastReadDate", "INTEGER", true, 0, null, 1));
        hashMap3.put("totalBooksRead", new ColumnInfo("totalBooksRead", "INTEGER", true, 0, null, 1));
        hashMap3.put("totalReadingMinutes", new ColumnInfo("totalReadingMinutes", "INTEGER", true, 0, null, 1));
        hashMap3.put("earnedBadges", new ColumnInfo("earnedBadges", "TEXT", true, 0, null, 1));
        hashMap3.put("unlockedDistricts", new ColumnInfo("unlockedDistricts", "TEXT", true, 0, null, 1));
        hashMap3.put("preferredCategories", new ColumnInfo("preferredCategories", "TEXT", true, 0, null, 1));
        hashMap3.put("preferredLanguage", new ColumnInfo("preferredLanguage", "TEXT", true, 0, null, 1));
        hashMap3.put("showAgeFilterInLibrary", new ColumnInfo("showAgeFilterInLibrary", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingXp", new ColumnInfo("readingXp", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingCoins", new ColumnInfo("readingCoins", "INTEGER", true, 0, null, 1));
        hashMap3.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableSchema profilesTable = new TableSchema("reader_profiles", hashMap3, hashSet5, hashSet6);
        TableSchema profilesFound = TableSchema.read(database, "reader_profiles");
        if (!profilesTable.equals(profilesFound)) {
            return new CheckResult("reader_profiles(com.sytavia.rwanda.data.local.entity.ReaderProfileEntity).\n Expected:\n" + profilesTable + "\n Found:\n" + profilesFound, false);
        }
        HashMap hashMap4 = new HashMap(11);
        hashMap4.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap4.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        hashMap4.put("generatedAt", new ColumnInfo("generatedAt", "INTEGER", true, 0, null, 1));
        hashMap4.put("activatedAt", new ColumnInfo("activatedAt", "INTEGER", true, 0, null, 1));
        hashMap4.put("deviceId", new ColumnInfo("deviceId", "TEXT", true, 0, null, 1));
        hashMap4.put("status", new ColumnInfo("status", "TEXT", true, 0, null, 1));
        hashMap4.put("expiryDate", new ColumnInfo("expiryDate", "INTEGER", true, 0, null, 1));
        hashMap4.put("revokeReason", new ColumnInfo("revokeReason", "TEXT", true, 0, null, 1));
        hashMap4.put("usageCount", new ColumnInfo("usageCount", "INTEGER", true, 0, null, 1));
        hashMap4.put("maxUsage", new ColumnInfo("maxUsage", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableSchema accessCodesTable = new TableSchema("access_codes", hashMap4, hashSet7, hashSet8);
        TableSchema accessCodesFound = TableSchema.read(database, "access_codes");
        if (!accessCodesTable.equals(accessCodesFound)) {
            return new CheckResult("access_codes(com.sytavia.rwanda.data.local.entity.AccessCodeEntity).\n Expected:\n" + accessCodesTable + "\n Found:\n" + accessCodesFound, false);
        }
        HashMap hashMap5 = new HashMap(11);
        hashMap5.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap5.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap5.put("currentPage", new ColumnInfo("currentPage", "INTEGER", true, 0, null, 1));
        hashMap5.put("totalPages", new ColumnInfo("totalPages", "INTEGER", true, 0, null, 1));
        hashMap5.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap5.put("startedAt", new ColumnInfo("startedAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("completedAt", new ColumnInfo("completedAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("lastReadAt", new ColumnInfo("lastReadAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("readingTimeMinutes", new ColumnInfo("readingTimeMinutes", "INTEGER", true, 0, null, 1));
        hashMap5.put("quizScore", new ColumnInfo("quizScore", "INTEGER", true, 0, null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableSchema progressTable = new TableSchema("reading_progress", hashMap5, hashSet9, hashSet10);
        TableSchema progressFound = TableSchema.read(database, "reading_progress");
        if (!progressTable.equals(progressFound)) {
            return new CheckResult("reading_progress(com.sytavia.rwanda.data.local.entity.ReadingProgressEntity).\n Expected:\n" + progressTable + "\n Found:\n" + progressFound, false);
        }
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap6.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap6.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap6.put("pageNumber", new ColumnInfo("pageNumber", "INTEGER", true, 0, null, 1));
        hashMap6.put("note", new ColumnInfo("note", "TEXT", true, 0, null, 1));
        hashMap6.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableSchema bookmarksTable = new TableSchema("bookmarks", hashMap6, hashSet11, hashSet12);
        TableSchema bookmarksFound = TableSchema.read(database, "bookmarks");
        if (!bookmarksTable.equals(bookmarksFound)) {
            return new CheckResult("bookmarks(com.sytavia.rwanda.data.local.entity.BookmarkEntity).\n Expected:\n" + bookmarksTable + "\n Found:\n" + bookmarksFound, false);
        }
        HashMap hashMap7 = new HashMap(8);
        hashMap7.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap7.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        hashMap7.put("transactionRef", new ColumnInfo("transactionRef", "TEXT", true, 0, null, 1));
        hashMap7.put("requestedAt", new ColumnInfo("requestedAt", "INTEGER", true, 0, null, 1));
        hashMap7.put("status", new ColumnInfo("status", "TEXT", true, 0, null, 1));
        hashMap7.put("generatedCode", new ColumnInfo("generatedCode", "TEXT", true, 0, null, 1));
        hashMap7.put("processedAt", new ColumnInfo("processedAt", "INTEGER", true, 0, null, 1));
        hashMap7.put("notes", new ColumnInfo("notes", "TEXT", true, 0, null, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableSchema paymentsTable = new TableSchema("payment_requests", hashMap7, hashSet13, hashSet14);
        TableSchema paymentsFound = TableSchema.read(database, "payment_requests");
        if (!paymentsTable.equals(paymentsFound)) {
            return new CheckResult("payment_requests(com.sytavia.rwanda.data.local.entity.PaymentRequestEntity).\n Expected:\n" + paymentsTable + "\n Found:\n" + paymentsFound, false);
        }
        HashMap hashMap8 = new HashMap(6);
        hashMap8.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap8.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap8.put("badgeName", new ColumnInfo("badgeName", "TEXT", true, 0, null, 1));
        hashMap8.put("badgeIcon", new ColumnInfo("badgeIcon", "TEXT", true, 0, null, 1));
        hashMap8.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap8.put("earnedDate", new ColumnInfo("earnedDate", "INTEGER", true, 0, null, 1));
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableSchema badgesTable = new TableSchema("badges", hashMap8, hashSet15, hashSet16);
        TableSchema badgesFound = TableSchema.read(database, "badges");
        if (!badgesTable.equals(badgesFound)) {
            return new CheckResult("badges(com.sytavia.rwanda.data.local.entity.BadgeEntity).\n Expected:\n" + badgesTable + "\n Found:\n" + badgesFound, false);
        }
        HashMap hashMap9 = new HashMap(4);
        hashMap9.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap9.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap9.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap9.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        TableSchema favoritesTable = new TableSchema("favorites", hashMap9, hashSet17, hashSet18);
        TableSchema favoritesFound = TableSchema.read(database, "favorites");
        if (!favoritesTable.equals(favoritesFound)) {
            return new CheckResult("favorites(com.sytavia.rwanda.data.local.entity.FavoriteEntity).\n Expected:\n" + favoritesTable + "\n Found:\n" + favoritesFound, false);
        }
        HashMap hashMap10 = new HashMap(6);
        hashMap10.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap10.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap10.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap10.put("score", new ColumnInfo("score", "INTEGER", true, 0, null, 1));
        hashMap10.put("totalQuestions", new ColumnInfo("totalQuestions", "INTEGER", true, 0, null, 1));
        hashMap10.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        TableSchema quizResultsTable = new TableSchema("quiz_results", hashMap10, hashSet19, hashSet20);
        TableSchema quizResultsFound = TableSchema.read(database, "quiz_results");
        if (!quizResultsTable.equals(quizResultsFound)) {
            return new CheckResult("quiz_results(com.sytavia.rwanda.data.local.entity.QuizResultEntity).\n Expected:\n" + quizResultsTable + "\n Found:\n" + quizResultsFound, false);
        }
        HashMap hashMap11 = new HashMap(11);
        hashMap11.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap11.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap11.put("missionType", new ColumnInfo("missionType", "TEXT", true, 0, null, 1));
        hashMap11.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap11.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap11.put("targetCount", new ColumnInfo("targetCount", "INTEGER", true, 0, null, 1));
        hashMap11.put("currentCount", new ColumnInfo("currentCount", "INTEGER", true, 0, null, 1));
        hashMap11.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap11.put("coinsReward", new ColumnInfo("coinsReward", "INTEGER", true, 0, null, 1));
        hashMap11.put("xpReward", new ColumnInfo("xpReward", "INTEGER", true, 0, null, 1));
        hashMap11.put("date", new ColumnInfo("date", "TEXT", true, 0, null, 1));
        HashSet hashSet21 = new HashSet(0);
        HashSet hashSet22 = new HashSet(0);
        TableSchema missionsTable = new TableSchema("daily_missions", hashMap11, hashSet21, hashSet22);
        TableSchema missionsFound = TableSchema.read(database, "daily_missions");
        if (!missionsTable.equals(missionsFound)) {
            return new CheckResult("daily_missions(com.sytavia.rwanda.data.local.entity.DailyMissionEntity).\n Expected:\n" + missionsTable + "\n Found:\n" + missionsFound, false);
        }
        HashMap hashMap12 = new HashMap(11);
        hashMap12.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap12.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap12.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap12.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap12.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap12.put("dueDate", new ColumnInfo("dueDate", "INTEGER", true, 0, null, 1));
        hashMap12.put("priority", new ColumnInfo("priority", "INTEGER", true, 0, null, 1));
        hashMap12.put("category", new ColumnInfo("category", "TEXT", true, 0, null, 1));
        hashMap12.put("xpReward", new ColumnInfo("xpReward", "INTEGER", true, 0, null, 1));
        hashMap12.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        hashMap12.put("completedAt", new ColumnInfo("completedAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(0);
        TableSchema tasksTable = new TableSchema("kids_tasks", hashMap12, hashSet23, hashSet24);
        TableSchema tasksFound = TableSchema.read(database, "kids_tasks");
        if (!tasksTable.equals(tasksFound)) {
            return new CheckResult("kids_tasks(com.sytavia.rwanda.data.local.entity.KidsTaskEntity).\n Expected:\n" + tasksTable + "\n Found:\n" + tasksFound, false);
        }
        HashMap hashMap13 = new HashMap(8);
        hashMap13.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap13.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap13.put("dayOfWeek", new ColumnInfo("dayOfWeek", "INTEGER", true, 0, null, 1));
        hashMap13.put("startHour", new ColumnInfo("startHour", "INTEGER", true, 0, null, 1));
        hashMap13.put("startMinute", new ColumnInfo("startMinute", "INTEGER", true, 0, null, 1));
        hashMap13.put("durationMinutes", new ColumnInfo("durationMinutes", "INTEGER", true, 0, null, 1));
        hashMap13.put("isEnabled", new ColumnInfo("isEnabled", "INTEGER", true, 0, null, 1));
        hashMap13.put("label", new ColumnInfo("label", "TEXT", true, 0, null, 1));
        HashSet hashSet25 = new HashSet(0);
        HashSet hashSet26 = new HashSet(0);
        TableSchema scheduleTable = new TableSchema("reading_schedule", hashMap13, hashSet25, hashSet26);
        TableSchema scheduleFound = TableSchema.read(database, "reading_schedule");
        if (!scheduleTable.equals(scheduleFound)) {
            return new CheckResult("reading_schedule(com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity).\n Expected:\n" + scheduleTable + "\n Found:\n" + scheduleFound, false);
        }
        // Success carries a null message, so only a failed result has text to show.
        return new CheckResult((String) null, true);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu tree, not just the submenu, before the
        // presenter's callback hears of it.
        if (menu instanceof SubMenuImpl) {
            ((SubMenuImpl) menu).parentMenu.getRootMenu().close(false);
        }
        // The forward is skipped silently when the presenter has no callback.
        PresenterCallback callback = ((l_2) this.target).i;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        boolean rtl = false;
        // Only acts when the behaviour's w check accepts the view. Otherwise it returns false and
        // leaves the view untouched.
        if (swipeDismissBehavior.w(view)) {
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            if (LayoutDirectionHelper.getLayoutDirection(view) == 1) {
                rtl = true;
            }
            int i = swipeDismissBehavior.e;
            // The sign of the offset depends on e and layout direction together. With a width of
            // 300, e == 0 in right-to-left or e == 1 in left-to-right moves the view by -300;
            // every other case moves it by +300. Either way the view moves a full width off its
            // current place.
            ViewSupport.offsetLeftAndRight(view, (i == 0 && rtl) || (i == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            // The view is made fully transparent as well as moved, then the listener, if any, is
            // told.
            view.setAlpha(0.0f);
            DismissListener dismissListener = swipeDismissBehavior.b;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * No action is taken for any state.
     */
    @Override
    public void i(int state) {
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        l_2 presenter = (l_2) this.target;
        // Selecting the presenter's own menu g is not treated as a submenu and returns false.
        if (menu == presenter.g) {
            return false;
        }
        // The id is recorded before the callback runs, even when no callback is set. The menu must
        // be a SubMenuImpl or the cast throws.
        presenter.C = ((SubMenuImpl) menu).item.id;
        PresenterCallback callback = presenter.i;
        return callback != null ? callback.onSubMenuSelected(menu) : false;
    }

    @Override
    public Object get() {
        // A new component is built on every call; nothing is cached here.
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((SytaViaApplication) this.target);
        return new ApplicationComponentImpl(applicationContextModule);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        androidx.appcompat.widget.p_2 itemClickListener = actionMenuView.E;
        // Without an item-click listener the selection is reported as unhandled.
        if (itemClickListener == null) {
            return false;
        }
        Toolbar toolbar = ((C1_2) itemClickListener).e;
        // Menu providers registered on the toolbar get the item first.
        Iterator iterator = ((CopyOnWriteArrayList) toolbar.K_3.g).iterator();
        boolean handledByProvider = false;
        while (iterator.hasNext()) {
            if (((M) iterator.next()).a.p()) {
                handledByProvider = true;
                break;
            }
        }
        if (handledByProvider) {
            return true;
        }
        G1_2 toolbarListener = toolbar.M;
        // With no toolbar listener the item is unhandled. Otherwise it goes on with feature id 0.
        return toolbarListener != null ? ((S_2) toolbarListener).e.c.e.onMenuItemSelected(0, menuItem) : false;
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        // The change is forwarded only when a callback is set.
        MenuCallback callback = ((ActionMenuView) this.target).z;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    /**
     * Cancels only the hover actions posted with this menu as token; actions for other menus stay
     * queued.
     */
    @Override
    public void k(MenuModel menu, MenuItemModel menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void h(MenuModel parent, MenuItemModel currentChild) {
        CascadingMenuInfo nextInfo;
        CascadingPopup popup = (CascadingPopup) this.target;
        // A null token drops every pending hover action of this popup. At most one delayed submenu
        // switch is ever queued.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        // Finds the parent among the menus currently shown. If it is not showing, nothing is
        // scheduled, and the clear above still stands.
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (parent == ((CascadingMenuInfo) showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // The menu after the parent is the one the hover may replace. Null when the parent is the
        // deepest menu shown.
        int nextIndex = index + 1;
        if (nextIndex < showingMenus.size()) {
            nextInfo = (CascadingMenuInfo) showingMenus.get(nextIndex);
        } else {
            nextInfo = null;
        }
        HoverRunnable hoverRunnable = new HoverRunnable(this, nextInfo, currentChild, parent);
        // postAtTime expects the uptimeMillis time base, so wall-clock time would misplace the
        // deadline. The 200 ms delay keeps a pointer crossing an item on its way elsewhere from
        // switching submenus at once.
        long uptime = SystemClock.uptimeMillis() + 200;
        Handler handler = popup.handler;
        // The parent menu is the token, so k can cancel exactly this pending action by passing the
        // same menu.
        handler.postAtTime(hoverRunnable, parent, uptime);
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((androidx.recyclerview.widget.c_2) differ.h.b.b).a(oldItem, newItem);
        }
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    /**
     * Unlike areItemsTheSame, a null paired with a non-null item returns false here instead of
     * throwing.
     */
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((androidx.recyclerview.widget.c_2) differ.h.b.b).b(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    public void onItemRangeChanged(int oldPosition, int newPosition) {
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        // Both items must be present at a changed position; a null on either side throws
        // AssertionError.
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        Object itemCallback = differ.h.b.b;
    }

    /**
     * Position and count are forwarded unchanged.
     */
    public void onItemInserted(int position, int count) {
        ((J_2) this.target).a_3.e(position, count);
    }

    /**
     * Position and count are forwarded unchanged.
     */
    public void onItemRemoved(int position, int count) {
        ((J_2) this.target).a_3.f(position, count);
    }
}
