/*
 * Implements category queries over Room. Both observed lists come back ordered by displayOrder
 * ascending and are re-queried whenever the categories table changes, while lookup and bulk insert
 * suspend inside a transaction.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.CategoryEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the category DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CategoryDaoImpl implements CategoryDao {
    private static final String[] TABLES = {"categories"};

    public final AppDatabase_Impl database;
    public final AppDatabaseDao dao;

    public CategoryDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.dao = new AppDatabaseDao(database, 3);
    }

    @Override
    public Flow<List<CategoryEntity>> getAllCategories() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM categories ORDER BY displayOrder ASC");
        // All three reads share CategoryQueryCallable, and its last argument (0, 1 or 2) is what
        // tells them apart.
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new CategoryQueryCallable(this, query, 0));
    }

    @Override
    public Flow<List<CategoryEntity>> getVisibleCategories() {
        // Visible means isVisible is stored as 1; hidden rows still appear in getAllCategories.
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM categories WHERE isVisible = 1 ORDER BY displayOrder ASC");
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new CategoryQueryCallable(this, query, 1));
    }

    @Override
    public Object getCategoryById(long id, Continuation<? super CategoryEntity> continuation) {
        // id is the only filter and there is no LIMIT; the single placeholder is why acquire gets
        // 1.
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM categories WHERE id = ?");
        query.bindLong(id, 1);
        return CoroutinesRoom.execute(database, true, (Callable) new CategoryQueryCallable(this, query, 2), (Continuation) continuation);
    }

    @Override
    public Object insertCategories(List<CategoryEntity> categories, Continuation<? super kotlin.Unit> continuation) {
        // The whole list goes to one DaoCallable, so it is written inside the single transaction
        // that execute opens.
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(3, this, categories), (Continuation) continuation);
    }
}
