/*
 * Abstract base whose constructor passes null to its superclass; SUCCESS names status 0.
 */
package app.connect;

public abstract class BaseServiceStub extends ze.b_2 implements com.google.android.gms.common.internal.s_2 {

    public static final int SUCCESS = 0;

    protected BaseServiceStub() {
        super(null);
    }
}
