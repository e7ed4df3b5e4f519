/*
 * Reader event carrying a coin amount, with value equality: two instances are equal exactly when
 * their amounts match, and the hash is the amount itself.
 */
package app.reader;

public final class CoinsEarned extends ReaderEvent {

    public final int amount;

    public CoinsEarned(int amount) {
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoinsEarned)) return false;

        return this.amount == ((CoinsEarned) other).amount;
    }

    @Override
    public final int hashCode() {
        return this.amount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CoinsEarned(amount=");

        // Produces text such as CoinsEarned(amount=5).
        return builder.append(this.amount)
                .append(')').toString();
    }
}
