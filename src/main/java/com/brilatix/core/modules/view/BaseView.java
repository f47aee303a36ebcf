package com.brilatix.core.modules.view;

import java.util.List;
import java.util.Map;

/**
 * The view side of every MVP screen. Java, so that callers read {@code view.localizationKeys} while
 * screens override {@code getLocalizationKeys()}.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    List<String> getLocalizationKeys();

    void setLocalization(Map<String, String> texts);

    void applyFonts();

    void applyColors();
}
