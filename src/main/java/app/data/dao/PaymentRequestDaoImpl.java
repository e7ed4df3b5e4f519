/*
 * Implements payment requests over Room. Both lists are flows re-queried whenever payment_requests
 * changes, and insert suspends inside a transaction.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the payment-request DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PaymentRequestDaoImpl implements PaymentRequestDao {
    private static final String[] TABLES = {"payment_requests"};

    public final AppDatabase_Impl database;
    // Same instance as database.
    public final AppDatabase_Impl roomDatabase;
    public final AppDatabaseDao dao;

    public PaymentRequestDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.roomDatabase = database;
        this.dao = new AppDatabaseDao(database, 6);
    }

    @Override
    public Flow<List<PaymentRequestEntity>> observeAll() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM payment_requests ORDER BY requestedAt DESC");
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new PaymentRequestLoader(this, query, 0));
    }

    @Override
    public Flow<List<PaymentRequestEntity>> observePending() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM payment_requests WHERE status = 'PENDING' ORDER BY requestedAt ASC");
        // Pending requests are sorted oldest first, unlike observeAll's newest first. Requests at
        // times 10 and 20 come out 10, 20 here and 20, 10 there. Only the exact status 'PENDING'
        // matches.
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new PaymentRequestLoader(this, query, 1));
    }

    @Override
    public Object insert(PaymentRequestEntity request, Continuation<? super Long> continuation) {
        // The continuation resumes with the Long the callable produces for the new row.
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(5, this, request), (Continuation) continuation);
    }
}
