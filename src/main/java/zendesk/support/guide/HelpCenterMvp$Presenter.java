/*
 * Presenter contract for the help center screen: init takes a configuration and a list of o_2
 * values, and the other methods handle loading, pausing, resuming, search submission, errors with
 * a retry action and menu-item visibility.
 */
package zendesk.support.guide;

import java.util.List;

import zendesk.classic.messaging.o_2;
import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
    void init(HelpCenterConfiguration configuration, List<o_2> engines);

    void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);

    void onLoad();

    void onPause();

    /**
     * The view is passed in on resume, while onPause takes no argument.
     */
    void onResume(HelpCenterMvp$View view);

    void onSearchSubmit(String query);

    boolean shouldShowConversationsMenuItem();

    boolean shouldShowSearchMenuItem();
}
