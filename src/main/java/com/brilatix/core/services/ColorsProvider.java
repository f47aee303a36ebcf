package com.brilatix.core.services;

/** Java, so that callers may use {@code defaultTextColor} or {@code getDefaultTextColor()}. */
public interface ColorsProvider {
    int getDefaultTextColor();
}
