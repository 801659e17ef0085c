/*
 * Two filter conditions that combine child conditions: one matches when any child matches, the
 * other only when every child matches. Both read their children through a shared list and a cached
 * count, and their matching loops stop at the first result that settles the outcome. Their text
 * forms join the children with a separator taken from NativeUtils.
 */
package app.filter;

import app.bridge.NativeUtils;
import text.Strings;
import nodes.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CompositeFilter extends FilterCondition {
    public final ArrayList<FilterCondition> children = new ArrayList<>();
    public int count = 0;

    /**
     * The matching loops read count, not children.size(), so children added after construction are
     * ignored until this is called again.
     */
    public void updateCount() {
        this.count = this.children.size();
    }

    public static final class AnyFilter extends CompositeFilter {
        public AnyFilter(FilterCondition... filters) {
            List list = Arrays.asList(filters);
            if(this.count > 1) {
                this.children.add(new CompositeFilter.AllFilter(list));
            } else {
                this.children.addAll(list);
            }

            this.updateCount();
        }

        @Override
        public boolean matches(Filter filter, Filter key) {
            // Returns true at the first matching child, and false when there are no children, as
            // with the no-argument constructor.
            for(int i = 0; i < this.count; ++i) {
                if(((FilterCondition)this.children.get(i)).matches(filter, key)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String toString() {
            return Strings.join(this.children, NativeUtils.get(5356));
        }

        public AnyFilter() {
        }
    }

    public static final class AllFilter extends CompositeFilter {
        public AllFilter(FilterCondition... filters) {
            this(Arrays.asList(filters));
        }

        public AllFilter(Collection<FilterCondition> filters) {
            this.children.addAll(filters);
            this.updateCount();
        }

        @Override
        public boolean matches(Filter filter, Filter key) {
            // Walks the children from last to first and stops at the first failure; with no
            // children it returns true.
            for(int i = this.count - 1; i >= 0; --i) {
                if(!((FilterCondition)this.children.get(i)).matches(filter, key)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public String toString() {
            return Strings.join(this.children, NativeUtils.get(5384));
        }
    }
}
