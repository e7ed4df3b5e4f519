/*
 * CreationExtras with no entries: get returns null for every key.
 */
package app.viewmodel

/**
 * Provides no elements
 */
public object EmptyCreationExtras : CreationExtras() {
    override fun get(key: ExtrasKey): Any? {
        return null
    }
}
