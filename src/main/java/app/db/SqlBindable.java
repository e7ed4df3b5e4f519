/*
 * Contract for objects that supply their SQL text and bind their own parameters to a statement.
 */
package app.db;

public interface SqlBindable {

    public void bind(SqlStatement statement);

    public String getSql();
}
