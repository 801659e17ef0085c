/*
 * Holds a parent condition together with optional lower and upper filters.
 */
package app.filter;

import nodes.Filter;

public class FilterState {
    public final FilterCondition parent;
    public Filter lower = null;
    public Filter upper = null;

    public FilterState(FilterCondition parent) {
        this.parent = parent;
    }
}
