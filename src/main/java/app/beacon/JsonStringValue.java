/*
 * Holds a string with a timestamp that is passed to JsonValue, and writes the raw string to a
 * Writer. The nested Factory lets subclasses substitute their own instances wherever values are
 * created through a factory.
 */
package app.beacon;

import java.io.Writer;

import app.bridge.NativeUtils;

public class JsonStringValue extends JsonValue
{
    public String value;

    public JsonStringValue(long timestamp, String s)
    {
        super(timestamp);
        value = s;
    }

    @Override
    public final String getValue()
    {
        return value;
    }

    @Override
    public final void writeTo(Writer writer)
    {
        try
        {
            // The string is appended as it is, with no quotes or escaping. A null value appends
            // "null", as Writer.append does. Checked exceptions are rethrown unchecked through
            // sneakyThrow, so this override need not declare them.
            writer.append(value);
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString()
    {
        // The value is followed by two closing braces.
        return (new StringBuilder(NativeUtils.getString(581))).append(value).append('}').append('}').toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public static class Factory
    {

        /**
         * StringValueImpl.Factory overrides this method to build that subclass instead.
         */
        public JsonStringValue create(long timestamp, String s)
        {
            return new JsonStringValue(timestamp, s);
        }
    }

}
