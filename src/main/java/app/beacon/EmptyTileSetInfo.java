/*
 * Serializes as one field name followed by writeString(null), and passes null for every superclass
 * argument.
 */
package app.beacon;

import app.bridge.NativeUtils;

public class EmptyTileSetInfo extends SerializableElement
{
	@Override
    public final void serialize(JsonWriter writer)
    {
        writer.writeName(NativeUtils.getString(809));
        writer.writeString(null);
    }
	
	protected EmptyTileSetInfo()
    {
        super(null, null, null);
    }

}
