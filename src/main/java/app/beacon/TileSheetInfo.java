/*
 * Describes a tile sheet by width, height, column count and tile names. It serializes these as
 * named JSON fields, with the tiles written as a string array.
 */
package app.beacon;

import app.bridge.NativeUtils;

public class TileSheetInfo extends SerializableElement
{
    public int cols;
    public int height;
    public int width;
    public String tiles[];

    public TileSheetInfo(String s, ElementContainer parent, int width, int height, String tiles[], int cols)
    {
        super(NativeUtils.getString(799), parent, null, s);
        this.width = width;
        this.height = height;
        this.tiles = tiles;
        this.cols = cols;
    }

    @Override
	public final void serialize(JsonWriter writer)
    {
        writer.writeName("width");
        writer.writeNumber(width);
        writer.writeName("height");
        writer.writeNumber(height);
        writer.writeName("cols");
        writer.writeNumber(cols);
        writer.writeName("tiles");
        writer.beginArray();
        // Tiles are written in array order, and tiles must not be null; an empty array gives an
        // empty JSON array.
        for (int i = 0; i < tiles.length; i++)
        {
            writer.writeString(tiles[i]);
        }

        writer.endArray();
    }

}
