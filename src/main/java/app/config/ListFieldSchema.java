/*
 * Strategy for list fields in messages. Two shared instances are kept: ListFieldMerger as
 * mergeSchema and StandardListFieldSchema as primarySchema.
 */
package app.config;

public abstract class ListFieldSchema {
    public static final ListFieldSchema mergeSchema = new ListFieldMerger();
    public static final ListFieldSchema primarySchema = new StandardListFieldSchema();

    public abstract void clearList(Object obj, long j);

    public abstract <L> void mergeLists(Object obj, Object obj2, long j);
}
