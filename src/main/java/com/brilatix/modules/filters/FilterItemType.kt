/*
 * Tells which selection list, categories or content types, an option click updates.
 */
package com.brilatix.modules.filters

enum class FilterItemType {
    CATEGORY,
    CONTENT_TYPE
}
