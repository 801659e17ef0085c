/*
 * An event carrying a per-type map of key-value snapshots, which ValueStoreListener builds and
 * publishes on the bus after each change.
 */
package app.beacon;

import java.util.Map;

import app.bridge.NativeUtils;

public class SnapshotMessage
{

    public final Map<Class, Map<String, Object>> snapshot;

    public SnapshotMessage(Map<Class, Map<String, Object>> map)
    {
        snapshot = map;
    }

    @Override
    public String toString()
    {
        return NativeUtils.getString(992);
    }
}
