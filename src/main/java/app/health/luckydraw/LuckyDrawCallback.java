/*
 * Supplies nine shared ValueCallback<String> instances, numbered 0 to 8, for JavaScript results.
 * Their type number is stored but unused, so every instance behaves the same. LuckyDrawRunnable
 * passes TYPE_1 as the callback for its closePrize script.
 */
package app.health.luckydraw;

import android.webkit.ValueCallback;

/**
 * 召唤抽奖回调方法
 */
public final class LuckyDrawCallback implements ValueCallback<String> {

    public static final LuckyDrawCallback TYPE_0 = new LuckyDrawCallback(0);
    public static final LuckyDrawCallback TYPE_1 = new LuckyDrawCallback(1);
    public static final LuckyDrawCallback TYPE_2 = new LuckyDrawCallback(2);
    public static final LuckyDrawCallback TYPE_3 = new LuckyDrawCallback(3);
    public static final LuckyDrawCallback TYPE_4 = new LuckyDrawCallback(4);
    public static final LuckyDrawCallback TYPE_5 = new LuckyDrawCallback(5);
    public static final LuckyDrawCallback TYPE_6 = new LuckyDrawCallback(6);
    public static final LuckyDrawCallback TYPE_7 = new LuckyDrawCallback(7);
    public static final LuckyDrawCallback TYPE_8 = new LuckyDrawCallback(8);


    /**
     * Set only through the constructor; onReceiveValue does not read it.
     */
    public final int type;
    public LuckyDrawCallback(int type){
        this.type = type;
    }

    @Override
    public final void onReceiveValue(String s) {
        // The script result is ignored for every type.
    }
}
