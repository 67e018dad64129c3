/*
 * Logs car movement events in CarEventDB, where each insert gets a local-time regdate from the
 * column default plus move type, car number, location and message text. GetCarEventInfo reads all
 * rows newest first as raw string arrays, and getCarEventData turns those into
 * DataClasses.CarEventData objects. It parses the regdate into six numbers and maps the move text
 * to a numeric event type. Other methods delete all rows, rows at one timestamp, or a batch chosen
 * by a limit.
 */
package com.braletor.WallPadDataMgr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.braletor.commons.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class WallpadCarEventInfo extends wallpaddbmgr {
	private static final String TAG = "WallpadCarEventInfo";
	
	public WallpadCarEventInfo(Context ctx)
	{
		super(ctx);

		if(!CheckTableExist("CarEventDB"))
		{
	    	try {
	        	wdb.execSQL("create table CarEventDB (" 
	        			+ "regdate DATE DEFAULT (datetime('now','localtime')), "
	    				+ "move_info text, "
	    				+ "car_num text, "
	    				+ "loc_info text, "
	    				+ "message text);");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void DeleteAllCarEventInfo()
	{
		wdb.execSQL("DELETE FROM CarEventDB;");
	}
	public void DeleteCarEventInfo(String time)
	{
		wdb.execSQL("DELETE FROM CarEventDB where regdate = ?;", new Object[] { time });
	}
	/**
	 * Deletes rows whose regdate appears among the first limit rows of the subquery. Any other row
	 * sharing one of those timestamps is deleted too.
	 */
	public void DeleteCarEventData(String limit)
	{
		String sqlQuery = "";
		sqlQuery = "DELETE FROM CarEventDB where regdate in (select regdate from CarEventDB limit ?);";
        wdb.execSQL(sqlQuery, new Object[] { limit });
	}
	
	
	/**
	 * Always inserts a new row; regdate is left out so the column default stamps the local time.
	 */
	public void UpdateParkInfo(String MoveInfo, String CarNum, String Location, String message)
	{
    	ContentValues row = new ContentValues();
    	row.put("move_info", MoveInfo);
    	row.put("car_num", CarNum);		
    	row.put("loc_info", Location);
    	row.put("message", message);		

    	wdb.insert("CarEventDB", null, row);
	}
	
	/**
	 * Returns -999 if the count cannot be parsed. The cursor is closed before the early return.
	 */
	public int RowCountCarEventInfo()
	{
		Cursor cursor = wdb.rawQuery("select count(*) from CarEventDB;", null);
		
		while (cursor.moveToNext()) 
		{
			String TempStr = cursor.getString(0).trim();
			cursor.close();
			try {
				return Integer.parseInt(TempStr);
			} catch (Exception e) {
				return -999;
			}
		}		

		cursor.close();
		
		return -999;
	}
	
	public List<String[]> GetCarEventInfo ()
	{
		// select * returns columns in creation order: regdate, move_info, car_num, loc_info,
		// message.
		Cursor cursor = wdb.rawQuery("select * from CarEventDB order by regdate desc;", null);
		List<String[]> RetList = new ArrayList<String[]>(); 

        while (cursor.moveToNext()) 
        {    		
			String[] DataString = {cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)};

			RetList.add(DataString);
        }

		cursor.close();

		return RetList;
	}
	
    /**
     * An empty table yields null rather than an empty array. So does any regdate that does not
     * split into exactly six parts, and that discards every row already converted.
     */
    public DataClasses.CarEventData[] getCarEventData()
    {
		List<String[]> RetList = GetCarEventInfo();
		if(RetList == null)
		{
			Log.d(TAG, "if(RetList == null)");
			return null;
		}
		if(RetList.size() == 0)
		{
			Log.d(TAG, "if(RetList.size() == 0)");
			return null;
		}
		
		DataClasses.CarEventData[] EventData_Info = new DataClasses.CarEventData[RetList.size()];

        try
        {
        	int i;
        	for(i=0; i< RetList.size(); i++)
        	{
        		
				EventData_Info[i] = new DataClasses.CarEventData();
				
				// '-', ' ' and ':' all become '_' so one split yields year, month, day, hour,
				// minute and second.
				String[] SplitedInfo = RetList.get(i)[0].replace('-', '_').replace(' ', '_').replace(':', '_').split("_");
				if(SplitedInfo.length != 6)
				{
					Log.d(TAG, "if(SplitedInfo.length != 6)");
					return null;
				}
				
				// The second field is lowered by one before being passed, so a stored month of 1
				// arrives as 0.
				EventData_Info[i].time.set(
					Integer.parseInt(SplitedInfo[0]),
					Integer.parseInt(SplitedInfo[1]) -1,
					Integer.parseInt(SplitedInfo[2]),
					Integer.parseInt(SplitedInfo[3]),
					Integer.parseInt(SplitedInfo[4]),
					Integer.parseInt(SplitedInfo[5])
				);
				
				
				// Case-insensitive: in maps to 1, out to 2, park to 3. Any other text leaves
				// EventType as the new object set it.
				if(RetList.get(i)[1].equalsIgnoreCase("in"))
				{
					EventData_Info[i].EventType = 1;
				}
				else if(RetList.get(i)[1].equalsIgnoreCase("out"))
				{
					EventData_Info[i].EventType = 2;
				}
				else if(RetList.get(i)[1].equalsIgnoreCase("park"))
				{
					EventData_Info[i].EventType = 3;
				}

				EventData_Info[i].CarNum = RetList.get(i)[2];
				
				EventData_Info[i].location = RetList.get(i)[3];
				EventData_Info[i].message = RetList.get(i)[4];
			}
        	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return EventData_Info;
    }
}
