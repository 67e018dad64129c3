package com.braletor.WallPadDataMgr;

import android.content.Context;
import android.util.Log;

/**
 * The wallpad's device settings: WallPADDB rows that the wallpad's settings app writes.
 */
public class WallpadDeviceSet extends wallpaddbmgr {
	private static final String TAG = "WallpadDeviceSet";

	public WallpadDeviceSet(Context ctx)
	{
		super(ctx);
	}

	/** {name, value}, or null when the setting is absent. */
	public String[] GetSettingData(String settingName)
	{
		String value = GetValue(settingName);
		return value == null ? null : new String[] { settingName, value };
	}

	private boolean GetUse(String settingName)
	{
		String value = GetValue(settingName);
		return value != null && value.startsWith("사용함");
	}

	/** [0] 1 when the real-time meter is used, [1] its meter count. */
	public int[] Get_RealTimeMetor_Info()
	{
		int[] info = { 0, 0 };
		try {
			String[] value = GetValue("실시간검침").split(":");
			info[0] = value[0].equals("사용함") ? 1 : 0;
			info[1] = Integer.parseInt(value[1]);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] Get_RealTimeMetor_Info()");
			e.printStackTrace();
		}
		return info;
	}

	public boolean Get_RemoteMeter_Use()
	{
		return GetUse("원격검침");
	}

	public int Get_DistributionPannelType_Info()
	{
		return GetIntValue("분전반종류");
	}

	public int Get_PowerControllerType_Info()
	{
		return GetIntValue("통합제어기종류");
	}

	public boolean GetEachRoomNameInfo()
	{
		return GetUse("각방이름사용");
	}

	public boolean Get_EasyModeUX_Support()
	{
		return GetUse("쉬운모드지원");
	}

	public boolean Get_LivingEm_KitchenLight_Use()
	{
		return GetUse("거실EM주방조명");
	}

	public boolean GetZeroEnergyHouseInfo()
	{
		return GetUse("제로에너지하우스");
	}

	/** The channel names ("-" = unused channel), or null for the screen's defaults. */
	public String[] Get_EnergyModule_Name()
	{
		String names = GetValue("에너지모듈이름");
		return names == null ? null : names.split(",");
	}

	public boolean Get_CO2ReductionSet()
	{
		return GetUse("탄소감축률");
	}
}
