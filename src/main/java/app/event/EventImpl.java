/*
 * Immutable Event carrying a non-null payload and priority; getCode returns null whatever code the
 * constructor is given. equals accepts any Event implementation and compares code, payload and
 * priority through its getters, and hashCode mixes those three in the same order.
 */
package app.event;

import com.google.android.datatransport.Priority;

import app.bridge.NativeUtils;

/**
 * Implementation of Event whose code is always null.
 */
public final class EventImpl<T> extends Event<T> {
  public final T payload;
  public final Priority priority;

  public EventImpl(
      Integer code,
      T payload,
      Priority priority) {
    if (payload == null) {
      throw new NullPointerException(NativeUtils.a(5725));
    }
    this.payload = payload;
    // The payload is checked before the priority, so a call with both null fails on the payload.
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public Integer getCode() {
    return null;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String toString() {
    return "Event{"
        + "code=" + null + ", "
        + "payload=" + payload + ", "
        + "priority=" + priority
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      // Another Event is equal only if its own code is null; one with code 7 and the same payload
      // and priority is not equal.
      return (null == that.getCode())
           && (this.payload.equals(that.getPayload()))
           && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, then XORs in a field hash; the null code adds nothing, so
    // before the payload h is 1000003 squared, wrapped as an int.
    int h = 1;
    h *= 1000003;
    // the code is always null and contributes 0
    h *= 1000003;
    h ^= payload.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    return h;
  }
}
