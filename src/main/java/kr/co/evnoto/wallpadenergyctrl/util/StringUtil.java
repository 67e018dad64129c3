/*
 * Static helpers for lenient integer parsing, meter-to-kilometer text, splitting, byte sizes with
 * commas and unit suffixes, and local timestamp strings. GetDelayTimeBaseIP reads the stored
 * address through the wallpad database classes and turns its IPv4 address into a delay number,
 * returning -999 when dong or ho is "NONE" or the address does not split into four parts.
 */
package kr.co.evnoto.wallpadenergyctrl.util;

import android.content.Context;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class StringUtil {
	private final static String TAG = "StringUtil";
	private static final boolean DEBUG_STATIC = true;

	public static boolean isEmpty(String s) {
		return (s == null || s.length() == 0);
	}

	/**
	 * With debug_zero false, every parse failure, null included, returns -1, so an input of "-1"
	 * looks the same as a failure; with true, NumberFormatException reaches the caller.
	 */
	public static int getInt(String sequence, boolean debug_zero) {
		int number = -1;
		if (debug_zero)// true이면 Exception을 그대로 던진다.
		{
			number = Integer.parseInt(sequence);
		} else // 잘못된 파라메터가 들어와도 무시하고 -1을 리턴한다.
		{
			// sequence가 null혹은 숫자 외의 문자가 들어오면
			// NumberFormatException이
			// 발생한다.
			try {
				number = Integer.parseInt(sequence);// 단순히 문자를 Int로 변환
			} catch (Exception e) {
				/* ignored */
			}
		}

		return number;
	}

	/**
	 * Throws on null or non-numeric input. Rounds to two decimals, then parsing again drops
	 * trailing zeros: "1500" gives "1.50", then "1.5".
	 */
	public static String meter2kilometer(String meter) {
		double dMeter = Double.parseDouble(meter);

		dMeter /= 1000;

		// 소수점은 둘째 자리까지
		meter = String.format("%.2f", dMeter);

		// 숫자 형식으로 리턴
		return String.valueOf(Double.parseDouble(meter));
	}

	/**
	 * Each character of delim is a separator and empty tokens are skipped, so "a,,b" with ","
	 * gives {"a","b"}; null input returns null, not an empty array.
	 */
	public final static String[] split(String s, String delim) {
		if (s != null) {
			StringTokenizer st = new StringTokenizer(s, delim);
			ArrayList<String> arrTokens = new ArrayList<String>();
			while (st.hasMoreElements())
				arrTokens.add(st.nextToken());

			String[] sData = new String[arrTokens.size()];
			for (int i = 0; i < sData.length; i++) {
				sData[i] = (String) arrTokens.get(i);
			}

			return sData;
		}

		return null;
	}

	// *********************************************************************************
	// 파일or폴더 사이즈 표시 스트링 만들기
	public static final int FORMAT_BYTE = 1;
	public static final int FORMAT_KILO_BYTE = FORMAT_BYTE * 2;
	public static final int FORMAT_MEGA_BYTE = 3;

	/**
	 * Each unit step applies only if nFormat allows it and the value is at least 1024, and
	 * division truncates: 5,000,000 in MB mode gives 4882, then "4MB"; in KB mode it gives
	 * "4,882KB".
	 */
	public static String formatSize(int nFormat, long nLength) {
		String strFormat = null;

		if (nFormat >= FORMAT_KILO_BYTE && nLength >= 1024) {
			nLength /= 1024;
			strFormat = "KB";
		}

		if (nFormat >= FORMAT_MEGA_BYTE && nLength >= 1024) {
			nLength /= 1024;
			strFormat = "MB";
		}

		StringBuilder sb = new StringBuilder(Long.toString(nLength));
		// Commas go in from right to left so earlier insert positions stay valid: "1234567"
		// becomes "1234,567", then "1,234,567".
		int nFormatterLength = sb.length() - 3;
		while (nFormatterLength > 0) {
			sb.insert(nFormatterLength, ',');
			nFormatterLength -= 3;
		}

		if (strFormat != null) {
			sb.append(strFormat);
		}

		return sb.toString();
	}

	public static String formatSize(long nLength) {
		return formatSize(FORMAT_MEGA_BYTE, nLength);
	}

	public static String GetTimeString() {
		long unixSeconds = System.currentTimeMillis();
		Date date = new Date(unixSeconds);

		SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm:ss");

		String time = fmt1.format(date);
		time += " ";
		time += fmt2.format(date);

		return time;
	}

	// 전날의 마지막 sec를 Time String을 생성한다.
	public static String GetDayofLastSecondTimeString(Calendar cal) {
		if (cal == null)
			return "2000-01-01 00:00:00";

		// Moves the caller's Calendar back one day; "23:59:59" has no pattern letters, so it is
		// printed as written.
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd 23:59:59");

		return fmt1.format(cal.getTime());
	}

	// IP 주소를 기준으로 지연 시간 값을 계산한다.
	public static int GetDelayTimeBaseIP(Context context) {
		WallpadStatusData mWallPadData = new WallpadStatusData(context);
		wallpaddbmgr.AddressSet addressSet = mWallPadData.getAddressMGR();
		mWallPadData.closeDB();
		String strDong = addressSet.Dong;
		String strHo = addressSet.Ho;
		if (strDong.equalsIgnoreCase("NONE") || strHo.equalsIgnoreCase("NONE"))
			return -999;
		String IP = addressSet.IPAddress;
		String[] TempSplit = IP.split("\\.");
		int iRet = 0;

		if (TempSplit != null && TempSplit.length == 4) {
			iRet = Integer.parseInt(TempSplit[1]) * 60
					+ Integer.parseInt(TempSplit[2]) * 10
					+ Integer.parseInt(TempSplit[3]) * 1
					+ Integer.parseInt(TempSplit[1]) * 4;
			if (addressSet.UseOrNotRentHouse) // 임차세대일 경우
			{
				// If subtracting 200 leaves less than 1, the plain sum is used again, so 87 stays
				// 87 while 300 becomes 100.
				iRet -= 200;
				if(iRet < 1)
				{
					iRet = Integer.parseInt(TempSplit[1]) * 60
							+ Integer.parseInt(TempSplit[2]) * 10
							+ Integer.parseInt(TempSplit[3]) * 1
							+ Integer.parseInt(TempSplit[1]) * 4; 
				}
			}
			if (DEBUG_STATIC) {
				Log.e(TAG, "[GetDelayTimeBaseIP]"
						+ (" return value is " + iRet));
			}
			return iRet;
		} else {
			if (DEBUG_STATIC) {
				Log.e(TAG, "[GetDelayTimeBaseIP]"
						+ (" TempSplit is Error"));
			}
		}
		return -999;
	}

}
