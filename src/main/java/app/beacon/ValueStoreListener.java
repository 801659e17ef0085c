/*
 * Keeps the latest value for each key, grouped by value type, and is fed by ValueChangeEvents from
 * the bus. Each event updates or removes one entry and then publishes a SnapshotMessage holding an
 * immutable copy of every store. The update and snapshot() both lock the stores map, so a snapshot
 * never sees a half-applied change.
 */
package app.beacon;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ValueStoreListener
    implements EventBus.Listener
{

    public final EventBus bus;
    public final Map<Class, TypedStore> stores = new HashMap<Class, TypedStore>();

    public ValueStoreListener(EventBus eventbus)
    {
        // Only these five value types get a store, and this set does not change after
        // construction.
        stores.put(String.class, new TypedStore());
        stores.put(Long.class, new TypedStore());
        stores.put(Boolean.class, new TypedStore());
        stores.put(Double.class, new TypedStore());
        stores.put(Date.class, new TypedStore());
        bus = eventbus;
        eventbus.subscribe(ValueChangeEvent.class, this);
    }

    @Override
    public final void onEvent(Object obj)
    {
        if (!(obj instanceof ValueChangeEvent))
        {
            return;
        }
        ValueChangeEvent event = (ValueChangeEvent)obj;
        synchronized (stores)
        {
            TypedStore typedstore = stores.get(event.type);
            String s = event.key;
            Object value = event.value;
            // A null value removes the key, so sending null clears an entry.
            if (value == null)
            {
                typedstore.values.remove(s);
            } else
            {
                typedstore.values.put(s, value);
            }
            // Publishing inside the lock keeps snapshots in the same order as the updates they
            // follow. snapshot() takes the same lock again, which Java's reentrant monitors allow.
            bus.publish(new SnapshotMessage(snapshot()));
        }
    }

    public final Map<Class, Map<String, Object>> snapshot()
    {
        synchronized (stores)
        {
            HashMap hashmap = new HashMap();

            for (Iterator iterator = stores.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                Class clazz = (Class)entry.getKey();
                TypedStore typedstore = (TypedStore)entry.getValue();
                // Each inner map is copied and then wrapped, so later updates do not show through
                // an earlier snapshot.
                hashmap.put(clazz, Collections.unmodifiableMap(new HashMap(typedstore.values)));
            }

            return Collections.unmodifiableMap(hashmap);
        }
    }
}
