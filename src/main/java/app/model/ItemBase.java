/*
 * Common base for items, with one shared unmodifiable empty list.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemBase {
    public static final List<ItemBase> EMPTY = Collections.unmodifiableList(new ArrayList<>());
}
