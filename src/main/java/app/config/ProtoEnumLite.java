/*
 * Contract for enum-like values that expose a wire field type, a number and a packed flag, and
 * that are ordered through Comparable.
 */
package app.config;

public interface ProtoEnumLite<T extends ProtoEnumLite<T>> extends Comparable<T> {
    WireFieldType getValueDescriptor();

    int getNumber();

    boolean isPacked();
}
