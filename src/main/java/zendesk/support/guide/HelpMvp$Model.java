/*
 * Model contract for loading help content: either help items filtered by category ids, section ids
 * and label names, or the articles of a single given section.
 */
package zendesk.support.guide;

import java.util.List;

import y20.g_2;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, g_2<List<HelpItem>> callback);

    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, g_2<List<ArticleItem>> callback);
}
