/*
 * Guards pooled objects: verifyUsable throws once release has set inUse, and keeps throwing until
 * acquire clears it. The private constructor limits subclasses to classes nested here.
 */
package app.pool;

import app.bridge.NativeUtils;

public abstract class ReuseGuard {
  public abstract void verifyUsable();

  private ReuseGuard() {
  }

  public static class ReuseGuardImpl extends ReuseGuard {
    public volatile boolean inUse;

    public ReuseGuardImpl() {
      super();
    }

    @Override
    public void verifyUsable() {
      if (this.inUse) {
        throw new IllegalStateException(NativeUtils.getString(6314));
      }
    }
  }
}
