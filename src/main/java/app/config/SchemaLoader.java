/*
 * Holds two extension schemas. noopSchema is an ExtensionSchemaAdapter, and reflectiveSchema is
 * instantiated by class name when the class loads.
 */
package app.config;

import app.bridge.NativeUtils;

public final class SchemaLoader {
    public static final ExtensionSchema<?> noopSchema = new ExtensionSchemaAdapter();
    public static final ExtensionSchema<?> reflectiveSchema;

    static {
        ExtensionSchema<?> schema;
        try {
            // Any Exception during lookup or construction leaves reflectiveSchema null, so callers
            // must handle null.
            schema = (ExtensionSchema<?>) (ExtensionSchema) Class.forName(NativeUtils.a(6443)).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            schema = null;
        }
        reflectiveSchema = schema;
    }
}
