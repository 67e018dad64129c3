/*
 * Keeps a list of users allowed to take remote calls in the RemoteCallUserDB table, each with a
 * phone key, a name and four permission flags stored as text. The constructor checks or rebuilds
 * the table schema, so it must run before any other method touches the table through the inherited
 * wdb. Every query names its columns through VALUE_NAME_HISTORY_USER, so that array's order fixes
 * the schema check, the defaults on insert, and which names UpdateRemoteCallUserInfo accepts.
 * Reads return a count or a list of RemoteCallUserClass, and ToDebugRemoteCallUserData formats
 * such a list for logging.
 */
package com.braletor.WallPadDataMgr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WallPadRemoteCallUserData extends wallpaddbmgr {
	private static final String TAG = "WPRemoteCallUserData";

	/**
	 * Expected column names after seqnum, in table order; index i here must match column i+1.
	 */
	private static String[] VALUE_NAME_HISTORY_USER = {
		"PHONE_KEY"
		, "NAME"
		, "MONITOR_AUTH"
		, "LOBBY_OPEN"
		, "DOOR_OPEN"
		, "HOME_VIEWER"
	};
	/**
	 * One table row; seq holds seqnum, and the four auth fields keep the stored text flags
	 * unchanged.
	 */
	public static class RemoteCallUserClass
	{
		public int seq = -1;
		public String Name = null;
		public String PhoneKey = null;
		
		public String MonitorAuth = null;
		public String LobbyOpenAuth = null;
		public String DoorOpenAuth = null;
		
		public String HomeViewerAuth = null;
		
		public String ToDebugString()
		{
			String DebugStr = "";
			
			DebugStr += "==========================\r\n";
			DebugStr += "seq             : " + seq + "\r\n";
			DebugStr += "==========================\r\n";
			DebugStr += "Name           : " + Name + "\r\n";
			DebugStr += "PhoneKey           : " + PhoneKey + "\r\n";
			DebugStr += "MonitorAuth           : " + MonitorAuth + "\r\n";
			DebugStr += "LobbyOpenAuth           : " + LobbyOpenAuth + "\r\n";
			DebugStr += "DoorOpenAuth           : " + DoorOpenAuth + "\r\n";
			DebugStr += "HomeViewerAuth           : " + HomeViewerAuth + "\r\n";
			DebugStr += "==========================\r\n\r\n";
			
			return DebugStr;
		}
	} 
	
	/**
	 * An existing table is kept only if it has exactly seqnum plus these six columns, in this
	 * order with exact-case names. Any other shape is dropped and recreated empty, so stored users
	 * are lost. For example, a table with seqnum and five matching columns gives nColumnCnt 6, not
	 * 7, and is rebuilt.
	 */
	public WallPadRemoteCallUserData(Context context) {
		super(context);
		
		boolean bCompare = false;
		
		try {
			if(CheckTableExist("RemoteCallUserDB"))
			{
				int nColumnCnt = 0;
				Log.i(TAG, "[WallPadRemoteCallUserData] Table is already exist!!!");
				Cursor cursor = wdb.rawQuery("select * from RemoteCallUserDB;", null);
				nColumnCnt = cursor.getColumnCount();
				Log.i(TAG, "[WallPadRemoteCallUserData] nColumnCnt ["+nColumnCnt+"]");
				
				for(int i=0; i<nColumnCnt; i++)
				{
					Log.d(TAG, "[WallPadRemoteCallUserData] cursor.getColumnName ("+i+") = " + cursor.getColumnName(i));
				}
				
				// Column 0 is seqnum; the rest must match the expected column names
				bCompare = true;
				// Starts at 1 to skip seqnum. A table with more columns than expected stops at the
				// end of the array and then fails the count check below.
				for(int i=1; i<nColumnCnt && i<=VALUE_NAME_HISTORY_USER.length; i++)
				{
					// Case-sensitive equals, so a column differing only in letter case also
					// triggers a rebuild.
					if(!cursor.getColumnName(i).equals(VALUE_NAME_HISTORY_USER[i-1]))
					{
						bCompare = false;
						break;
					}
				}

				cursor.close();

				Log.i(TAG, "[WallPadRemoteCallUserData] bCompare ["+bCompare+"]");
				
				if(nColumnCnt == VALUE_NAME_HISTORY_USER.length+1 && bCompare)
					return;
				
				// Drop before create, since the create statement has no IF NOT EXISTS and would
				// fail on the old table.
				wdb.execSQL("DROP TABLE RemoteCallUserDB;");
				Log.i(TAG, "[WallPadRemoteCallUserData] Create Table Again!!!");			
	        	wdb.execSQL("create table RemoteCallUserDB (seqnum INTEGER PRIMARY KEY AUTOINCREMENT, PHONE_KEY text, NAME text, MONITOR_AUTH text, LOBBY_OPEN text, DOOR_OPEN text, HOME_VIEWER text);");
				
				return;
			}

			Log.i(TAG, "[WallPadRemoteCallUserData] Create Table!!!");
        	wdb.execSQL("create table RemoteCallUserDB (seqnum INTEGER PRIMARY KEY AUTOINCREMENT, PHONE_KEY text, NAME text, MONITOR_AUTH text, LOBBY_OPEN text, DOOR_OPEN text, HOME_VIEWER text);");
        	
		} catch (Exception e) {
			Log.e(TAG, "[Exception] WallPadRemoteCallUserData(Context ctx)");
			e.printStackTrace();
		}
	}
    
	/**
	 * New users start with MONITOR_AUTH and LOBBY_OPEN set to "1" and DOOR_OPEN and HOME_VIEWER
	 * set to "0". The table as created here has no unique constraint on PHONE_KEY, so adding the
	 * same key twice gives two rows.
	 */
	public void AddRemoteCallUserInfo(String phoneKey, String Name){
    	ContentValues row = new ContentValues();
    	row.put(VALUE_NAME_HISTORY_USER[0], phoneKey);
    	row.put(VALUE_NAME_HISTORY_USER[1], Name);
    	row.put(VALUE_NAME_HISTORY_USER[2], "1");
    	row.put(VALUE_NAME_HISTORY_USER[3], "1");		
    	row.put(VALUE_NAME_HISTORY_USER[4], "0");
    	row.put(VALUE_NAME_HISTORY_USER[5], "0");
    	wdb.insert("RemoteCallUserDB", null, row);
    }
    
    /**
     * Updates one column for every row with this phone key. Only the value and key are bound; the
     * column name goes into the SQL text, so it must first pass isRemoteCallUserColumn.
     */
    public void UpdateRemoteCallUserInfo(String phoneKey, String column_value_name, String value)
    {
    	String query = "";
    	
    	if(!isRemoteCallUserColumn(column_value_name))
    	{
			Log.w(TAG, "[UpdateRemoteCallUserInfo] unknown column [" + column_value_name + "]");
    		return;
    	}
    	
    	query =  "UPDATE RemoteCallUserDB set " + column_value_name + " = ? where PHONE_KEY = ?;";
    	wdb.execSQL(query, new Object[] { value, phoneKey });
    }
	 
	 
    /**
     * Matches ignoring case, which SQLite column names also do; null or any name outside the list
     * is rejected.
     */
    private static boolean isRemoteCallUserColumn(String columnName)
    {
    	if(columnName == null) return false;
    	for(String name : VALUE_NAME_HISTORY_USER)
    	{
    		if(name.equalsIgnoreCase(columnName)) return true;
    	}
    	return false;
    }
	 
    /**
     * Removes every row whose NAME equals the argument, not just the first one.
     */
    public void DeleteRemoteCallUserName(String Name){	
    	wdb.execSQL("DELETE FROM RemoteCallUserDB where name = ?;", new Object[] { Name });
    }
    
    public void DeleteRemoteCallUserPhoneKey(String phoneKey){	
    	String sqlQuery; 
    	
    	sqlQuery = "DELETE FROM RemoteCallUserDB where PHONE_KEY = ?;";
    	
    	wdb.execSQL(sqlQuery, new Object[] { phoneKey });
    }    
    
	public void DeleteAllRemoteCallUserInfo()
    {
    	wdb.execSQL("DELETE FROM RemoteCallUserDB;");	
    }   
	
    /**
     * Returns the number of rows with this phone key, -10 when the key is null, or -999 when the
     * query or parse fails. count(*) yields one row, so the loop reads it once.
     */
    public int isExistRemoteCallUser(String phoneKey)
    {
    	String sqlQuery = "";
    	sqlQuery = "select count(*) from RemoteCallUserDB where PHONE_KEY = ?;";
    	
    	if(phoneKey == null)
    	{
			Log.w(TAG, "[isExistRemoteCallUser] Param - PhoneKey  is null !!!");
    		return -10;
    	}
    		
    	try 
    	{
    		String TempStr = null;
    		Cursor cursor = wdb.rawQuery(sqlQuery, new String[] { phoneKey });
        	
        	if(cursor != null)
        	{
	        	while (cursor.moveToNext()) {
	        		TempStr = cursor.getString(0).trim();   
	    		}
	        	
	        	cursor.close();
	        	
	        	return Integer.parseInt(TempStr);
        	}    			
		}
    	catch (Exception ex) 
    	{
    		Log.e(TAG, "[Exception] isExistRemoteCallUser(String PhoneKey)");
    		ex.printStackTrace();
		}
    	
    	return -999;
    }    
    
    /**
     * Returns rows in insertion order of seqnum, an empty list for an empty table, or null if
     * reading any row throws.
     */
    public List<RemoteCallUserClass> GetRemoteCallUserData()	
    {
    	List<RemoteCallUserClass> DataList = new ArrayList<RemoteCallUserClass>(); 
    	Cursor cursor = null;
    	String query = "";
    	// The select lists PHONE_KEY before NAME, so the cursor indexes below follow this order,
    	// not the field order of RemoteCallUserClass.
    	query = "select seqnum, " 
    			+ VALUE_NAME_HISTORY_USER[0] + ", " 
    			+ VALUE_NAME_HISTORY_USER[1] + ", " 
    			+ VALUE_NAME_HISTORY_USER[2] + ", " 
    			+ VALUE_NAME_HISTORY_USER[3] + ", " 
    			+ VALUE_NAME_HISTORY_USER[4] + ", " 
    			+ VALUE_NAME_HISTORY_USER[5]
    			+ " from RemoteCallUserDB order by seqnum asc;";
    	cursor = wdb.rawQuery(query, null);
    	
    	try {
    		RemoteCallUserClass TempData ;
        	
        	while (cursor.moveToNext()) 
        	{
        		
        		TempData = new RemoteCallUserClass();
            	
        		TempData.seq = cursor.getInt(0);
            	TempData.PhoneKey = cursor.getString(1);
        		TempData.Name = cursor.getString(2);
        		TempData.MonitorAuth = cursor.getString(3);
        		TempData.LobbyOpenAuth = cursor.getString(4);
        		TempData.DoorOpenAuth = cursor.getString(5);
        		TempData.HomeViewerAuth = cursor.getString(6);
        		
        		DataList.add(TempData);
    				
    		}
        	
        	cursor.close();
		} catch (Exception e) {
			cursor.close();
			DataList.clear();
			Log.e(TAG, "[Exception] GetRemoteCallUserData()");
			e.printStackTrace();
			return null;
		}
    	
    	return DataList;
    }
    
    /**
     * Returns the total row count, or -999 when no row comes back or the count cannot be parsed.
     */
    public int GetRemoteCallUserCnt()
    {
    	Cursor cursor = null;
    	String query = "";
    	
    	query = "select count(*) from RemoteCallUserDB;";
    	
    	cursor = wdb.rawQuery(query, null);
    	
    	try {
    		int nCnt = -999;
        	String TempStr = null;
        	
        	while (cursor.moveToNext()) 
        	{
        		TempStr = cursor.getString(0).trim(); 
        		nCnt = Integer.parseInt(TempStr);
        		Log.d(TAG, "[GetRemoteCallUserCnt] remoteUserCnt ["+nCnt+"]");
        		// Returning from inside the loop skips the cursor.close() call below, so the cursor
        		// is closed here first.
        		cursor.close();
        		return nCnt;
    		}
        	
         	cursor.close();
		}
    	catch (Exception e) {
			Log.e(TAG, "[Exception] GetRemoteCallUserCnt()");
			cursor.close();
		}
    	
    	return -999;
    }  
	/**
	 * The list must not be null; null entries are skipped, and an empty list gives a short block
	 * marked Empty.
	 */
	public String ToDebugRemoteCallUserData(List<RemoteCallUserClass> DebugList)
	{
		String DebugStr = "";
		
		DebugStr += "-----------------------------\r\n";
		DebugStr += "RemoteCallUserClass\r\n";
		DebugStr += "-----------------------------\r\n";
		
		if(DebugList.isEmpty())
		{
			DebugStr += "Empty ...\r\n";
			DebugStr += "-----------------------------\r\n";	
			return DebugStr;
		}
		
		RemoteCallUserClass TempData;
		for(int i=0; i< DebugList.size(); i++)
		{
			TempData = DebugList.get(i);
			if(TempData != null)
			{
				DebugStr += TempData.ToDebugString();
			}
		}
		
		DebugStr += "-----------------------------\r\n";		
		
		return DebugStr;
	}
}
