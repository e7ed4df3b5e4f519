package app.viewmodel

/**
 * [CreationExtras] whose entries can be set after construction; starts with a copy of the
 * given extras.
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {

    init {
        // The initial entries are copied into this instance's map once, at construction.
        map.putAll(initialExtras.map)
    }

    override fun get(key: ExtrasKey): Any? {
        return map[key]
    }

    /**
     * A null value is stored as an entry, so get cannot tell it apart from an absent key.
     */
    public fun set(key: ExtrasKey, t: Any?) {
        map[key] = t
    }
}
