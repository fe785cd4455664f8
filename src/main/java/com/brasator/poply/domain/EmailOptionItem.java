/*
 * Item contract for option entries. isSectionHeader marks header rows that carry sectionTitle and
 * sectionId. Other entries carry a name, a type, ChoiceItem choices and a string value; that value
 * is the only field here with a setter.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

public interface EmailOptionItem extends Item {
    boolean isSectionHeader();
    String sectionTitle();
    String sectionId();
	String name();
	String type();
	List<ChoiceItem> choices();
	String value();
	void value(String value);
	String optionTypeId();
}
