/*
 * ImageItem that adds small and medium image URL accessors.
 */
package com.brasator.poply.domain;

public interface ProfileImageItem extends ImageItem {
	String smallImageUrl();
	String mediumImageUrl();
}
