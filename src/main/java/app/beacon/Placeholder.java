/*
 * Has no state, and its toString returns a string fetched from NativeUtils.
 */
package app.beacon;

import app.bridge.NativeUtils;

public class Placeholder
{
    @Override
    public String toString()
    {
        return NativeUtils.getString(1218);
    }
}
