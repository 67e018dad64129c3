package com.braletor.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braletor.commons.API_Menu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The wallpad's database. WallPADDB holds the settings (written by the wallpad's settings app,
 * read by WallpadDeviceSet) and the status values (WallpadStatusData) as name/value rows;
 * RealTimeMeterDB the real-time meter history, MenuListDB the menu's screen ids.
 */
public class wallpaddbmgr {
	private static final String TAG = "wallpaddbmgr";
	private static final String DB_NAME = "wallpad.db";

	/** The rows of a fresh install. The setting values split on '(', ':', ')' and '_' as their readers expect. */
	private static final String[][] DEFAULT_ROWS = {
		{ "원격검침", "사용함:5_동멀티:미사용_EMS:사용함_요금정보:사용함" },
		{ "에너지관리서버", "프로토콜:iMAP_사용:사용함_서버:127.0.0.1:10000" },
		{ "매뉴얼", "버튼:사용함" },
		{ "분전반알람설정", "분전반(알람:사용함)설정값(EM최대전압(3.0)EM최소전압(5.0)EM온도(60)LED최대전압(2.0)LED최소전압(7.0)LED온도(80)DCAPU전체(425)DCAPU개별1(0)DCAPU개별2(0))" },
		{ "실시간검침", "사용함:5" },
		{ "분전반종류", "1" },
		{ "통합제어기종류", "0x6F" },
		{ "각방이름사용", "사용안함" },
		{ "쉬운모드지원", "사용안함" },
		{ "거실EM주방조명", "사용안함" },
		{ "제로에너지하우스", "사용안함" },
		{ "탄소감축률", "사용안함" },
		{ "SALES_SAMPLE_6", "0" },
		{ "SALES_SAMPLE_ROOM_NUMBER", "6" },
		{ "IP_ADDRESS", "127.0.0.1" },
		{ "DONG", "101" },
		{ "HO", "1001" },
		{ "RENT_HOUSE", "false" },
		{ "ROOM_NAME", "거실,안방,침실1,침실2,침실3,주방" },
		{ "ROOM_NAME_heating", "거실,안방,침실1,침실2,침실3,주방" },
		{ "ROOM_NAME_light", "거실,주방,안방,침실1,침실2,침실3" },
	};
	/** Accumulated-reading columns of the search kinds 6 (elec) to 10 (heating). */
	private static final String[] ACC_COLUMN = { "elec_acc", "water_acc", "gas_acc", "hotwater_acc", "calorie_acc" };

	SQLiteDatabase wdb;

	public static class AddressSet {
		public String IPAddress;
		public String Dong;
		public String Ho;
		public boolean UseOrNotRentHouse;
	}

	public wallpaddbmgr(Context ctx)
	{
		try {
			wdb = ctx.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			if (!CheckTableExist("WallPADDB")) {
				wdb.execSQL("create table if not exists WallPADDB (name text primary key, value text);");
				for (String[] row : DEFAULT_ROWS)
					wdb.execSQL("insert or ignore into WallPADDB (name, value) values (?, ?);", row);
			}
			wdb.execSQL("create table if not exists RealTimeMeterDB (regdate DATE, elec_now text, elec_acc text, water_now text, water_acc text, "
					+ "gas_now text, gas_acc text, hotwater_now text, hotwater_acc text, calorie_now text, calorie_acc text);");
			wdb.execSQL("create table if not exists MenuListDB (id integer);");
		} catch (Exception e) {
			Log.e(TAG, "[Exception] wallpaddbmgr(Context ctx)");
			e.printStackTrace();
		}
	}

	public boolean CheckTableExist(String tableName)
	{
		Cursor cursor = wdb.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ?;", new String[] { tableName });
		boolean bExist = cursor.moveToFirst() && cursor.getInt(0) > 0;
		cursor.close();
		return bExist;
	}

	public void closeDB()
	{
		if (wdb != null && wdb.isOpen())
			wdb.close();
	}

	/** The value of a WallPADDB row, or null when there is none. */
	String GetValue(String name)
	{
		try {
			Cursor cursor = wdb.rawQuery("select value from WallPADDB where name = ?;", new String[] { name });
			String value = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	int SetValue(String name, String value)
	{
		try {
			wdb.execSQL("insert or replace into WallPADDB (name, value) values (?, ?);", new Object[] { name, value });
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** A number row ("6", "0x6F"); 0 when absent or not a number. */
	int GetIntValue(String name)
	{
		try {
			return Integer.decode(GetValue(name));
		} catch (Exception e) {
			Log.e(TAG, "[GetIntValue] " + name + " : " + e);
			return 0;
		}
	}

	public AddressSet getAddressMGR()
	{
		AddressSet address = new AddressSet();
		address.IPAddress = GetValue("IP_ADDRESS");
		address.Dong = GetValue("DONG");
		address.Ho = GetValue("HO");
		address.UseOrNotRentHouse = Boolean.parseBoolean(GetValue("RENT_HOUSE"));
		return address;
	}

	public void DeleteMenuList()
	{
		wdb.execSQL("DELETE FROM MenuListDB;");
	}

	public void SetMenuList(ArrayList<ArrayList<Integer>> groups)
	{
		for (ArrayList<Integer> group : groups)
			for (Integer id : group)
				wdb.execSQL("insert into MenuListDB (id) values (?);", new Object[] { id });
	}

	/** Groups the stored ids by their group (id/1000*1000); null when no known id is stored. */
	public API_Menu.MenuListDataClass GetMenuList()
	{
		API_Menu.MenuListDataClass menuList = new API_Menu.MenuListDataClass();
		ArrayList<API_Menu.MenuListDataClass.ChildIDMapping> mapping = new ArrayList<API_Menu.MenuListDataClass.ChildIDMapping>();
		Cursor cursor = wdb.rawQuery("select id from MenuListDB order by rowid;", null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String group = API_Menu.GetGroupNameByID(id / 1000 * 1000);
			String name = API_Menu.GetMenuNameByID(id);
			if (group == null || name == null)
				continue;
			if (!menuList.arrayChild.containsKey(group)) {
				menuList.SetArrayGroup(group);
				menuList.SetArrayChild(group, new ArrayList<String>());
			}
			menuList.arrayChild.get(group).add(name);
			API_Menu.MenuListDataClass.ChildIDMapping child = new API_Menu.MenuListDataClass.ChildIDMapping();
			child.Id = id;
			child.Name = name;
			mapping.add(child);
		}
		cursor.close();
		if (mapping.isEmpty())
			return null;
		menuList.idMappingTable = mapping.toArray(new API_Menu.MenuListDataClass.ChildIDMapping[0]);
		return menuList;
	}

	/** Adds one row of readings, stamped with the local time of the insert. */
	public void InsertRealTimeMeterData(String elecNow, String elecAcc, String waterNow, String waterAcc, String gasNow, String gasAcc,
			String hotwaterNow, String hotwaterAcc, String calorieNow, String calorieAcc)
	{
		String regdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			wdb.execSQL("insert into RealTimeMeterDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[] { regdate,
					elecNow, elecAcc, waterNow, waterAcc, gasNow, gasAcc, hotwaterNow, hotwaterAcc, calorieNow, calorieAcc });
		} catch (Exception e) {
			Log.e(TAG, "[Exception] InsertRealTimeMeterData");
			e.printStackTrace();
		}
	}

	/** Returns -999 when the count cannot be read. */
	public int RowCountRealTimeMeterData()
	{
		try {
			Cursor cursor = wdb.rawQuery("select count(*) from RealTimeMeterDB;", null);
			int count = cursor.moveToFirst() ? cursor.getInt(0) : -999;
			cursor.close();
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return -999;
		}
	}

	/** Deletes the count oldest rows. */
	public void DeleteRealTimeMeterData(String count)
	{
		wdb.execSQL("DELETE FROM RealTimeMeterDB where rowid in (select rowid from RealTimeMeterDB order by regdate, rowid limit ?);", new Object[] { count });
	}

	/**
	 * The accumulated reading of kind (6 elec, 7 water, 8 gas, 9 hot water, 10 heating) first stored
	 * in that hour, or null when none was stored or the kind is not kept.
	 */
	public String SearchRealTimeMeterData(int kind, String yyyy, String MM, String dd, String HH)
	{
		if (kind < 6 || kind > 10)
			return null;
		try {
			Cursor cursor = wdb.rawQuery("select " + ACC_COLUMN[kind - 6] + " from RealTimeMeterDB where regdate like ? order by regdate, rowid limit 1;",
					new String[] { yyyy + "-" + MM + "-" + dd + " " + HH + ":%" });
			String value = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			return value;
		} catch (Exception e) {
			Log.e(TAG, "[Exception] SearchRealTimeMeterData");
			e.printStackTrace();
			return null;
		}
	}
}
