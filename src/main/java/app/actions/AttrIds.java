/*
 * Holds ten integer resource ids in a single public static array that any class can read.
 */
package app.actions;

public final class AttrIds {
    // Resource ids
    public static final int[] attributeIds = new int[] {
            2130904113, 2130904114, 2130904115, 2130904116, 2130904117,
            2130904118, 2130904119, 2130904120, 2130904121, 2130904122
    };
}
