/*
 * Folds a long's hash into an accumulator; combineHash(5, 1, 31) = (1+5)*31 = 186.
 */
package luckydraw.dialog;

public final class HashUtil {
    public static int combineHash(long value, int acc, int mul) {
        return (acc + Long.hashCode(value)) * mul;
    }
}
