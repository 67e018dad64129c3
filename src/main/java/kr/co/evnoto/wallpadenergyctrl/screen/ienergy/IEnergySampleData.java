/*
 * Builds sample energy data as one semicolon-separated text stored in an Intent extra, reads that
 * text back into the API data objects, and fills in present-power values from fixed sample
 * numbers. Encoding writes the text and Decoding reads it; both work by position, so a Decoding
 * call must pass a non-null argument for exactly the sections that the Encoding call wrote. The
 * order is always the data name, then the module section, the meter section and the cut-off
 * section (each only if it was given), then the voltage. NowPwCalc works directly on the objects
 * and adds up everything it assigns.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.ienergy;

import android.content.Intent;
import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.CutOffConcentAPI;
import com.braletor.wallpadapi.EnergyMeterAPI;
import com.braletor.wallpadapi.EnergyModuleAPI;

/**
 * 에너지 관련한 Data 를 확인할 때 이 Class 를 사용하여 샘플데이터를 만든다
 */
public final class IEnergySampleData {
    /**
     * Used both as the key of the Intent extra and as the first token of the text, which Decoding
     * checks before reading anything else.
     */
    private static final String DATA_NAME = "SAMPLE_DATA";
    private static final String TAG = "SampleData";

    /**
     * <pre>
     * Test 데이터를 만드는 함수이다
     * 
     * 
     * Data 의 구조
     *  data_name(String) + 
     *  EnergyModuleData + 
     *  EnergyMeterData + 
     *  CutOffConcentData + 
     *  Voltage(double)
     * 
     * 
     * intent      : DataSet 을 저장할 Intent 변수
     * emData      : 한전계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * enemData    : 개별계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * cutoffData  : 일괄소등스위치 관련 데이터셋, null 일경우 저장하지 않는다
     * voltage     : 전압
     * 
     * return
     *  0       : 성공
     *  그외    : 넘겨진 데이터 문제 
     * 
     * 
     * </pre>
     */
	@SuppressWarnings("unused")
    public static int Encoding(Intent intent, EnergyModuleAPI.Data emData, EnergyMeterAPI.Data enemData, CutOffConcentAPI.Data cutoffData, double voltage) {
	    try {
    		int i, idx;
    		String enSend;

    		// The name token always comes first, so Decoding can check its token[0].
    		enSend = DATA_NAME+";";

    		if( emData != null ) {
    			//1.한전계량기 데이터
    			enSend = enSend + Integer.valueOf(emData.DeviceCnt) +";";
    			// Each device writes its loop index before its fields, and Decoding stores the
    			// device at that index. For example, one device with Install false gives
    			// "SAMPLE_DATA;1;0;false;" before the later sections.
    			for (i = 0; i < emData.DeviceCnt; i++) {
    				enSend = enSend + String.valueOf(i) + ";";
    				enSend = enSend + String.valueOf(emData.Device[i].info.Install) + ";";

    				// A device that is not installed writes only its index and the false flag.
    				// Decoding reads no further fields for it, so the two methods must make the
    				// same check.
    				if (emData.Device[i].info.Install) {
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.CircuitCount) + ";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.Vender) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.FwVer_Year) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.FwVer_Month) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.FwVer_Day) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.FwVer_Number) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.ProtocolVer_Main) +";";
    					enSend = enSend + Integer.valueOf(emData.Device[i].info.ProtocolVer_Sub) +";";
    					
    					// The circuit loop below runs on circuit.CircuitCount. Decoding instead
    					// loops on the info count it read earlier, so the two counts have to match
    					// for the tokens to line up.
    					enSend = enSend + emData.Device[i].circuit.CircuitCount +";";
    					enSend = enSend + Boolean.valueOf(emData.Device[i].circuit.UnitError) + ";";
    					
    					for (idx = 0; idx < emData.Device[i].circuit.CircuitCount; idx++) {
    						enSend = enSend + emData.Device[i].circuit.NowPw[idx] + ";";
    						enSend = enSend + emData.Device[i].circuit.AccPw[idx] + ";";
    						enSend = enSend + emData.Device[i].circuit.AccOverFlow[idx] + ";";
    					}
    				}
    			}
    		}

    		// Rooms have no install check, so every room always writes its full set of fields.
    		if( enemData != null ) {
    			//2.개별계량기 데이터
    			DataClasses.EnergyMeter.EachRoom eachRoom=null;

    			enSend = enSend + Integer.valueOf(enemData.RoomCnt)+";";
    			for(i=0; i<enemData.RoomCnt; i++) {
    				eachRoom = enemData.Em.eachRoom[i];

    				enSend = enSend + String.valueOf(i) + ";";
    				enSend = enSend + Boolean.valueOf(eachRoom.Install) + ";";
    				enSend = enSend + Boolean.valueOf(eachRoom.CommStatus) + ";";
    				enSend = enSend + Boolean.valueOf(eachRoom.UnitError) + ";";

    				enSend = enSend + Integer.valueOf(eachRoom.LightCnt) + ";";
    				if (eachRoom.LightCnt != 0) {
    					for(idx=0; idx<eachRoom.LightCnt; idx++) {
    						enSend = enSend + Boolean.valueOf(eachRoom.LightOnOff[idx])+";";
    					}
    				}

    				enSend = enSend + eachRoom.LightNowPw+";";
    				enSend = enSend + eachRoom.LightAccPw+";";
    				enSend = enSend + eachRoom.LightAccOverflow+";";
    				enSend = enSend + eachRoom.LightOverLoad+";";

    				// ConMode is written right after ConCnt even when ConCnt is 0, which matches
    				// the order Decoding reads in.
    				enSend = enSend + Integer.valueOf(eachRoom.ConCnt)+";";
    				enSend = enSend + eachRoom.ConMode+";";
    				if (eachRoom.ConCnt != 0) {
    					// The two status groups are written only for a count of 2 or 3. For any
    					// other non-zero count, only the per-outlet power triples below follow.
    					if (eachRoom.ConCnt == 2 || eachRoom.ConCnt == 3 ) {
    						for (idx=0; idx<2; idx++) {
    							enSend = enSend + eachRoom.ConOnOff[idx]+";";
    							enSend = enSend + eachRoom.ConCutOffVal[idx]+";";
    							enSend = enSend + eachRoom.ConCutOffStatus[idx]+";";
    							enSend = enSend + eachRoom.ConOverLoad[idx]+";";
    						}
    					}

    					for (idx=0; idx<eachRoom.ConCnt; idx++) {
    						enSend = enSend + eachRoom.ConNowPw[idx]+";";
    						enSend = enSend + eachRoom.ConAccPw[idx]+";";
    						enSend = enSend + eachRoom.ConAccOverflow[idx]+";";
    					}
    				}  
    			}
    		}


    		// Cut-off devices use the same index and Install layout as the module devices, but
    		// each circuit has four flags and there is no UnitError.
    		if( cutoffData != null ) {
    			//3.일괄소등스위치 데이터
    			enSend = enSend + Integer.valueOf(cutoffData.DeviceCnt) + ";";
    			for (i=0; i<cutoffData.DeviceCnt; i++) {
    				enSend = enSend + String.valueOf(i) + ";";
    				enSend = enSend + Boolean.valueOf(cutoffData.Device[i].info.Install) + ";";

    				if (cutoffData.Device[i].info.Install) {
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.CircuitCount) + ";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.Vender) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.FwVer_Year) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.FwVer_Month) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.FwVer_Day) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.FwVer_Number) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.ProtocolVer_Main) +";";
    					enSend = enSend + Integer.valueOf(cutoffData.Device[i].info.ProtocolVer_Sub) +";";
    					
    					enSend = enSend + cutoffData.Device[i].circuit.CircuitCount +";";
    					for (idx=0; idx < cutoffData.Device[i].circuit.CircuitCount; idx++) {
    						enSend = enSend + cutoffData.Device[i].circuit.Mode[idx] + ";";
    						enSend = enSend + cutoffData.Device[i].circuit.CutoffStatus[idx] + ";";
    						enSend = enSend + cutoffData.Device[i].circuit.CutoffValStatus[idx] + ";";
    						enSend = enSend + cutoffData.Device[i].circuit.OverloadError[idx] + ";";
    					}
    				}
    			}
    		}

    		// The voltage is always appended, even when all three data sets are null. In that case
    		// the text is "SAMPLE_DATA;" followed by the voltage.
    		enSend = enSend + voltage + ";";

    		intent.putExtra(DATA_NAME, enSend);

    		// Any exception, such as a null Device entry or an array shorter than its count, skips
    		// the extra and returns -100. The Intent is then left without this extra.
    		return 0;
	    }
	    catch(Exception e) {
	    	Log.e(TAG, "[Sample_DataMake] [ExceptionError] : " + e);
	    	e.printStackTrace();
	    }

	    return -100;
    }


    /**
     * <pre>
     * getIntent 로 받은 String 값을 EnergyModuleData, EnergyMeterData, CutOffConcentData, Voltage 로 나누는 함수이다
     * Data_Name 은 크게 의미가 없기 때문에 제작자 기준 유효성만 확인
     * 
     * 
     * intent          : DataSet 이 저장된 Intent 변수
     * emData          : 한전계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * data            : 개별계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * CutOffData      : 일괄소등스위치 관련 데이터셋, null 일경우 저장하지 않는다
     * voltage         : 전압, null 일경우 저장하지 않는다
     * 
     * return
     *  0       : 성공
     *  그외    : 넘겨진 데이터 문제 
     * 
     * 
     * </pre>
     */
    public static int Decoding(Intent intent, EnergyModuleAPI.Data emData, EnergyMeterAPI.Data data, CutOffConcentAPI.Data CutOffData, double[] voltage) {
	    try {
    		// A missing extra returns -1 before any argument object is changed.
    		String enSend = intent.getStringExtra(DATA_NAME);
    		String data_name;
    		String [] token;

    		if (enSend == null) return -1;

    		// split drops trailing empty strings, and the text always ends with ";", so the last
    		// real token is the voltage.
    		token = enSend.split(";");

    		if (token == null) return -2;
    		data_name = token[0];
    		// A text that starts with any other name returns -3, again before any field is
    		// written.
    		if (!data_name.equals(DATA_NAME)) return -3;

    		int i, idx;
    		// The read position starts after the name token and moves forward one step for every
    		// field read. The non-null arguments decide which sections are consumed, in the same
    		// order Encoding wrote them.
    		int cnt=1;
    		DataClasses.EnergyModule Emodule = null;

    		if(emData!=null) {
    			//EnergyModule 로 데이터를 전환한다
    			//1.한전계량기 데이터
    			emData.DeviceCnt = Byte.parseByte(token[cnt++]);
    			// Device is replaced by a new array the size of the read count. Each slot is
    			// filled only through the index read from the text, so a slot that no index names
    			// stays null.
    			emData.Device = new DataClasses.EnergyModule[emData.DeviceCnt];
    			for(i=0; i<emData.DeviceCnt; i++) {
    				Emodule = new DataClasses.EnergyModule();
    				idx = Byte.parseByte(token[cnt++]);
    				Emodule.info.Install = Boolean.parseBoolean(token[cnt++]);
    				if (Emodule.info.Install) {
    					byte circuitCnt = Byte.parseByte(token[cnt++]);
    					// The circuit count is passed to setCircuitCount before any NowPw, AccPw
    					// or AccOverFlow entry is written for this device.
    					Emodule.setCircuitCount(circuitCnt);
    					Emodule.info.CircuitCount = circuitCnt;
    					Emodule.info.Vender = Byte.parseByte(token[cnt++]);
    					Emodule.info.FwVer_Year = Byte.parseByte(token[cnt++]);
    					Emodule.info.FwVer_Month = Byte.parseByte(token[cnt++]);
    					Emodule.info.FwVer_Day = Byte.parseByte(token[cnt++]);
    					Emodule.info.FwVer_Number = Byte.parseByte(token[cnt++]);
    					Emodule.info.ProtocolVer_Main = Byte.parseByte(token[cnt++]);
    					Emodule.info.ProtocolVer_Sub = Byte.parseByte(token[cnt++]);

    					Emodule.circuit.CircuitCount = Byte.parseByte(token[cnt++]);
    					Emodule.circuit.UnitError = Boolean.parseBoolean(token[cnt++]);

    					for(int j=0; j < circuitCnt; j++) {
    						Emodule.circuit.NowPw[j] = Double.parseDouble(token[cnt++]);
    						Emodule.circuit.AccPw[j] = Double.parseDouble(token[cnt++]);
    						Emodule.circuit.AccOverFlow[j] = Boolean.parseBoolean(token[cnt++]);
    					}
    				}
    				// An index outside the new array throws, and the method then returns -100.
    				// Sections already read by that point keep their new values in the caller's
    				// objects.
    				emData.Device[idx] = Emodule;
    			}
    		}

    		if(data!=null) {
    			//EnergyMeterData 로 데이터를 전환한다
    			//2.개별계량기 데이터
    			data.RoomCnt = Byte.parseByte(token[cnt++]);
    			// setRoomCnt is called before any room is stored at eachRoom[idx].
    			data.Em.setRoomCnt(data.RoomCnt);
    			for(i=0; i<data.RoomCnt; i++) {
    				DataClasses.EnergyMeter.EachRoom ER = new DataClasses.EnergyMeter.EachRoom();

    				idx = Byte.parseByte(token[cnt++]);
    				ER.Install = Boolean.parseBoolean(token[cnt++]);
    				ER.CommStatus = Boolean.parseBoolean(token[cnt++]);
    				ER.UnitError = Boolean.parseBoolean(token[cnt++]);

    				byte lightCnt = Byte.parseByte(token[cnt++]);
    				// setLightCnt is called before the LightOnOff entries are written. setConCnt
    				// below keeps the same order for the outlet arrays.
    				ER.setLightCnt(lightCnt);
    				if (lightCnt != 0) {
    					for(int j=0; j<lightCnt; j++) {
    						ER.LightOnOff[j] = Boolean.parseBoolean(token[cnt++]);
    					}
    				}

    				ER.LightNowPw = Double.parseDouble(token[cnt++]);
    				ER.LightAccPw = Double.parseDouble(token[cnt++]);
    				ER.LightAccOverflow = Boolean.parseBoolean(token[cnt++]);
    				ER.LightOverLoad = Boolean.parseBoolean(token[cnt++]);

    				// Counts are parsed as bytes, so a count above 127 in the text throws
    				// NumberFormatException and the method returns -100.
    				byte conCnt = Byte.parseByte(token[cnt++]);
    				ER.setConCnt(conCnt);
    				ER.ConMode = Boolean.parseBoolean(token[cnt++]);
    				if (conCnt != 0) {
    					// Two outlet status groups are read only when conCnt is 2 or 3.
    					if (conCnt == 2 || conCnt == 3) {
    						for (int j=0; j<2;j++) {
    							ER.ConOnOff[j] = Boolean.parseBoolean(token[cnt++]);
    							ER.ConCutOffVal[j] = Double.parseDouble(token[cnt++]);
    							ER.ConCutOffStatus[j] = Boolean.parseBoolean(token[cnt++]);
    							ER.ConOverLoad[j] = Boolean.parseBoolean(token[cnt++]);
    						}
    					}

    					// Power triples follow for every outlet up to conCnt, after the optional
    					// status groups. With conCnt 3, for example, the tokens are 8 status
    					// fields and then 9 power fields.
    					for (int j=0; j<conCnt; j++) {
    						ER.ConNowPw[j] = Double.parseDouble(token[cnt++]);
    						ER.ConAccPw[j] = Double.parseDouble(token[cnt++]);
    						ER.ConAccOverflow[j] = Boolean.parseBoolean(token[cnt++]);
    					}
    				}  

    				data.Em.eachRoom[idx] = ER;
    			}
    		}

    		if(CutOffData!=null) {
    			//CutOffConcentData 데이터로 전환한다
    			//3.일괄소등스위치 데이터
    			CutOffData.DeviceCnt = Byte.parseByte(token[cnt++]);
    			CutOffData.Device = new DataClasses.CutOffConcent[CutOffData.DeviceCnt];
    			for (i=0; i<CutOffData.DeviceCnt;i++) {
    				DataClasses.CutOffConcent CO = new DataClasses.CutOffConcent();

    				idx = Byte.parseByte(token[cnt++]);
    				// The install flag is read into a local first because the info fields are set
    				// only after setCircuitCount has been called.
    				boolean install = Boolean.parseBoolean(token[cnt++]);

    				if (install) {
    					byte circuitCnt = Byte.parseByte(token[cnt++]);
    					CO.setCircuitCount(circuitCnt);

    					CO.info.Install = install;
    					CO.info.CircuitCount = circuitCnt;
    					CO.info.Vender = Byte.parseByte(token[cnt++]);
    					CO.info.FwVer_Year = Byte.parseByte(token[cnt++]);
    					CO.info.FwVer_Month = Byte.parseByte(token[cnt++]);
    					CO.info.FwVer_Day = Byte.parseByte(token[cnt++]);
    					CO.info.FwVer_Number = Byte.parseByte(token[cnt++]);
    					CO.info.ProtocolVer_Main = Byte.parseByte(token[cnt++]);
    					CO.info.ProtocolVer_Sub = Byte.parseByte(token[cnt++]);

    					CO.circuit.CircuitCount = Byte.parseByte(token[cnt++]);
    					for (int j=0; j<circuitCnt; j++) {
    						CO.circuit.Mode[j] = Boolean.parseBoolean(token[cnt++]);
    						CO.circuit.CutoffStatus[j] = Boolean.parseBoolean(token[cnt++]);
    						CO.circuit.CutoffValStatus[j] = Boolean.parseBoolean(token[cnt++]);
    						CO.circuit.OverloadError[j] = Boolean.parseBoolean(token[cnt++]);
    					}
    				} else {
    					// An uninstalled cut-off device gets only Install set to false and uses no
    					// further tokens.
    					CO.info.Install = false;
    				}
    				CutOffData.Device[idx] = CO;
    			}
    		}

    		// The voltage is the final token, so it is read only after all sections passed in have
    		// been consumed.
    		if(voltage!=null) {
    			voltage[0] = Double.parseDouble(token[cnt++]);
    		}

    		return 0; //성공
	    }
	    catch(Exception e) {
	    	// Parse errors, missing tokens and bad indexes all end here, and the caller gets -100
	    	// with no detail beyond the log.
	    	Log.e(TAG, "[Sample_DataDefaultSetting] [Exception Error]");

	    	e.printStackTrace();
	    }

	    return -100;
    }


    /**
     * <pre>
     * 내부적인 계산을 통하여 NowPW 값을 만드는 함수이다
     * 
     * 
     * emData          : 한전계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * data            : 개별계량기 관련 데이터셋, null 일경우 저장하지 않는다
     * angle           : 전체 NowPW 합계, null 일경우 저장하지 않는다
     * 
     * return
     *  0       : 성공
     *  그외       : 넘겨진 데이터 문제 
     * 
     * 
     * </pre>
     */
	public static int NowPwCalc(EnergyModuleAPI.Data emData, EnergyMeterAPI.Data data, double[] angle) {
		
		// Returns -1 only when all three arguments are null. If only angle is given, the result is
		// 42, because the total stays 0.
		if (emData ==null && data == null && angle==null) {
			return -1;
		}
		
        try {
        	// Now holds the last value assigned, while Total is the running sum of every value
        	// added during this one call, across devices and rooms.
        	class NOWPW {
        		double Total=0;
        		double Now=0;
        		// 누적
        		public double AddNow(double value) {
        			Total = Total + value;
        			Now = value;
        			return Now;
        		}
        		public double GetNow() {
        			return Now;
        		}
        		public double GetTotal() {
        			return Total;
        		}
        	}
        	
        	NOWPW Nowpw = new NOWPW();
        	
        	if (emData != null) {
            	DataClasses.EnergyModule Emodule=null;
        		for (int i=0; i < emData.DeviceCnt; i++) {
        			Emodule = emData.Device[i];
        			for(int j=0; j<Emodule.circuit.CircuitCount;j++) {
        				// 장치/회로별 고정 샘플값
        				switch(i) {
        				case 0 :
        					switch(j) {
        					case 0 :
        						Nowpw.AddNow(80);
        						break;
        					case 1 :
        						Nowpw.AddNow(167);
        						break;
        					}
        					break;
        				case 1 : 
                			switch(j) {
                			case 0 :
        						Nowpw.AddNow(29);
                				break;
                			case 1 :
        						Nowpw.AddNow(47);
                				break;
        					} 
        					break;
        				case 2 :
                			switch(j) {
                			case 0 :
        						Nowpw.AddNow(70);
                				break;
                			case 1 :
        						Nowpw.AddNow(157);
                				break;
        					}
        					break;
        				case 3 :
                			switch(j) {
                			case 0 :
        						Nowpw.AddNow(19);
                				break;
                			case 1 :
        						Nowpw.AddNow(35);
                				break;
        					}
        					break;
        				case 4 :
                			switch(j) {
                			case 0 :
        						Nowpw.AddNow(8);
                				break;
                			case 1 :
        						Nowpw.AddNow(53);
                				break;
        					}
        					break;
        				}
        				// The value is written back into the same emData object that was passed
        				// in, so the caller sees the change.
        				emData.Device[i].circuit.NowPw[j] = Nowpw.GetNow();
        			}
        		}
        	}
        	
        	if (data != null) {
        		double lightVal;
        		for (int i=0; i < data.RoomCnt; i++) {
            		// Resetting Now does not change Total, so room values add on top of the module
            		// values.
            		Nowpw.Now = 0;
            		lightVal = 0;
        			// Each light that is switched on counts 60. For example, three lights with two
        			// on give 120 for LightNowPw.
        			for (int j=0; j<data.Em.eachRoom[i].LightCnt;j++) {
            			if (data.Em.eachRoom[i].LightOnOff[j]) {
        					lightVal = lightVal + 60;
            			}
        			}
        			Nowpw.AddNow(lightVal);
        			data.Em.eachRoom[i].LightNowPw = Nowpw.GetNow();
        			
        			Nowpw.Now = 0;
        			for(int j=0; j <data.Em.eachRoom[i].ConCnt;j++) {
        				// The first two outlets give 120 if they are on and 0 if they are off. Any
        				// outlet from the third on always gives 219. With ConCnt 3 and ConOnOff of
        				// true and false, the outlets get 120, 0 and 219.
        				if (j<2) {
        					Nowpw.AddNow((data.Em.eachRoom[i].ConOnOff[j]) ? (120) : (0));
        					data.Em.eachRoom[i].ConNowPw[j] = Nowpw.GetNow();
        				} else {
        					Nowpw.AddNow(219);
        					data.Em.eachRoom[i].ConNowPw[j] = Nowpw.GetNow();
        				}
        			}
        		}
        	}

        	if (angle != null) {
        		// angle[0] is 42 plus every value added above. For example, the 323 from the
        		// modules with no room data gives 365.
        		angle[0] = 42 + Nowpw.GetTotal();
        	}

    		return 0; //성공
        }
        catch(Exception e) {
        	Log.e(TAG, "[Sample_DataDefaultSetting] [Exception Error]");

        	e.printStackTrace();
        }
		// Reached only through the catch block, for example when Device[i] is null or a room array
		// is shorter than its count.
		return -100;
	}
}
