package com.brasator.poply.old_structure.util;

public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Server colours come with or without a leading "#", e.g. "FF8800" or "#FF8800". Both give
     * "#FF8800", the form Color.parseColor expects.
     */
    public static String getHexColor(String color) {
        if (color.startsWith("#")) {
            return color;
        }
        return "#" + color;
    }
}
