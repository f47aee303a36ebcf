/*
 * Seven text roles (title, header, body, and body regular, bold, light and black) each have a
 * Typeface getter and a family-name setter; the view extensions null-check headerFont and
 * titleFont before using them.
 */
package com.brilatix.core.services;

import android.graphics.Typeface;

/** The building's fonts; Java, so that callers may use {@code bodyFont} or {@code getBodyFont()}. */
public interface FontsProvider {
    Typeface getTitleFont();

    Typeface getHeaderFont();

    Typeface getBodyFont();

    Typeface getBodyRegularFont();

    Typeface getBodyBoldFont();

    Typeface getBodyLightFont();

    Typeface getBodyBlackFont();

    boolean isCustomFontsExist();

    void setTitleFontFamily(String family);

    void setHeaderFontFamily(String family);

    void setBodyFontFamily(String family);

    void setBodyLightFontFamily(String family);

    void setBodyRegularFontFamily(String family);

    void setBodyBoldFontFamily(String family);

    void setBodyBlackFontFamily(String family);
}
