/*
 * Mutable holder that pairs a value with an integer version.
 */
package app.parcel;

public final class StateRecord {

    public int version;
    public Object value;
}
