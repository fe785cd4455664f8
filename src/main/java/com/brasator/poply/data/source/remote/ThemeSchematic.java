/*
 * Gson-mapped image URLs for a theme schematic (main image, circle icon and selected circle icon)
 * plus a template number, read through ThemeSchematicItem.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ThemeSchematicItem;

public class ThemeSchematic implements ThemeSchematicItem {
    @SerializedName("url")
    private String url;
    @SerializedName("circle_url")
    private String circleUrl;
    /**
     * Stored as iconSelectedUrl but filled from the circle_selected_url key.
     */
    @SerializedName("circle_selected_url")
    private String iconSelectedUrl;
    @SerializedName("template_nbr")
    private int templateNbr;

    @Override
    public int getTemplateNbr() {
        return templateNbr;
    }

    @Override
    public String getIconSelectedUrl() {
        return iconSelectedUrl;
    }

    @Override
    public String getCircleUrl() {
        return circleUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
