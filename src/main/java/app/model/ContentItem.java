/*
 * An immutable content record with title, body, author, summary, owner, source, kind, link and
 * tags, plus four mutable fields for the rule, action, content and parameters.
 */
package app.model;

import app.connect.Tag;

import java.util.List;

public class ContentItem extends ItemBase {
    public final String title;
    public final String body;
    public final String author;
    public final types.Source owner;
    public final String source;
    public final types.ActionType kind;
    public final String link;
    public final String summary;
    public final List<Tag> tags;
    /** The personalisation rule, action and content that chose this item, with the content's parameters. */
    public String executionRuleUuid;
    public String executionActionUuid;
    public String contentUuid;
    public String contentParameters;

    /**
     * The id, timestamp, origin and reference arguments are not stored, and the four execution
     * fields stay null until assigned.
     */
    public ContentItem(String id, long timestamp, String title, String body, String author,
                       String summary, types.Source owner, String source, types.ActionType kind,
                       types.Origin origin, String link, String reference, List<Tag> tags) {

        this.title = title;
        this.body = body;
        this.author = author;
        this.owner = owner;
        this.source = source;
        this.kind = kind;
        this.link = link;
        this.summary = summary;
        this.tags = tags;
    }
}
