/*
 * Builds object pools on androidx Pools that create instances on demand and set each object's
 * ReuseGuard flag as it leaves and enters the pool. acquire takes a pooled instance or asks the
 * Factory for a new one. release sets the flag, runs the Resetter and hands the object to the
 * wrapped pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import app.bridge.NativeUtils;

public final class ObjectPools {

  public interface Resetter<T> {
      void reset(T t);
  }

  public interface Poolable {
      ReuseGuard getTracker();
  }

  /**
   * Wraps a thread-safe androidx SynchronizedPool that keeps at most poolSize idle objects, and
   * uses the no-op resetter.
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int poolSize, Factory<T> factory) {
      return new SynchronizedPool<T>(
              new Pools.SynchronizedPool<T>(poolSize), factory, (Resetter) NO_OP_RESETTER);
  }

  public static final class SynchronizedPool<T> implements Pools.Pool<T> {
      public final Pools.Pool<T> pool;
      public final Factory<T> factory;
      public final Resetter<T> resetter;

      public SynchronizedPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter2) {
          this.pool = pool;
          this.factory = factory;
          this.resetter = resetter2;
      }

      @Override
      public T acquire() {
          T instance = this.pool.acquire();
          // An empty pool is not an error: the factory makes a fresh instance, which is logged at
          // VERBOSE when that tag is loggable.
          if (instance == null) {
              instance = this.factory.create();
              String cb = NativeUtils.getString(5055);
              if (Log.isLoggable(cb, Log.VERBOSE)) {
                  StringBuilder sb = new StringBuilder("Created new ");
                  sb.append(instance.getClass());
                  Log.v(cb, sb.toString());
              }
          }

          // The cast requires getTracker to return a ReuseGuardImpl. Setting inUse to false makes
          // verifyUsable pass while the caller holds the object.
          if (instance instanceof Poolable) {
              ((ReuseGuard.ReuseGuardImpl) ((Poolable) instance).getTracker()).inUse = false;
          }
          return instance;
      }


      @Override
      public boolean release(T instance) {
          if (instance instanceof Poolable) {
              ((ReuseGuard.ReuseGuardImpl) ((Poolable) instance).getTracker()).inUse = true;
          }
          // Returns the wrapped pool's result: androidx pools return false and drop the object
          // when already full, and throw if the object is already pooled.
          this.resetter.reset(instance);
          return this.pool.release(instance);
      }
  }

  /**
   * Default resetter: objects go back into the pool with their state unchanged.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
      @Override
      public void reset(Object instance) {
          // Do nothing.
      }
  };

  public interface Factory<T> {
      T create();
  }
}
