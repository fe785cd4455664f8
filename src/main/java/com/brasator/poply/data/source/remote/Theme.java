/*
 * Gson-mapped theme record holding a title, a display indicator, a sequence number, two colours,
 * three timestamps kept as raw strings, one schematic and a list of schematics. All of it is
 * read-only through ThemeItem getters. Values come back exactly as parsed, without conversion, so
 * the date fields stay text. Missing JSON keys leave nulls or zeros.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ThemeItem;
import com.brasator.poply.domain.ThemeSchematicItem;

import java.util.List;

public class Theme extends PoplyApiModel implements ThemeItem {

    /**
     * Boxed, so an absent theme_id stays null instead of becoming 0.
     */
    @SerializedName("theme_id")
    private Integer themeId;
    @SerializedName("title_tx")
    private String titleTx;
    @SerializedName("display_ind")
    private int displayInd;
    @SerializedName("sequence_nbr")
    private int sequenceNbr;
    @SerializedName("theme_color_first")
    private String themeColorFirst;
    @SerializedName("theme_color_second")
    private String themeColorSecond;
    @SerializedName("update_dttm")
    private String updateDttm;
    @SerializedName("delete_dttm")
    private String deleteDttm;
    @SerializedName("create_dttm")
    private String createDttm;
    /**
     * The single schematic and the list are mapped independently, and nothing here keeps them
     * consistent. getSchematic returns this one typed as ThemeSchematicItem.
     */
    @SerializedName("schematic")
    private ThemeSchematic schematic;
    @SerializedName("schematics")
    private List<ThemeSchematic> schematics;

    @Override
    public List<ThemeSchematic> getSchematics() {
        return schematics;
    }

    @Override
    public String getDeleteDttm() {
        return deleteDttm;
    }

    @Override
    public String getUpdateDttm() {
        return updateDttm;
    }

    @Override
    public String getCreateDttm() {
        return createDttm;
    }

    @Override
    public String getThemeColorSecond() {
        return themeColorSecond;
    }

    @Override
    public String getThemeColorFirst() {
        return themeColorFirst;
    }

    @Override
    public int getSequenceNbr() {
        return sequenceNbr;
    }

    /**
     * Returns the raw indicator value instead of turning it into a boolean.
     */
    @Override
    public int getDisplayInd() {
        return displayInd;
    }

    @Override
    public String getTitleTx() {
        return titleTx;
    }

    @Override
    public Integer getThemeId() {
        return themeId;
    }

    @Override
    public ThemeSchematicItem getSchematic() {
        return schematic;
    }
}
