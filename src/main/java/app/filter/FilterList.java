/*
 * A list of filters whose copy calls clone on each element into a new list, and whose text form
 * joins each filter's rendered form with a separator from NativeUtils.
 */
package app.filter;

import app.bridge.NativeUtils;
import text.Strings;
import nodes.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterList extends ArrayList<Filter> {
    public FilterList() {
    }

    public FilterList(int capacity) {
        super(capacity);
    }

    public FilterList(List<Filter> filters) {
        super(filters);
    }

    @Override
    public Object clone() {
        // Sized to the current size so adding the element clones does not need to grow the list.
        FilterList filters = new FilterList(this.size());
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            Filter filter = (Filter)iterator.next();
            filters.add(filter.clone());
        }

        return filters;
    }

    @Override
    public String toString() {
        StringBuilder builder = Strings.newBuilder();
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            Filter filter = (Filter)iterator.next();
            // The separator is added only once the builder holds text, so filters rendering "a"
            // and "b" give "a", separator, "b"; an empty first render gets no separator after it.
            if(builder.length() != 0) {
                builder.append(NativeUtils.get(2783));
            }

            builder.append(filter.render());
        }

        return Strings.finish(builder);
    }
}
