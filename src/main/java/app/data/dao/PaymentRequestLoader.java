/*
 * Runs a prepared query through the owning DAO's database and maps every result row to a
 * PaymentRequestEntity, returning the rows as an ArrayList in cursor order. The kind field is
 * switched on in call and finalize, but case 0 and the path after the switch do the same work, so
 * every kind yields the same list. The cursor is closed in a finally block on both paths. The
 * query statement is kept across calls and released only from finalize, when the object is
 * collected.
 */
package app.data.dao;

import android.database.Cursor;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity;

import app.data.sql.QueryStatement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaymentRequestLoader implements Callable<Object> {
   /**
    * Run unchanged by each call and not released in call, only in finalize, so call can run more
    * than once while the loader is live.
    */
   public final QueryStatement statement;
   // Selects which of the query variants this task serves.
   public final int kind;
   
   /**
    * Only its roomDatabase field is used, to execute the statement.
    */
   public final PaymentRequestDaoImpl dao;

   public PaymentRequestLoader(PaymentRequestDaoImpl dao, QueryStatement statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      switch (kind) {
      case 0: {
         Cursor cursor = this.dao.roomDatabase.query(this.statement);

         ArrayList result;
         try {
            // Each index lookup throws if the query result lacks that column, so a query missing
            // any of the eight columns fails before any row is read; the finally block still
            // closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int transactionRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionRef");
            int requestedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestedAt");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int generatedCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generatedCode");
            int processedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processedAt");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            // Sized from the row count up front. With zero rows the loop never runs, and an empty
            // list, not null, is returned.
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
               // The two-branch checks below turn SQL NULL into Java null for the text columns;
               // id, requestedAt and processedAt are read with getLong and no null check.
               long id = cursor.getLong(idIndex);
               String phoneNumber;
               if (!cursor.isNull(phoneNumberIndex)) {
                  phoneNumber = cursor.getString(phoneNumberIndex);
               } else {
                  phoneNumber = null;
               }
               String transactionRef;
               if (!cursor.isNull(transactionRefIndex)) {
                  transactionRef = cursor.getString(transactionRefIndex);
               } else {
                  transactionRef = null;
               }
               long requestedAt = cursor.getLong(requestedAtIndex);
               String status;
               if (!cursor.isNull(statusIndex)) {
                  status = cursor.getString(statusIndex);
               } else {
                  status = null;
               }
               String generatedCode;
               if (!cursor.isNull(generatedCodeIndex)) {
                  generatedCode = cursor.getString(generatedCodeIndex);
               } else {
                  generatedCode = null;
               }
               long processedAt = cursor.getLong(processedAtIndex);
               String notes = null;
               if (!cursor.isNull(notesIndex)) {
                  notes = cursor.getString(notesIndex);
               }
               // Argument order must match the entity constructor. Swapping the two long
               // timestamps or any two of the strings would still compile but would store values
               // in the wrong fields.
               result.add(new PaymentRequestEntity(id, phoneNumber, transactionRef, requestedAt, status, generatedCode, processedAt, notes));
            }
         } finally {
            cursor.close();
         }

         return result;
      }
      default:
         break;
      }

      // Reached for every kind other than 0. It repeats the case 0 mapping step for step, so a
      // column change has to be made in both places.
      Cursor cursor = this.dao.roomDatabase.query(this.statement);

      ArrayList result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
         int transactionRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionRef");
         int requestedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestedAt");
         int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
         int generatedCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generatedCode");
         int processedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processedAt");
         int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
         result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            String phoneNumber;
            if (!cursor.isNull(phoneNumberIndex)) {
               phoneNumber = cursor.getString(phoneNumberIndex);
            } else {
               phoneNumber = null;
            }

            String transactionRef;
            if (!cursor.isNull(transactionRefIndex)) {
               transactionRef = cursor.getString(transactionRefIndex);
            } else {
               transactionRef = null;
            }

            long requestedAt = cursor.getLong(requestedAtIndex);
            String status;
            if (!cursor.isNull(statusIndex)) {
               status = cursor.getString(statusIndex);
            } else {
               status = null;
            }

            String generatedCode;
            if (!cursor.isNull(generatedCodeIndex)) {
               generatedCode = cursor.getString(generatedCodeIndex);
            } else {
               generatedCode = null;
            }

            long processedAt = cursor.getLong(processedAtIndex);
            String notes = null;
            if (!cursor.isNull(notesIndex)) {
               notes = cursor.getString(notesIndex);
            }

            result.add(new PaymentRequestEntity(id, phoneNumber, transactionRef, requestedAt, status, generatedCode, processedAt, notes));
         }
      } finally {
         cursor.close();
      }

      return result;
   }

   @Override
   public final void finalize() {
      switch (kind) {
      case 0: {
         this.statement.release();
         return;
      }
      default:
         this.statement.release();
      }
   }
}
