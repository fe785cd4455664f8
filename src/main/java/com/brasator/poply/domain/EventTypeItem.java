/*
 * Serializable event type contract: id, name, two color strings, a display flag, and TemplateItem
 * lists of all templates and of those to display.
 */
package com.brasator.poply.domain;

import java.io.Serializable;
import java.util.List;

public interface EventTypeItem extends Serializable {
	boolean displayEventType();
	String startColor();
	String endColor();
	String eventTypeName();
	List<TemplateItem> templatesToDisplay();
	int eventTypeId();
	List<TemplateItem> templates();
}
