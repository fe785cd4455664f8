/*
 * Read-only Serializable Item contract for a theme: title, boxed id, two colors, display and
 * sequence values, and date strings.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;
import com.brasator.poply.data.source.remote.ThemeSchematic;

import java.io.Serializable;
import java.util.List;

public interface ThemeItem extends Serializable, Item {

    String getTitleTx();
    Integer getThemeId();
    String getThemeColorFirst();
    String getThemeColorSecond();
    /**
     * getSchematics returns the remote ThemeSchematic list, while getSchematic returns one
     * ThemeSchematicItem.
     */
    List<ThemeSchematic> getSchematics();
    ThemeSchematicItem getSchematic();
    int getDisplayInd();
    int getSequenceNbr();
    String getCreateDttm();
    String getUpdateDttm();
    String getDeleteDttm();
}
