package kr.co.evnoto.wallpadenergyctrl.screen;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

// This file shows one section of the IcEnergyMgrScreen class. The section handles energy meter
// value display, sample data playback, device API loading and updates, broadcast registration,
// price text creation, and number formatting. Members used here that are declared elsewhere:
//   private void DebugLogOutput(String s)
//   private void ShowUsedDataGraph()
//   public void ViewRegistration(RelativeLayout layout, WpadImageView view, int i, int i1)
//   public void ViewRegistration(RelativeLayout layout, WpadTextView view, int i, int i1)
//   public class DrawGraph extends View
//   public class DrawScrew extends View
public class IcEnergyMgrScreen extends WpadScreen {
    WpadTextView CalorieUnit1;
    WpadTextView CalorieUnit2;
    WpadTextView Carbon_Price;
    WpadTextView Electric_Price;
    WpadTextView Gas_Price;
    WpadTextView Heating_Price;
    WpadTextView Hotwater_Price;
    private double[] SampleArrayCalorie;
    private double[] SampleArrayElec;
    private double[] SampleArrayGas;
    private double[] SampleArrayHotWater;
    private double[] SampleArrayWater;
    private int SampleCountCalorie;
    private int SampleCountElec;
    private int SampleCountGas;
    private int SampleCountHotWater;
    private int SampleCountWater;
    WpadTextView Water_Price;
    private RealTimeMeterAPI realTimeMeterAPI;
    String TAG = "IcEnergyMgrScreen";
    private int OPERATION_MODE;
    double RealTimeData_Double;
    double EnergyMax_Double;
    private DataClasses.RealTimeMeter data;
    private float mScrewDegree;
    DrawScrew[] drawScrew;
    private float mGraphDegree;
    DrawGraph[] drawgraph;
    private LayoutDevice_hems getPos;
    private Handler mSampleHandler;
    private boolean RealtimeMeterUse;
    WpadTextView RealTimeData;
    int mNumberOfEnergy;

    /**
     * Clamps the reading to the maximum first, so the needle and the graph never turn past a half
     * circle. With a zero reading the ratio becomes infinity, so both degrees reduce to their base
     * offsets.
     */
    public void ReDraw() {
        if (this.EnergyMax_Double <= this.RealTimeData_Double) {
            this.RealTimeData_Double = this.EnergyMax_Double;
        }

        // The screw angle is 180 times the fraction of the maximum, shifted by -270. For example,
        // with max 3000 and now 1500 this gives 90 - 270 = -180.
        this.mScrewDegree = (float) ((180.0d / (this.EnergyMax_Double / this.RealTimeData_Double)) - 270.0d);
        this.drawScrew[0].Rotate_ReDraw(this.mScrewDegree);
        // The graph uses the same fraction as the screw but is shifted by -180, so a half-full
        // reading gives -90 and a full reading gives 0.
        this.mGraphDegree = (float) ((180.0d / (this.EnergyMax_Double / this.RealTimeData_Double)) - 180.0d);
        this.drawgraph[0].Rotate_ReDraw(this.mGraphDegree);
        return;
    }

    /**
     * Also stores the value in RealTimeData_Double, which ReDraw later reads. This happens even
     * when the text view is null, so call this before ReDraw.
     */
    private void Draw_TextValueWrite(int TextId, double data) {
        String data2 = new String();
        this.RealTimeData_Double = data;
        if (this.RealTimeData != null) {
            switch (TextId) {
                // Electricity: the realtime meter shows whole watts, otherwise kWh with up to
                // three decimals.
                case 30401:

                    if (this.RealtimeMeterUse == true) {
                        data2 = Convter1_DoubleTOStr(data);
                        data2 = data2 + " W";
                    } else {
                        data2 = Convter2_DoubleTOStr(data);
                        data2 = data2 + " kWh";
                    }

                    this.RealTimeData.setText(data2);
                    return;
                // Cases 30402 to 30404 share the same format: ㎥/h for realtime readings and ㎥ for
                // accumulated ones.
                case 30402:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                case 30403:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                case 30404:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                // Calorie writes the number into RealTimeData and the units into the separate
                // CalorieUnit views, so those views must exist for this id.
                case 30405:

                    data2 = Convter2_DoubleTOStr(data);
                    if (data2 == null) {
                        return;
                    }

                    data2 = data2 + " ";

                    this.RealTimeData.setText(data2);

                    if (this.RealtimeMeterUse == false) {
                        this.CalorieUnit1.setText("㎥");
                    } else {
                        this.CalorieUnit1.setText("㎥/h");
                    }
                    this.CalorieUnit2.setText("MWh");
                    return;
                default:
                    Log.e(this.TAG, "[Draw_TextValueWrite] - TextId  Out of range !!! (" + TextId + ")");
                    return;
            }
        }
    }

    /**
     * Rounds to a whole number, so 1320.6 becomes "1321". Zero, negative values and NaN-free
     * negatives all return "0".
     */
    private String Convter1_DoubleTOStr(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            return String.format("%.0f", new Object[]{Double.valueOf(data)});
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter1_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter1_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
    }

    /**
     * Formats with three decimals and then strips trailing zeros and a bare point, so 90.98
     * becomes "90.980" and then "90.98", and 3090.0 becomes "3090". Values of zero or below return
     * "0".
     */
    private String Convter2_DoubleTOStr(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.3f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            // The scan stops at the first non-'0' byte, so only trailing zeros are removed. This
            // relies on the formatted string being single-byte, so that byte and char indices
            // match.
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        // The result of trim() is discarded, so this call has no effect on strData.
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Same trimming as Convter2_DoubleTOStr but with one decimal, so 2.25 formats to "2.3" or
     * "2.2" depending on rounding, and 3.0 becomes "3".
     */
    private String Convter2_DoubleTOStr_CutPoint1(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.1f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Two-decimal variant, so 1.50 becomes "1.5" and 2.00 becomes "2".
     */
    private String Convter2_DoubleTOStr_CutPoint2(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.2f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Demo playback runs only in OPERATION_MODE 1. It resets every sample index to 0 and kicks the
     * handler with message 0, which presumably steps through the arrays.
     */
    private void Sample_Start() {
        if (this.OPERATION_MODE == 1) {
            this.SampleArrayElec = new double[]{1320.23d, 2405.867d, 3090.0d, 1560.0d, 101.0d, 90.98d};
            this.SampleArrayWater = new double[]{0.101d, 1.121d, 0.5d, 0.8d, 1.22d, 1.53d};
            this.SampleArrayGas = new double[]{2.2d, 0.7d, 1.4d, 3.0d, 1.1d, 2.6d};
            this.SampleArrayHotWater = new double[]{0.101d, 1.121d, 0.5d, 0.8d, 1.22d, 1.53d};
            // The calorie sample has five entries while the others have six, so any index wrap
            // must use each array's own length.
            this.SampleArrayCalorie = new double[]{0.0d, 0.3d, 0.55d, 1.0d, 2.333d};
            this.SampleCountElec = 0;
            this.SampleCountWater = 0;
            this.SampleCountGas = 0;
            this.SampleCountHotWater = 0;
            this.SampleCountCalorie = 0;
            if (this.mSampleHandler != null) {
                this.mSampleHandler.sendEmptyMessage(0);
            }
            ShowUsedDataGraph();
        }
    }

    /**
     * Removes pending message 0 so playback stops. It must match the message id used in
     * Sample_Start.
     */
    private void Sample_End() {
        if (this.OPERATION_MODE == 1 && this.mSampleHandler != null) {
            this.mSampleHandler.removeMessages(0);
        }
    }

    /**
     * Works only in OPERATION_MODE 0 and returns -1 in any other mode. Return codes: -2 means no
     * wpapi, -100 means the getter threw, -4 means the controller was null, and 0 means loaded.
     */
    private int Device_ApiLoad(WallPadAPI wpapi) {
        int result = -1;

        if (this.OPERATION_MODE == 0) {
            result = -1;
            DebugLogOutput("[Device_ApiLoad] - Start");
            if (wpapi == null) {
                Log.e(this.TAG, "[Device_ApiLoad] - wpapi is null");
                result = -2;
            } else {
                DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");
                try {
                    this.realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
                } catch (Exception eE) {
                    Log.e(this.TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
                    eE.printStackTrace();
                    return -100;
                }
                if (this.realTimeMeterAPI == null) {
                    Log.e(this.TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
                    result = -4;
                } else {
                    DebugLogOutput("[Device_ApiLoad] - OK");
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 on success. -1 means the API is not loaded, -2 means Refresh failed, and -100
     * means Refresh threw. Codes -9 to -14 mean the data was missing or out of range; in those
     * cases this.data keeps its previous snapshot.
     */
    private int Device_Update(boolean ForceRefresh) {
        int ret = 0;
        if (this.realTimeMeterAPI == null) {
            Log.e(this.TAG, "[Device_Update] - remoteMeterApi unload !!!");
            ret = -1;
        } else {
            try {
                ret = this.realTimeMeterAPI.Refresh(ForceRefresh);
                if (ret < 0) {
                    Log.e(this.TAG, "[Device_Update] - realTimeMeterAPI.Refresh - ret (" + ret + ")" + this.realTimeMeterAPI.ErrorCode.ErrStr());
                    ret = -2;
                }
            } catch (Exception eE) {
                Log.e(this.TAG, "[Device_Update] - [Exception Error] remoteMeterApi.Refresh(" + ForceRefresh + ")");
                eE.printStackTrace();
                ret = -100;
            }
            if (ret >= 0) {
                if (this.realTimeMeterAPI.data == null) {
                    Log.e(this.TAG, "[Device_Update] - realTimeMeterAPI.data  is null !!!");
                    return -9;
                }
                // Each reading is rejected before being stored. The limits are below 1,000,000 for
                // electricity and below 1000 for the other four meters.
                if (this.realTimeMeterAPI.data.Elec.Now >= 1000000.0d) {
                    Log.e(this.TAG, "[Device_Update] - ElecNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Elec.Now + ")");
                    return -10;
                }
                if (this.realTimeMeterAPI.data.Water.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - WaterNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Water.Now + ")");
                    return -11;
                }
                if (this.realTimeMeterAPI.data.HotWater.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - HotWaterNow data  Out of range !!! (" + this.realTimeMeterAPI.data.HotWater.Now + ")");
                    return -12;
                }
                if (this.realTimeMeterAPI.data.Gas.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - GasNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Gas.Now + ")");
                    return -13;
                }
                if (this.realTimeMeterAPI.data.Calorie.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - CaloryNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Calorie.Now + ")");
                    return -14;
                }
                // The whole data object is stored only after every range check passes, so the
                // screen never shows a half-validated snapshot.
                this.data = this.realTimeMeterAPI.data;
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Registers or unregisters the meter's change broadcast with the API and the screen's action
     * filter, both using the same action string. If the API call throws, the filter is left
     * unchanged and -101 or -102 is returned.
     */
    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (this.realTimeMeterAPI == null) {
            Log.e(this.TAG, "[Device_BrRegistration] - remoteMeterApi unload !!!");
            return -1;
        } else if (OnOff) {
            try {
                this.realTimeMeterAPI.regChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.regChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
                e.printStackTrace();
                return -101;
            }
            // The filter is added only after the API registration succeeded, so a failed
            // registration leaves no dangling filter.
            super.addBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            return 0;
        } else {
            try {
                this.realTimeMeterAPI.unregChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.unregChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
                e.printStackTrace();
                return -102;
            }
            super.removeBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            return 0;
        }
    }

    /**
     * Scales the reading to a 260-pixel full-scale width, so now 50 against max 100 gives 130. The
     * result is capped at 332. An empty, unparsable or null value returns 0. A zero max gives an
     * infinite or NaN float whose int cast is then clamped.
     */
    private int CalcGraphWidth(String ValueNow, String ValueMax) {
        try {
            if (ValueNow.equals("")) {
                return 0;
            }
            int iValueWidth = (int) ((260.0f * Float.valueOf(ValueNow).floatValue()) / Float.valueOf(ValueMax).floatValue());

            if (iValueWidth > 332) return 332; //332 is max pixel

            return iValueWidth;
        } catch (Exception eE) {
            return 0;
        }
    }

    /**
     * Removes every existing price view before building a new set. Without this, repeated calls
     * would stack duplicate views in the layout.
     */
    void PriceTextRemoveAndMake() {
        DebugLogOutput("PriceTextRemoveAndMake();");

        if (this.Electric_Price != null) {
            getLayout().removeView(Electric_Price);
        }
        if (this.Heating_Price != null) {
            getLayout().removeView(Heating_Price);
        }
        if (this.Hotwater_Price != null) {
            getLayout().removeView(Hotwater_Price);
        }
        if (this.Gas_Price != null) {
            getLayout().removeView(Gas_Price);
        }
        if (this.Water_Price != null) {
            getLayout().removeView(Water_Price);
        }

        if (this.Carbon_Price != null) {
            getLayout().removeView(Carbon_Price);
        }

        // The number of energy types picks both which price views exist and which layout slots
        // they use. Any count other than 2, 3, 5 or 6 leaves all price fields pointing at views
        // that were already removed.
        if (this.mNumberOfEnergy == 2) {

            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30710).width, this.getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30710).x, this.getPos.Get(30710).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30712).width, this.getPos.Get(30712).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30712).x, this.getPos.Get(30712).y);

        } else if (this.mNumberOfEnergy == 3) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30710).width, this.getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30710).x, this.getPos.Get(30710).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30711).width, this.getPos.Get(30711).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30711).x, this.getPos.Get(30711).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30712).width, this.getPos.Get(30712).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30712).x, this.getPos.Get(30712).y);
        } else if (this.mNumberOfEnergy == 5) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30713).width, this.getPos.Get(30713).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30713).x, this.getPos.Get(30713).y);

            this.Heating_Price = new WpadTextView(getContext(), false, this.getPos.Get(30717).width, this.getPos.Get(30717).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Heating_Price, this.getPos.Get(30717).x, this.getPos.Get(30717).y);

            this.Hotwater_Price = new WpadTextView(getContext(), false, this.getPos.Get(30714).width, this.getPos.Get(30714).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Hotwater_Price, this.getPos.Get(30714).x, this.getPos.Get(30714).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30716).width, this.getPos.Get(30716).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30716).x, this.getPos.Get(30716).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30715).width, this.getPos.Get(30715).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30715).x, this.getPos.Get(30715).y);
        } else if (this.mNumberOfEnergy == 6) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30718).width, this.getPos.Get(30718).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30718).x, this.getPos.Get(30718).y);

            this.Heating_Price = new WpadTextView(getContext(), false, this.getPos.Get(30722).width, this.getPos.Get(30722).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Heating_Price, this.getPos.Get(30722).x, this.getPos.Get(30722).y);

            this.Hotwater_Price = new WpadTextView(getContext(), false, this.getPos.Get(30719).width, this.getPos.Get(30719).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Hotwater_Price, this.getPos.Get(30719).x, this.getPos.Get(30719).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30721).width, this.getPos.Get(30721).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30721).x, this.getPos.Get(30721).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30720).width, this.getPos.Get(30720).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30720).x, this.getPos.Get(30720).y);

            this.Carbon_Price = new WpadTextView(getContext(), false, this.getPos.Get(30723).width, this.getPos.Get(30723).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Carbon_Price, this.getPos.Get(30723).x, this.getPos.Get(30723).y);
        }
    }

    //원 단위 붙이기
    private String NumberToKoreanWon(String InsertValue) {
        // Null, empty and non-integer input, including decimals and values outside the int range,
        // all produce the no-price message.
        int IntInsertValue;

        if (InsertValue == null) {
            return "요금 정보 없음";
        }

        if (InsertValue.equals("")) {
            return "요금 정보 없음";
        }

        // Once the equals("") check has passed, this length check can no longer be true.
        if (InsertValue.length() == 0) {
            return "요금 정보 없음";
        }

        try {
            IntInsertValue = Integer.parseInt(InsertValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "요금 정보 없음";
        }
        // Adds grouping separators before the won suffix, so "12345" becomes "12,345원". The
        // separator follows the default locale.
        return "" + String.format("%,d", IntInsertValue) + "원";
    }
}
