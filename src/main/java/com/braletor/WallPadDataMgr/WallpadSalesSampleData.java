package com.braletor.WallPadDataMgr;

import android.content.Context;

/**
 * The showroom sample settings. Record 6 is the mode: 1 runs the app on built-in sample data.
 */
public class WallpadSalesSampleData extends wallpaddbmgr {
	public WallpadSalesSampleData(Context ctx)
	{
		super(ctx);
	}

	/** 0 when the record is absent. */
	public int getSalesSampleData(int index)
	{
		return GetIntValue("SALES_SAMPLE_" + index);
	}

	public int GetSampleRoomNumber()
	{
		return GetIntValue("SALES_SAMPLE_ROOM_NUMBER");
	}
}
