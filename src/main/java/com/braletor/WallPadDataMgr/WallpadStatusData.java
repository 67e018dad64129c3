package com.braletor.WallPadDataMgr;

import android.content.Context;

/**
 * The wallpad's status values, kept as WallPADDB rows. A value never written reads as its default.
 */
public class WallpadStatusData extends wallpaddbmgr {
	public WallpadStatusData(Context ctx)
	{
		super(ctx);
	}

	private String Get(String key, String def)
	{
		String value = GetValue(key);
		return value == null ? def : value;
	}

	private boolean Set(String key, String value)
	{
		return SetValue(key, value) == 0;
	}

	public void insertWallPADDB(String key, String value)
	{
		SetValue(key, value);
	}

	/** [0] living room, [1..4] rooms 1 to 4, [5] spare. */
	public String[] GetDevRoomName()
	{
		String names = GetValue("ROOM_NAME");
		return names == null ? null : names.split(",");
	}

	/** The six room names of "heating" or "light". */
	public String[] GetDevRoomName(String type)
	{
		String names = GetValue("ROOM_NAME_" + type);
		return names == null ? null : names.split(",");
	}

	public boolean GetEasyModeUxUse()
	{
		return Boolean.parseBoolean(Get("EASY_MODE_UX_USE", "false"));
	}

	/** "NOW" or "MONTH". */
	public String GetNowMonthSelect()
	{
		return Get("NOW_MONTH_SELECT", "NOW");
	}

	public void SetNowMonthSelect(String nowOrMonth)
	{
		Set("NOW_MONTH_SELECT", nowOrMonth);
	}

	/** The accumulated kWh the month's use is counted from. */
	public double Get_RealTimeMeter_ElecAcc()
	{
		return Double.parseDouble(Get("REALTIME_METER_ELEC_ACC", "0"));
	}

	/** kind 0 elec, 1 water, 2 gas, 3 hot water, 4 heating, 5 carbon. */
	public String GetRemoteMeteringTargetValue(int kind)
	{
		return Get("REMOTE_METERING_TARGET_" + kind, "0");
	}

	public void SetRemoteMeteringTargetValue(int kind, String value)
	{
		Set("REMOTE_METERING_TARGET_" + kind, value);
	}

	public boolean GetRemoteMetering_Alarm()
	{
		return Boolean.parseBoolean(Get("REMOTE_METERING_ALARM_USE_DEFAULT", "false"));
	}

	public boolean SetRemoteMetering_Alarm(boolean use)
	{
		return Set("REMOTE_METERING_ALARM_USE_DEFAULT", String.valueOf(use));
	}

	/** The alarm hour, 6 to 22. */
	public int GetRemoteMetering_AlarmTime()
	{
		return Integer.parseInt(Get("REMOTE_METERING_ALARM_TIME", "20"));
	}

	public boolean SetRemoteMetering_AlarmTime(int hour)
	{
		return Set("REMOTE_METERING_ALARM_TIME", String.valueOf(hour));
	}

	/** true: the month ends on its last day, false: on the meter-reading day. */
	public boolean GetRemoteMetering_BaseDateType()
	{
		return Boolean.parseBoolean(Get("REMOTE_METERING_BASE_DATE_LASTDAY_USE_DEFAULT", "false"));
	}

	public boolean SetRemoteMetering_BaseDateType(boolean lastDay)
	{
		return Set("REMOTE_METERING_BASE_DATE_LASTDAY_USE_DEFAULT", String.valueOf(lastDay));
	}

	/** "normal" or "alarm" of KNX device 0 to 5. */
	public String GetKNXAlarmStatus(int device)
	{
		return Get("KNX_ALARM_STATUS_" + device, "normal");
	}

	public String GetKNXAlarmCause(int device)
	{
		return Get("KNX_ALARM_CAUSE_" + device, "null");
	}

	public String GetSmartLightAlarm()
	{
		return Get("SMARTLIGHT_ALARM", "normal");
	}

	public boolean SetSmartLightAlarm(boolean alarm)
	{
		return Set("SMARTLIGHT_ALARM", alarm ? "alarm" : "normal");
	}

	public String GetSmartLightAlarmDevice()
	{
		return Get("SMARTLIGHT_ALARM_DEVICE", "null");
	}

	public boolean SetSmartLightAlarmDevice(String device)
	{
		return Set("SMARTLIGHT_ALARM_DEVICE", device);
	}
}
