/*
 * Holds an encoding name; the constructor rejects null, and toString, equals and hashCode all come
 * from the name alone, so two instances with equal names are interchangeable as map keys.
 */
package app.event;

import app.bridge.NativeUtils;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    if (name == null) {
      throw new NullPointerException(NativeUtils.a(5703));
    }
    this.name = name;
  }

  @Override
  public String toString() {
    return "Encoding{"
        + "name=\"" + name + "\""
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Encoding) {
      Encoding that = (Encoding) o;
      return this.name.equals(that.name);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }
}
