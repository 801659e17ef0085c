/*
 * Adds no behaviour to JsonStringValue. Its Factory overrides create, so code holding a
 * JsonStringValue.Factory produces StringValueImpl instances.
 */
package app.beacon;

public class StringValueImpl extends JsonStringValue
{
	public static final class Factory extends JsonStringValue.Factory
    {
        @Override
        public final JsonStringValue create(long timestamp, String s)
        {
            return new StringValueImpl(timestamp, s);
        }
    }


    public StringValueImpl(long timestamp, String s)
    {
        super(timestamp, s);
    }
}
