/*
 * Measures bubble text as its count of UTF-16 char units, so a surrogate pair counts as two.
 */
package unnamed;

public class TextCounter {
    /**
     * The number of characters the bubble text counter counts.
     */
    public static long count(CharSequence text) {
        return text.length();
    }
}
