/*
 * Item contract for an image held as a remote URL, base64 content or a local file Uri. Its
 * geometry is kept in two parallel sets, width, height, left and top, and a matching Local set.
 * source is a plain int, and the nested Source annotation groups the values it is compared with.
 */
package com.brasator.poply.domain;

import android.net.Uri;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ImageItem extends Item {
	String thumbnailImgUrl();
	
	String fileExtension();
	void fileExtension(String fileExtension);
	
	int source();
	void source(int source);
	
	String base64Content();
	void base64Content(String base64Content);
	
	String imageUrl();
	void imageUrl(String imageUrl);
	
	/**
	 * rotation, width and height return boxed Integer and may be null, but the width and height
	 * setters take int, so they cannot write null back.
	 */
	Integer rotation();
	void rotation(Integer rotation);
	
	Integer width();
	void width(int width);
	
	Integer height();
	void height(int height);

	int left();
	void left(int left);
	
	int top();
	void top(int top);
	
	int fileSize();
	void fileSize(int fileSize);
	
	/**
	 * widthLocal and heightLocal follow the same boxed-getter, primitive-setter split as width and
	 * height.
	 */
	Integer widthLocal();
	void widthLocal(int widthLocal);
	
	Integer heightLocal();
	void heightLocal(int heightLocal);

	int leftLocal();
	void leftLocal(int leftLocal);
	
	int topLocal();
	void topLocal(int topLocal);
	
	/**
	 * hasLocalImage is a read-only check, separate from the localFilePath Uri below.
	 */
	boolean hasLocalImage();
	
	Uri localFilePath();
	void localFilePath(Uri filePath);

	/**
	 * SOURCE retention keeps this annotation out of the class file. Its constants are implicitly
	 * public static final ints: UPLOAD 1, PIXABAY 2 and UNSPLASH 3.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface Source {
		int UPLOAD = 1;
		int PIXABAY = 2;
		int UNSPLASH = 3;
	}
}
