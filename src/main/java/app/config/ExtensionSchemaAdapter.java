/*
 * ExtensionSchema that SchemaLoader exposes as noopSchema.
 */
package app.config;

public final class ExtensionSchemaAdapter extends ExtensionSchema<Object> {
    @Override
    public final boolean hasExtensions(ProtoMessageLite message) {
        return message instanceof ExtendableMessage;
    }

    @Override
    public final ExtensionFieldSet getExtensions(Object obj) {
        ExtensionFieldSet extensions = ((ExtendableMessage) obj).extensions;
        NullPointerException nullPointerException = new NullPointerException();
        throw nullPointerException;
    }

    @Override
    public final void makeImmutable(Object obj) {
        ExtensionFieldSet extensions = ((ExtendableMessage) obj).extensions;
        NullPointerException nullPointerException = new NullPointerException();
        throw nullPointerException;
    }
}
