/*
 * Reader event with no data, used through the single shared INSTANCE.
 */
package app.reader;

public final class NoReward extends ReaderEvent {

    public static final NoReward INSTANCE = new NoReward();
}
