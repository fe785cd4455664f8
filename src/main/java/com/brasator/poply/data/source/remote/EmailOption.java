/*
 * Models one email option, either parsed from JSON with its choices or created as a section header
 * row. get makes a header whose name and section title are the same string. fromItem copies any
 * EmailOptionItem into a new instance, converting each choice through Choice.fromItem so that the
 * copy owns its own list. choices() returns a fresh list on each call, so adding to or removing
 * from it leaves the stored list unchanged, while value(String) does change the stored value.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ChoiceItem;
import com.brasator.poply.domain.EmailOptionItem;

import java.util.ArrayList;
import java.util.List;

public class EmailOption implements EmailOptionItem {

    private EmailOption() { }

    public static EmailOption get(String name) {
        EmailOption option = new EmailOption();
        option.isSectionHeader = true;
        option.name = name;
        option.sectionTitle = name;
        return option;
    }

    /**
     * item.choices() must not return null, or the loop throws NullPointerException; this class's
     * own choices() meets that by returning an empty list instead of null.
     */
    public static EmailOption fromItem(EmailOptionItem item) {
        EmailOption option = new EmailOption();
        option.optionTypeId = item.optionTypeId();
        option.name = item.name();
        option.sectionTitle = item.sectionTitle();
        option.sectionId = item.sectionId();
        option.value = item.value();
        option.type = item.type();
        option.choices = new ArrayList<>();
        for (ChoiceItem choice : item.choices()) {
            option.choices.add(Choice.fromItem(choice));
        }
        option.isSectionHeader = item.isSectionHeader();
        return option;
    }

    @SerializedName("option_type_id")
    private String optionTypeId;

    @SerializedName("name")
    private String name;

    @SerializedName("section_title")
    private String sectionTitle;

    @SerializedName("section_id")
    private String sectionId;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String type;

    @SerializedName("choices")
    private List<Choice> choices;

    /**
     * Defaults to false; get sets it to true for header rows, and fromItem copies it from the
     * source item.
     */
    private boolean isSectionHeader = false;

    @Override public String optionTypeId() {
        return optionTypeId;
    }

    @Override public String name() {
        return name;
    }

    @Override public String sectionTitle() {
        return sectionTitle;
    }

    @Override public String sectionId() {
        return sectionId;
    }

    @Override public String value() {
        return value;
    }

    @Override public String type() {
        return type;
    }

    @Override public List<ChoiceItem> choices() {
        // Replaces a null list, for example when the JSON had no choices key, with an empty one
        // that is kept for later calls.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        // The copy widens the stored List<Choice> to List<ChoiceItem>, which a direct return could
        // not do.
        return new ArrayList<>(choices);
    }

    @Override
    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    @Override public void value(String value) {
        this.value = value;
    }
}
