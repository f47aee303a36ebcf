package com.brilatix.utils.tokenprovider;

/** The signed-in user's access token; Java, so that callers may use {@code token} or {@code getToken()}. */
public interface TokenProvider {
    String getToken();

    void setToken(String token);
}
