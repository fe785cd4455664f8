/*
 * Read-only contract for a schematic's template number and three image URLs, outside Item.
 */
package com.brasator.poply.domain;

public interface ThemeSchematicItem {

    int getTemplateNbr();
    String getUrl();
    String getCircleUrl();
    String getIconSelectedUrl();
}
