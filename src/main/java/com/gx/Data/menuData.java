package com.gx.Data;

import java.util.List;

/**
 * One guide menu entry as Gson reads it from Files/<lang>.json. An entry with a menuList opens
 * that submenu, a leaf carries its articles in itemList.
 */
public class menuData {
	public String Id;
	public String ParentID;
	public String Title;
	public String Summary;
	public String ImagePath;
	public List<menuData> menuList;
	public List<itemData> itemList;
}
