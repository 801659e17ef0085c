/*
 * Wraps a mutable HashMap from string keys to values of one type. ValueStoreListener keeps one of
 * these per value class and guards it by locking its stores map.
 */
package app.beacon;

import java.util.HashMap;
import java.util.Map;

public final class TypedStore<T>
{
	public final Map<String, T> values = new HashMap<String, T>();
}
