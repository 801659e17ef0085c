/*
 * Supplies shared ValueCallback instances that accept any value and discard it. The eight
 * constants differ only in their type number, which onReceiveValue never reads, so all of them
 * behave the same.
 */
package app.health.luckydraw;

import android.webkit.ValueCallback;

/**
 * 空回調
 */
public final class EmptyValueCallback implements ValueCallback {

    /**
     * Implementing the raw ValueCallback lets these instances be passed where any result type is
     * expected.
     */
    public static final EmptyValueCallback TYPE_0 = new EmptyValueCallback(0);
    public static final EmptyValueCallback TYPE_1 = new EmptyValueCallback(1);
    public static final EmptyValueCallback TYPE_2 = new EmptyValueCallback(2);
    public static final EmptyValueCallback TYPE_3 = new EmptyValueCallback(3);
    public static final EmptyValueCallback TYPE_4 = new EmptyValueCallback(4);
    public static final EmptyValueCallback TYPE_5 = new EmptyValueCallback(5);
    public static final EmptyValueCallback TYPE_6 = new EmptyValueCallback(6);
    public static final EmptyValueCallback TYPE_7 = new EmptyValueCallback(7);

    public final int type;
    public EmptyValueCallback(int type){
        this.type = type;
    }

    @Override
    public final void onReceiveValue(Object s) {
    }

}
