/*
 * Serializable contract for a template with an id, event type id, preview images and link, and a
 * display flag; it does not extend Item.
 */
package com.brasator.poply.domain;

import java.io.Serializable;

public interface TemplateItem extends Serializable {
    int templateId();
    void templateId(int templateId);
    String previewImage();
    String previewImageTall();
    void previewImageTall(String previewImageTall);
    void previewImage(String previewImage);
    String fileName();
	/**
	 * previewLink and eventTypeId each have a getter and a setter of the same name.
	 */
	void previewLink(String previewLink);
	String previewLink();
	int eventTypeId();
	void eventTypeId(int event_type_id);
	/**
	 * Takes a double ratio and returns a String, unlike the fixed previewImage and
	 * previewImageTall accessors.
	 */
	String previewImageByRatio(double ratio);

    boolean displayTemplate();
}
