/*
 * A map key built from an owner, a name and an action type, with its hash computed once in the
 * constructor.
 */
package app.model;

import java.util.Objects;

public class CacheKey {
    public final types.Source owner;
    public final String name;
    public final types.ActionType type;
    public final int hash;

    public CacheKey(types.Source owner, String name, types.ActionType type) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        int i = 7;

        // The hash is computed once from all three fields.
        Object[] fields = new Object[]{owner, name, type};
        for (int j = 0; j < fields.length; ++j) {
            Object obj = fields[j];
            // Folds each field as i*31 plus its hash, with null counting as 0 and int overflow
            // wrapping; three null fields give 7*31*31*31 = 208537.
            i = i * 31 + (obj != null ? obj.hashCode() : 0);
        }

        this.hash = i;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CacheKey.class != o.getClass()) return false;

        CacheKey key = (CacheKey) o;

        // The owner is compared by reference, while name and type use Objects.equals, which also
        // treats two nulls as equal.
        if (owner != key.owner) return false;
        if (!Objects.equals(name, key.name)) return false;
        if (!Objects.equals(type, key.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
