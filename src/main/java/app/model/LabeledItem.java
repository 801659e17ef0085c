/*
 * Holds only a label; the other five constructor arguments are not stored.
 */
package app.model;

public class LabeledItem {
    public final String label;

    public LabeledItem(types.ActionType type, types.Source source, String label,
                       boolean operational, String category, String iconPrefix) {
        this.label = label;
    }
}
