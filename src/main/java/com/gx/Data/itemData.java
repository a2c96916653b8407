package com.gx.Data;

/**
 * One article page of a menu entry. videoUrl is empty when the image plays nothing.
 */
public class itemData {
	public String ImagePath;
	public String videoUrl;
	public String Content;
}
