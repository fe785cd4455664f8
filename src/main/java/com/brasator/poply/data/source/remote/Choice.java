/*
 * Name/value pair mapped to the name and value JSON keys, with fromItem copying any ChoiceItem
 * into this remote form.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ChoiceItem;

public class Choice extends PoplyApiModel implements ChoiceItem {
    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    public Choice() {

    }

    /**
     * Copies both fields from the item, so a null item throws on the first call.
     */
    public static Choice fromItem(ChoiceItem choiceItem) {
        Choice ret = new Choice();
        ret.name = choiceItem.name();
        ret.value = choiceItem.value();
        return ret;
    }
    @Override
    public String name() {
        return name;
    }

    @Override
    public String value() {
        return value;
    }
}
