package com.brasator.poply.old_structure.enums;

/**
 * Login methods, each carrying the lowercase identifier string that getType returns.
 */
public enum LoginType {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple");

    String type;

    LoginType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
