package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDaoImpl implements ScheduleDao {
  public final AppDatabase_Impl __db;

  public final MultiEntityInserter __insertAdapter;

  public final EntityDeleteUpdateAdapter __deleteAdapter;

  public final UpdateQueryStatement __db_UpdateQueryStatement_2;

  public final UpdateQueryStatement __db_UpdateQueryStatement_4;

  public final UpdateQueryStatement __db_UpdateQueryStatement_5;

  public final UpdateQueryStatement __db_UpdateQueryStatement_6;

  public final UpdateQueryStatement __db_UpdateQueryStatement_7;

  public final UpdateQueryStatement __db_UpdateQueryStatement_8;

  public final UpdateQueryStatement __db_UpdateQueryStatement_9;

  public final UpdateQueryStatement __db_UpdateQueryStatement_10;

  public final UpdateQueryStatement __db_UpdateQueryStatement_11;

  public final UpdateQueryStatement __db_UpdateQueryStatement_12;

  public final UpdateQueryStatement __db_UpdateQueryStatement_13;

  public final UpdateQueryStatement __db_UpdateQueryStatement_14;

  // Every adapter and statement is tied to the same database instance. Field suffixes do not
  // follow the numbers passed to each constructor, so keep each pairing as written when editing.
  public ScheduleDaoImpl(AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapter = new MultiEntityInserter(__db, 7);
    this.__deleteAdapter = new EntityDeleteUpdateAdapter(__db, 9);
    // Created but not retained.
    new EntityDeleteUpdateAdapter(__db, 10);
    this.__db_UpdateQueryStatement_2 = new UpdateQueryStatement(__db, 22);
    // Built without being kept, like the adapter above.
    new UpdateQueryStatement(__db, 23);
    this.__db_UpdateQueryStatement_4 = new UpdateQueryStatement(__db, 24);
    this.__db_UpdateQueryStatement_5 = new UpdateQueryStatement(__db, 25);
    this.__db_UpdateQueryStatement_6 = new UpdateQueryStatement(__db, 26);
    this.__db_UpdateQueryStatement_7 = new UpdateQueryStatement(__db, 27);
    this.__db_UpdateQueryStatement_8 = new UpdateQueryStatement(__db, 14);
    this.__db_UpdateQueryStatement_9 = new UpdateQueryStatement(__db, 15);
    this.__db_UpdateQueryStatement_10 = new UpdateQueryStatement(__db, 16);
    this.__db_UpdateQueryStatement_11 = new UpdateQueryStatement(__db, 17);
    this.__db_UpdateQueryStatement_12 = new UpdateQueryStatement(__db, 18);
    this.__db_UpdateQueryStatement_13 = new UpdateQueryStatement(__db, 19);
    this.__db_UpdateQueryStatement_14 = new UpdateQueryStatement(__db, 20);
    new UpdateQueryStatement(__db, 21);
  }
}
