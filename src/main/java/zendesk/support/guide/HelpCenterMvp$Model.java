/*
 * Model contract for the help center screen: reads help center settings and searches articles,
 * passing each result type through a g_2 parameter.
 */
package zendesk.support.guide;

import java.util.List;

import y20.g_2;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
    void getSettings(g_2<HelpCenterSettings> callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, g_2<List<SearchArticle>> callback);
}
