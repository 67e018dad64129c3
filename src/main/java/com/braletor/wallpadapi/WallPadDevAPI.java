package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.wallpaddevservice.DevCtrCMD;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.function.IntUnaryOperator;

/**
 * Base of the device APIs. A command goes to the device service (DevctrCMD) as
 * (TitleStr, MainCMD, SubCMD, 5 ints or a byte array); the reply is "SUCCESS;field;..." or
 * "FAIL;code" with a negative code, or null when the service gave no answer.
 */
public class WallPadDevAPI {

    private static final String TAG = "WallPadDevAPI";

    protected DevCtrCMD DevctrCMD = null;
    /** Device name sent with each command; read at send time, so a subclass may change it. */
    protected String TitleStr = "";
    /** Set on each failed command. */
    public APIErrorCode ErrorCode = new APIErrorCode();
    public TransactionInfo TRInfo = new TransactionInfo();

    /** Returns 0 on a SUCCESS reply, the FAIL code, or -101 when there is no reply. */
    public int SendNReadCMD_int(String MainCMD, String SubCMD, int a1, int a2, int a3, int a4, int a5) {
        return ReplyCode(SendNReadCMD_str(MainCMD, SubCMD, a1, a2, a3, a4, a5));
    }

    public int SendNReadCMD_int(String MainCMD, String SubCMD, byte[] data) {
        return ReplyCode(Send(MainCMD, SubCMD, new int[]{0, 0, 0, 0, 0}, data));
    }

    /** Returns the raw reply, or null when there is none. */
    public String SendNReadCMD_str(String MainCMD, String SubCMD, int a1, int a2, int a3, int a4, int a5) {
        return Send(MainCMD, SubCMD, new int[]{a1, a2, a3, a4, a5}, null);
    }

    /** After this, a change of this device's data is broadcast as ActionName (byte extra "STATUS" = index). */
    public int regChangedBR(String ActionName) {
        if (DevctrCMD == null) return -101;
        DevctrCMD.RegChangedBR(TitleStr, ActionName);
        return 0;
    }

    public int unregChangedBR(String ActionName) {
        if (DevctrCMD == null) return -101;
        DevctrCMD.UnregChangedBR(TitleStr, ActionName);
        return 0;
    }

    private String Send(String MainCMD, String SubCMD, int[] args, byte[] data) {
        String ret = null;
        try {
            if (DevctrCMD != null) ret = DevctrCMD.SendNRead(TitleStr, MainCMD, SubCMD, args, data);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Send " + TitleStr + " " + SubCMD);
            e.printStackTrace();
        }
        int code = ReplyCode(ret);
        if (code < 0) ErrorCode.Set_Error_Code(code);
        TRInfo.Add(args[0], code >= 0);
        return ret;
    }

    /** 0 for a SUCCESS reply, else the FAIL code (-101 for no reply). */
    protected static int ReplyCode(String ret) {
        if (ret == null) return -101;
        String[] fields = ret.split(";");
        if (fields[0].equals("SUCCESS")) return 0;
        try {
            return Integer.parseInt(fields[1]);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Asks the service how many units this device has ("SUCCESS;count"); returns the count or a negative code. */
    protected int ReadDeviceCount() {
        String ret = SendNReadCMD_str("NOSINKCTRL", "GetDeviceCount", 0, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            return new Reply(ret).h();
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** Refreshes unit index, or all count units for index -1; an index out of range gives -300. */
    protected int RefreshUnits(byte index, int count, IntUnaryOperator refreshUnit) {
        int ret;
        if (index == -1) {
            for (int i = 0; i < count; i++)
                if ((ret = refreshUnit.applyAsInt(i)) < 0) return ret;
            return 0;
        }
        if (index < 0 || index >= count) {
            Log.w(TAG, "[Refresh] " + TitleStr + " index out of range (" + index + ")");
            ErrorCode.Set_Error_Code(-300);
            return -300;
        }
        return refreshUnit.applyAsInt(index);
    }

    /** For a reply whose fields did not parse: logs it, sets ErrorCode and returns -100. */
    protected int ParseError(Exception e) {
        Log.e(TAG, "[Exception] " + TitleStr + " reply parse");
        e.printStackTrace();
        ErrorCode.Set_Error_Code(-100);
        return -100;
    }

    /** Reads the fields of a SUCCESS reply in order; a missing or malformed field throws. */
    protected static class Reply {
        private final String[] f;
        private int i = 1;

        Reply(String ret) { f = ret.split(";"); }

        boolean b() { return Boolean.parseBoolean(f[i++]); }
        byte h() { return Byte.parseByte(f[i++]); }
        int n() { return Integer.parseInt(f[i++]); }
        double d() { return Double.parseDouble(f[i++]); }
    }

    /**
     * Success and failure counts of the commands sent through this API, kept per device index
     * (the first int argument of the command).
     */
    public static class TransactionInfo {
        private static final int RECENT_COUNT = 20;

        private static class Counts {
            int success, fail;
            LinkedList<Boolean> recent = new LinkedList<>();
        }

        private final HashMap<Integer, Counts> counts = new HashMap<>();

        public int totalSuccess, totalFail, RecentSuccess, RecentFail;

        synchronized void Add(int index, boolean ok) {
            Counts c = counts.get(index);
            if (c == null) counts.put(index, c = new Counts());
            if (ok) c.success++;
            else c.fail++;
            c.recent.add(ok);
            if (c.recent.size() > RECENT_COUNT) c.recent.removeFirst();
        }

        /** Loads the counts of that device index into the public fields. */
        public synchronized void GetTransactionList(int index) {
            Counts c = counts.get(index);
            if (c == null) c = new Counts();
            totalSuccess = c.success;
            totalFail = c.fail;
            RecentSuccess = 0;
            for (boolean ok : c.recent) if (ok) RecentSuccess++;
            RecentFail = c.recent.size() - RecentSuccess;
        }

        /** Percent of successful commands, of all (total) or of the last 20. */
        public double GetSuccessRate(boolean total) {
            int s = total ? totalSuccess : RecentSuccess;
            int n = s + (total ? totalFail : RecentFail);
            return n == 0 ? 0 : s * 100.0 / n;
        }
    }
}
