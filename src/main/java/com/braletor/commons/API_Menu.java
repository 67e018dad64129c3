package com.braletor.commons;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kr.co.evnoto.wallpadsupport.WpadActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The wallpad's menu: groups of screens (a group id is screen id / 1000 * 1000), each group one app.
 */
public class API_Menu {
	private static final String TAG = "API_Menu";

	/** Start the other app's launcher activity on the screen asked for. */
	public static final int MENU_START_OPTION_1 = 1;

	private static final int[] GROUP_ID = { 2000 };
	private static final String[] GROUP_NAME = { "에너지관리" };
	private static final String[] GROUP_APK = { "kr.co.evnoto.wallpadenergyctrl" };

	private static final int[] MENU_ID = { 2021, 2031, 2041, 2051, 2061, 2071, 2081 };
	private static final String[] MENU_NAME = { "원격검침", "각방 에너지", "요금 테이블", "에너지 사용량", "스마트 분전반", "스마트 조명", "스마트 콘센트" };

	public static class MenuListDataClass {
		public static class ChildIDMapping {
			public int Id;
			public String Name;
		}

		public ArrayList<String> arrayGroup = new ArrayList<String>();
		public HashMap<String, ArrayList<String>> arrayChild = new HashMap<String, ArrayList<String>>();
		public ChildIDMapping[] idMappingTable;

		public void SetArrayGroup(String group)
		{
			arrayGroup.add(group);
		}

		public void SetArrayChild(String group, ArrayList<String> children)
		{
			arrayChild.put(group, children);
		}
	}

	/** null for an unknown group. */
	public static String GetGroupNameByID(int groupId)
	{
		for (int i = 0; i < GROUP_ID.length; i++)
			if (GROUP_ID[i] == groupId)
				return GROUP_NAME[i];
		return null;
	}

	/** The menu name of a screen id, null for an unknown one. */
	public static String GetMenuNameByID(int screenId)
	{
		for (int i = 0; i < MENU_ID.length; i++)
			if (MENU_ID[i] == screenId)
				return MENU_NAME[i];
		return null;
	}

	/** The group of the app with this package, 0 for none. */
	public int GetMyGroupID(String packageName)
	{
		for (int i = 0; i < GROUP_APK.length; i++)
			if (GROUP_APK[i].equals(packageName))
				return GROUP_ID[i];
		return 0;
	}

	/** The package of the group's app, null for an unknown group. */
	public String GetAPK_Name_ByID(int groupId)
	{
		for (int i = 0; i < GROUP_ID.length; i++)
			if (GROUP_ID[i] == groupId)
				return GROUP_APK[i];
		return null;
	}

	/** Returns 0 once the activity is started, -1 otherwise. */
	public int startSubScreenActivity(Context ctx, int screenId, int option, String apkName)
	{
		Log.d(TAG, "[startSubScreenActivity] " + apkName + " screen " + screenId + " option " + option);
		if (apkName == null)
			return -1;
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(apkName);
			intent.putExtra(WpadActivity.Menu.EXTRA_START_SCREEN_ID, screenId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
			return 0;
		} catch (Exception e) {
			Log.e(TAG, "[Exception] startSubScreenActivity");
			e.printStackTrace();
			return -1;
		}
	}
}
