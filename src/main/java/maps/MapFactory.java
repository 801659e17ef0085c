package maps;

import java.util.HashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    /** A map of the first count key/value pairs of keysAndValues (key, value, key, value, ...). */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> createMap(int count, Object[] keysAndValues) {
        Map<K, V> map = new HashMap<>(count * 2);
        for (int i = 0; i < count; i++) {
            map.put((K) keysAndValues[2 * i], (V) keysAndValues[2 * i + 1]);
        }
        return map;
    }
}
