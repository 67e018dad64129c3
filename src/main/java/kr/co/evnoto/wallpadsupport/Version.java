/*
 * Maps the device model name reported by Build.MODEL to integer model and platform codes, keeping
 * each result in a static field so the lookup runs once per process. getGatewayUsage builds on
 * getModelType by checking the model code against a fixed set. The nested classes hold the integer
 * codes these methods return and compare, and LogOut and getString expose the library version
 * string.
 */
package kr.co.evnoto.wallpadsupport;

import android.os.Build;
import android.util.Log;

public class Version
{
	private static final String VERSION = "2020.08.26.01";

	// -100 : 아직 확인하지 않은 상태
	private static int mModelType = -100;
	private static int mPlatformType = -100;

	public static void LogOut()
	{
		Log.i("Version", "<><><><>  WallPadSupport Version = [" + VERSION + "] <><><><>");
	}

	/**
	 * The first call matches Build.MODEL and caches the code; later calls return the cached value,
	 * including OTHER for an unknown model, without reading Build.MODEL again.
	 */
	public static int getModelType()
	{
		if (mModelType != -100)
			return mModelType;

		String model = Build.MODEL;
		// Matching is exact and case-sensitive, so a name with any extra suffix or different case
		// falls through to OTHER; a new model needs a branch both here and in getPlatformType.
		if (model.equals("IHN-1020GL"))
			mModelType = MODEL_TYPE.IHN_1020GL;
		else if (model.equals("IHN-1020B-A"))
			mModelType = MODEL_TYPE.IHN_1020B_A;
		else if (model.equals("IHN-1020B-C"))
			mModelType = MODEL_TYPE.IHN_1020B_C;
		else if (model.equals("IHN-1020B-A2"))
			mModelType = MODEL_TYPE.IHN_1020B_A2;
		else if (model.equals("IHN-1030-D"))
			mModelType = MODEL_TYPE.IHN_1030_D;
		else if (model.equals("IHN-1030-A2"))
			mModelType = MODEL_TYPE.IHN_1030_A2;
		else if (model.equals("IHN-1020SA-A"))
			mModelType = MODEL_TYPE.IHN_1020SA_A;
		else if (model.equals("IHN-750"))
			mModelType = MODEL_TYPE.IHN_750;
		else if (model.equals("IHN-750S"))
			mModelType = MODEL_TYPE.IHN_750S;
		else if (model.equals("IHN-D101"))
			mModelType = MODEL_TYPE.IHN_D101;
		else if (model.equals("IHN-1010"))
			mModelType = MODEL_TYPE.IHN_1010;
		else if (model.equals("IHN-1010GL"))
			mModelType = MODEL_TYPE.IHN_1010GL;
		else if (model.equals("IHN-1040"))
			mModelType = MODEL_TYPE.IHN_1040;
		else if (model.equals("IHN-1050"))
			mModelType = MODEL_TYPE.IHN_1050;
		else if (model.equals("IHN-T1010"))
			mModelType = MODEL_TYPE.IHN_T1010;
		else if (model.equals("IHN-HS101"))
			mModelType = MODEL_TYPE.IHN_HS101;
		else if (model.equals("IHN-D101K"))
			mModelType = MODEL_TYPE.IHN_D101K;
		else if (model.equals("IHN-430"))
			mModelType = MODEL_TYPE.IHN_430;
		else if (model.equals("IHN-D101-I"))
			mModelType = MODEL_TYPE.IHN_D101_I;
		else if (model.equals("IHN-1010-I"))
			mModelType = MODEL_TYPE.IHN_1010_I;
		else if (model.equals("IHN-1010-I-ALT"))
			mModelType = MODEL_TYPE.IHN_1010_I_ALT;
		else if (model.equals("IHN-1010GL-I"))
			mModelType = MODEL_TYPE.IHN_1010GL_I;
		else if (model.equals("IHN-1040-I"))
			mModelType = MODEL_TYPE.IHN_1040_I;
		else if (model.equals("IHN-1050-I"))
			mModelType = MODEL_TYPE.IHN_1050_I;
		else if (model.equals("IHN-T1010-I"))
			mModelType = MODEL_TYPE.IHN_T1010_I;
		else if (model.equals("IHN-HS101-I"))
			mModelType = MODEL_TYPE.IHN_HS101_I;
		else if (model.equals("IHN-D101K-I"))
			mModelType = MODEL_TYPE.IHN_D101K_I;
		else if (model.equals("IHN-430-I"))
			mModelType = MODEL_TYPE.IHN_430_I;
		else if (model.equals("IHN-1020B-I"))
			mModelType = MODEL_TYPE.IHN_1020B_I;
		else if (model.equals("IHN-1030-I"))
			mModelType = MODEL_TYPE.IHN_1030_I;
		else if (model.equals("IHN-1050DW-I"))
			mModelType = MODEL_TYPE.IHN_1050DW_I;
		else if (model.equals("IHN-1303-I"))
			mModelType = MODEL_TYPE.IHN_1303_I;
		else if (model.equals("ILP-731T"))
			mModelType = MODEL_TYPE.ILP_731T;
		else if (model.equals("ILP-300"))
			mModelType = MODEL_TYPE.ILP_300;
		else if (model.equals("ILP-700"))
			mModelType = MODEL_TYPE.ILP_700;
		else
			mModelType = MODEL_TYPE.OTHER;

		return mModelType;
	}

	/**
	 * Cached like getModelType but kept separately, so the two lookups run on their own first
	 * calls and each reads Build.MODEL once.
	 */
	public static int getPlatformType()
	{
		if (mPlatformType != -100)
			return mPlatformType;

		String model = Build.MODEL;
		// Each model listed in getModelType appears here with the platform it runs on, and names
		// not listed map to PLATFORM_TYPE.OTHER.
		if (model.equals("IHN-1020GL"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("IHN-1020B-A"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("IHN-1020B-C"))
			mPlatformType = PLATFORM_TYPE.A20;
		else if (model.equals("IHN-1020B-A2"))
			mPlatformType = PLATFORM_TYPE.A20;
		else if (model.equals("IHN-1030-D"))
			mPlatformType = PLATFORM_TYPE.A20;
		else if (model.equals("IHN-1030-A2"))
			mPlatformType = PLATFORM_TYPE.A20;
		else if (model.equals("IHN-1020SA-A"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("IHN-750"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("IHN-750S"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("IHN-D101"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1010"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1010GL"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1040"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1050"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-T1010"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-HS101"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-D101K"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-430"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-D101-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1010-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1010-I-ALT"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1010GL-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1040-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1050-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-T1010-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-HS101-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-D101K-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-430-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1020B-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1030-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1050DW-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("IHN-1303-I"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("ILP-731T"))
			mPlatformType = PLATFORM_TYPE.TCC8935;
		else if (model.equals("ILP-300"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else if (model.equals("ILP-700"))
			mPlatformType = PLATFORM_TYPE.A40i;
		else
			mPlatformType = PLATFORM_TYPE.OTHER;

		return mPlatformType;
	}

	/**
	 * Goes through getModelType, so it shares that cache; true only for the seven model codes
	 * listed, and false for OTHER.
	 */
	public static boolean getGatewayUsage()
	{
		int modelType = getModelType();
		return modelType == MODEL_TYPE.IHN_1020GL || modelType == MODEL_TYPE.IHN_D101 || modelType == MODEL_TYPE.IHN_1010GL
				|| modelType == MODEL_TYPE.IHN_D101K || modelType == MODEL_TYPE.IHN_D101_I
				|| modelType == MODEL_TYPE.IHN_1010GL_I || modelType == MODEL_TYPE.IHN_D101K_I;
	}

	public static String getString()
	{
		return VERSION;
	}

	public static final class DISTRIBUTION_MODEL
	{
		public static final int KNX_DIST = 2;
		public static final int NON_USE = 0;
		public static final int OTHER = -1;
		public static final int SMART_DIST = 1;
	}

	public static final class GATEWAY_MODEL
	{
		public static final int IGW_200 = 200;
		public static final int IGW_300 = 300;
		public static final int NON_USE = 100;
		public static final int OTHER = -1;
	}

	/**
	 * Codes are compared with ==, so each value must stay unique; OTHER (-1) is what getModelType
	 * returns for an unmatched name.
	 */
	public static final class MODEL_TYPE
	{
		public static final int IHN_1010 = 31110;
		public static final int IHN_1010GL = 31120;
		public static final int IHN_1010GL_I = 31520;
		public static final int IHN_1010_I = 31510;
		public static final int IHN_1010_I_ALT = 31630;
		public static final int IHN_1020B_A = 11110;
		public static final int IHN_1020B_A2 = 21110;
		public static final int IHN_1020B_C = 21100;
		public static final int IHN_1020B_I = 31590;
		public static final int IHN_1020GL = 11100;
		public static final int IHN_1020SA_A = 11120;
		public static final int IHN_1030_A2 = 21130;
		public static final int IHN_1030_D = 21120;
		public static final int IHN_1030_I = 31600;
		public static final int IHN_1040 = 31130;
		public static final int IHN_1040_I = 31530;
		public static final int IHN_1050 = 31140;
		public static final int IHN_1050DW_I = 31610;
		public static final int IHN_1050_I = 31540;
		public static final int IHN_1303_I = 31620;
		public static final int IHN_430 = 31180;
		public static final int IHN_430_I = 31580;
		public static final int IHN_750 = 11130;
		public static final int IHN_750S = 11140;
		public static final int IHN_D101 = 31100;
		public static final int IHN_D101K = 31170;
		public static final int IHN_D101K_I = 31570;
		public static final int IHN_D101_I = 31500;
		public static final int IHN_HS101 = 31160;
		public static final int IHN_HS101_I = 31560;
		public static final int IHN_T1010 = 31150;
		public static final int IHN_T1010_I = 31550;
		public static final int ILP_300 = 32100;
		public static final int ILP_700 = 32110;
		public static final int ILP_731T = 12100;
		public static final int ISM_800T = 13100;
		public static final int ISM_870T = 13110;
		public static final int OTHER = -1;
	}

	public static final class DEVICE_TYPE
	{
		public static final int GUARD = 3000;
		public static final int LOBBY = 2000;
		public static final int OTHER = 9000;
		public static final int WALLPAD = 1000;
	}

	/**
	 * Unlike MODEL_TYPE, OTHER here is 90000 rather than -1, so callers must compare against this
	 * class's own OTHER.
	 */
	public static final class PLATFORM_TYPE
	{
		public static final int A20 = 20000;
		public static final int A40i = 30000;
		public static final int OTHER = 90000;
		public static final int TCC8935 = 10000;
	}
}
