/*
 * Commands are dispatched by device title and sub-command to handlers that read and rewrite
 * comma-separated lists in one static Properties table. After each change, the broadcasts
 * registered for that title are sent, and the same happens every second for the real-time meter.
 */
package com.braletor.wallpaddevservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the wallpad's device service, which reaches the meters and the smart distribution
 * board over the panel's bus (none is here). It holds the household's devices in memory, loaded
 * from stubs/wallpad_devices.properties, answers each command of the device APIs
 * (com.braletor.wallpadapi) from that state in the reply layout they parse, applies control
 * commands to it, and after a change sends the broadcasts registered for that device (byte extra
 * "STATUS" = index). Replies: "SUCCESS;..." or "FAIL;code": -1 device not held, -2 unknown
 * command, -3 index out of range. One state per application, shared by all its connections.
 */
public class DevCtrCMD {

    private static final String TAG = "DevCtrCMD";
    private static final String DATA_FILE = "wallpad_devices.properties";
    private static final int LIVING = 15;

    private static final Properties st = new Properties();
    private static final Map<String, Set<String>> actions = new HashMap<>();
    private static Context app = null;
    private static boolean loaded = false;
    private static final int METER_REPORT_MS = 1000;
    /** The real-time meter reports its readings on the bus every few seconds; each report reaches the registered screens. */
    private static final Runnable meterReport = new Runnable() {
        public void run() {
            synchronized (DevCtrCMD.class) {
                Changed("REALTIMEMETER", 0);
            }
            new Handler(Looper.getMainLooper()).postDelayed(this, METER_REPORT_MS);
        }
    };

    public DevCtrCMD(Context context) {
        synchronized (DevCtrCMD.class) {
            Context a = context.getApplicationContext();
            if (a != app) {
                app = a;
                actions.clear();
                loaded = Load();
                new Handler(Looper.getMainLooper()).postDelayed(meterReport, METER_REPORT_MS);
            }
        }
    }

    /** Reads stubs/wallpad_devices.properties below the working directory, else from the class path. */
    private static boolean Load() {
        st.clear();
        File file = new File("stubs", DATA_FILE);
        try (InputStream in = file.exists() ? new FileInputStream(file) : DevCtrCMD.class.getResourceAsStream("/" + DATA_FILE)) {
            st.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "[Load] " + DATA_FILE + " not loaded");
            e.printStackTrace();
            return false;
        }
    }

    public boolean IsConnected() {
        return loaded;
    }

    public void RegChangedBR(String title, String action) {
        synchronized (DevCtrCMD.class) {
            Set<String> set = actions.get(title);
            if (set == null) actions.put(title, set = new HashSet<>());
            set.add(action);
        }
    }

    public void UnregChangedBR(String title, String action) {
        synchronized (DevCtrCMD.class) {
            Set<String> set = actions.get(title);
            if (set != null) set.remove(action);
        }
    }

    /** One command of device title; returns the reply, or null when the service is not connected. */
    public String SendNRead(String title, String mainCmd, String subCmd, int[] a, byte[] data) {
        synchronized (DevCtrCMD.class) {
            if (!loaded) return null;
            String ret;
            try {
                ret = Command(title, subCmd, a);
            } catch (IndexOutOfBoundsException e) {
                ret = "FAIL;-3";
            }
            Log.d(TAG, title + " " + mainCmd + " " + subCmd + Arrays.toString(a) + " -> " + ret);
            return ret;
        }
    }

    private String Command(String title, String cmd, int[] a) {
        switch (title) {
            case "REALTIMEMETER":
                if (cmd.equals("Refresh")) return "SUCCESS" + Rows("rtm.", "support", "now", "acc");
                break;
            case "SMARTDISTRIBUTION":
                return Sdb(cmd, a);
            case "SDBLIVINGLIGHT":
                if (cmd.equals("Refresh")) {
                    String p = "sdb.em." + LIVING + ".";
                    return "SUCCESS" + Fields(p, "install") + ";" + Count(p + "light.install") + Fields(p, "hallway", "indirect", "light.now", "light.acc")
                            + Rows(p + "light.", "install", "on");
                }
                if (cmd.equals("SetLightOnOff")) return Sdb(cmd, new int[]{LIVING, a[0], a[1]});
                break;
            case "ENERGYMETER":
                return EnergyMeter(cmd, a);
            case "ENERGYMODULE":
                if (cmd.equals("GetDeviceCount")) return "SUCCESS;" + Get("module.count");
                if (cmd.equals("Refresh")) {
                    String p = Unit("module.", a[0]);
                    return "SUCCESS" + Fields(p, "install") + ";" + Count(p + "now") + ";" + Get(p + "version").replace(',', ';')
                            + Fields(p, "uniterror") + Rows(p, "now", "acc", "accoverflow");
                }
                break;
            case "CUTOFFCONCENT":
                return CutOffConcent(cmd, a);
            case "IGW200D":
                if (cmd.equals("EnergyReset")) {
                    for (int i = 0; i < Integer.parseInt(Get("em.count")); i++) {
                        SetAt("em." + i + ".light.acc", -1, "0");
                        SetAt("em." + i + ".con.acc", -1, "0");
                    }
                    for (int i = 0; i < Integer.parseInt(Get("module.count")); i++) SetAt("module." + i + ".acc", -1, "0");
                    Changed("ENERGYMETER", -1);
                    Changed("ENERGYMODULE", -1);
                    return "SUCCESS";
                }
                break;
            default:
                return "FAIL;-1";
        }
        return "FAIL;-2";
    }

    /** Smart distribution board: a[0] device type (Refresh) or meter index, a[1] index, a[2] value. */
    private String Sdb(String cmd, int[] a) {
        String em = "sdb.em." + a[0] + ".";
        switch (cmd) {
            case "GetDeviceCount":
                return "SUCCESS;" + Get("sdb.em.count");
            case "Refresh":
                if (a[0] == 0x00) {
                    String p = a[1] == LIVING ? "sdb.em." + LIVING + "." : Unit("sdb.em.", a[1]);
                    return "SUCCESS" + Fields(p, "install") + ";" + Count(p + "light.install") + ";" + Count(p + "con.install")
                            + Fields(p, "light.now", "light.acc") + Rows(p + "light.", "install", "on")
                            + Rows(p + "con.", "install", "status", "mode", "now", "acc", "cutoff", "alwaysnow", "alwaysacc");
                }
                if (a[0] == 0x20) return "SUCCESS;" + Count("sdb.ipc.status") + Rows("sdb.ipc.", "status", "now", "acc");
                if (a[0] == 0x30) return "SUCCESS" + Fields("sdb.dcapu.", "install") + ";" + Count("sdb.dcapu.on") + Rows("sdb.dcapu.", "on", "overload", "voltfault");
                return "FAIL;-1";
            case "SetCircuitOnOff":
                SetAt("sdb.ipc.status", a[0], a[1] == 1 ? "1" : "0");
                Changed("SMARTDISTRIBUTION", 0x20);
                return "SUCCESS";
            case "SetLightOnOff":
                SetAt(em + "light.on", a[1], a[2] == 1 ? "true" : "false");
                break;
            case "SetConcentOnOff":
                SetAt(em + "con.status", a[1], a[2] == 1 ? "1" : "0");
                break;
            case "SetConcentMode":
                SetAt(em + "con.mode", a[1], String.valueOf(a[2]));
                break;
            case "SetConcentCutOff":
                SetAt(em + "con.cutoff", a[1], List(em + "con.now")[a[1]]);
                break;
            default:
                return "FAIL;-2";
        }
        Changed("SMARTDISTRIBUTION", a[0]);
        if (a[0] == LIVING) Changed("SDBLIVINGLIGHT", LIVING);
        return "SUCCESS";
    }

    /** Per-room energy meters: a[0] room (-1 all), a[1] light/outlet index (-1 all) or mode, a[2] on. */
    private String EnergyMeter(String cmd, int[] a) {
        if (cmd.equals("GetDeviceCount")) return "SUCCESS;" + Get("em.count");
        if (cmd.equals("Refresh")) {
            String p = Unit("em.", a[0]);
            return "SUCCESS" + Fields(p, "install", "comm", "uniterror") + ";" + Count(p + "light.on") + Rows(p + "light.", "on")
                    + Fields(p, "light.now", "light.acc", "light.accoverflow", "light.overload") + ";" + Count(p + "con.on") + Fields(p, "con.mode")
                    + Rows(p + "con.", "on", "cutoff", "cutoffstatus", "overload", "now", "acc", "accoverflow");
        }
        for (int room : Units("em.", a[0])) {
            String p = "em." + room + ".";
            if (cmd.equals("SetLightOnOff")) SetAt(p + "light.on", a[1], String.valueOf(a[2] == 1));
            else if (cmd.equals("SetConcentOnOff")) SetAt(p + "con.on", a[1], String.valueOf(a[2] == 1));
            else if (cmd.equals("SetConcentCutoffMode")) st.setProperty(p + "con.mode", String.valueOf(a[1] == 1));
            else return "FAIL;-2";
        }
        Changed("ENERGYMETER", a[0]);
        return "SUCCESS";
    }

    /** Cut-off outlets: a[0] outlet (-1 all), a[1] circuit, a[2] mode. */
    private String CutOffConcent(String cmd, int[] a) {
        if (cmd.equals("GetDeviceCount")) return "SUCCESS;" + Get("cutoff.count");
        if (cmd.equals("Refresh")) {
            String p = Unit("cutoff.", a[0]);
            return "SUCCESS" + Fields(p, "install") + ";" + Count(p + "mode") + ";" + Get(p + "version").replace(',', ';')
                    + Rows(p, "mode", "cutoffstatus", "cutoffvalstatus", "overload");
        }
        for (int dev : Units("cutoff.", a[0])) {
            String p = "cutoff." + dev + ".";
            if (cmd.equals("SetModeChange")) SetAt(p + "mode", a[1], String.valueOf(a[2] == 1));
            else if (cmd.equals("SetReleaseOverload")) SetAt(p + "overload", a[1], "false");
            else if (cmd.equals("SetRestore")) SetAt(p + "cutoffstatus", a[1], "false");
            else return "FAIL;-2";
        }
        Changed("CUTOFFCONCENT", a[0]);
        return "SUCCESS";
    }

    // region state helpers
    private static String Get(String key) {
        String v = st.getProperty(key);
        if (v == null) throw new IndexOutOfBoundsException(key);
        return v.trim();
    }

    private static String[] List(String key) {
        String v = Get(key);
        return v.isEmpty() ? new String[0] : v.split("\\s*,\\s*");
    }

    private static int Count(String key) {
        return List(key).length;
    }

    /** Sets entry index of a list, or every entry for index -1. */
    private static void SetAt(String key, int index, String value) {
        String[] list = List(key);
        if (index == -1) Arrays.fill(list, value);
        else list[index] = value;
        st.setProperty(key, String.join(",", list));
    }

    /** Key prefix of unit index of prefix ("em." -> "em.2."), checked against prefix + "count". */
    private static String Unit(String prefix, int index) {
        if (index < 0 || index >= Integer.parseInt(Get(prefix + "count"))) throw new IndexOutOfBoundsException(prefix + index);
        return prefix + index + ".";
    }

    /** Unit indexes a command applies to: all for -1, else the one (checked). */
    private static int[] Units(String prefix, int index) {
        if (index != -1) {
            Unit(prefix, index);
            return new int[]{index};
        }
        int[] all = new int[Integer.parseInt(Get(prefix + "count"))];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }

    /** ";v1;v2..." of prefix + each name. */
    private static String Fields(String prefix, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) sb.append(';').append(Get(prefix + name));
        return sb.toString();
    }

    /** The lists prefix + names interleaved, one row per entry: ";a0;b0;a1;b1...". */
    private static String Rows(String prefix, String... names) {
        String[][] lists = new String[names.length][];
        for (int i = 0; i < names.length; i++) lists[i] = List(prefix + names[i]);
        StringBuilder sb = new StringBuilder();
        for (int row = 0; row < lists[0].length; row++)
            for (String[] list : lists) sb.append(';').append(list[row]);
        return sb.toString();
    }
    // endregion

    /** Broadcasts each action registered for device title, with "STATUS" = index. */
    private static void Changed(String title, int index) {
        Set<String> set = actions.get(title);
        if (set == null) return;
        for (String action : set) {
            Intent intent = new Intent(action);
            intent.putExtra("STATUS", (byte) index);
            app.sendBroadcast(intent);
        }
    }
}
