package kr.co.evnoto.wallpadenergyctrl.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import java.util.Calendar;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;

public class IcEnergyMgrScreen extends WpadScreen{
	private LayoutDevice_hems getPos;
	private RealTimeMeterAPI realTimeMeterAPI;
	private DataClasses.RealTimeMeter data;

	DrawRect[] drawRect;

	int mNumberOfEnergy;
	
	boolean mEMS_Enable;
	private boolean mCostInfo_Enable;

	/**
	 * Adds gap days to today, so a negative gap gives a past date; for example -1 gives yesterday.
	 */
	public Calendar getMinusDate(int gap){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, gap);
        return cal;
	}
	
	/**
	 * Adds gap months to today; Calendar clamps the day, so March 31 with -1 gives the last day of
	 * February.
	 */
	public Calendar getMinusMonth(int gap){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, gap);
        return cal;
	}
	
	MonthTableClass []monthTableClass;
	/**
	 * Fills all six rows with fixed sample figures. Only Goal comes from stored target values,
	 * read by index 0 to 5, and the graph is redrawn afterwards. The array must already hold six
	 * slots.
	 */
	public void SampleDatainsert_MonthTableData(){
		WallpadStatusData WSStatusManager = new WallpadStatusData(getContext());
				
		monthTableClass[0] = new MonthTableClass("","", "", "");
		monthTableClass[0].Use 			= "280";
		monthTableClass[0].SamePyungUse	= "270";
		monthTableClass[0].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(0);
		monthTableClass[0].Price		= "1000";
		
		monthTableClass[1] = new MonthTableClass("","", "", "");
		monthTableClass[1].Use 			= "24";
		monthTableClass[1].SamePyungUse	= "25";
		monthTableClass[1].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(1);
		monthTableClass[1].Price		= "2000";

		monthTableClass[2] = new MonthTableClass("","", "", "");
		monthTableClass[2].Use 			= "6";
		monthTableClass[2].SamePyungUse	= "7.2";
		monthTableClass[2].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(2);
		monthTableClass[2].Price		= "3000";

		monthTableClass[3] = new MonthTableClass("","", "", "");
		monthTableClass[3].Use 			= "3.6";
		monthTableClass[3].SamePyungUse	= "3.8";
		monthTableClass[3].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(3);
		monthTableClass[3].Price		= "4000";
		
		monthTableClass[4] = new MonthTableClass("","", "", "");
		monthTableClass[4].Use 			= "1.7";
		monthTableClass[4].SamePyungUse	= "1.2";
		monthTableClass[4].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(4);
		monthTableClass[4].Price		= "5000";
		
		monthTableClass[5] = new MonthTableClass("","", "", "");
		monthTableClass[5].Use 			= "12.2";
		monthTableClass[5].SamePyungUse	= "10.2";
		monthTableClass[5].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(5);
		monthTableClass[5].Price		= "6000";
		
		WSStatusManager.closeDB();		
		DrawGraph_andValues(mNumberOfEnergy);
	}
	
	/**
	 * Refreshes only the six Goal values and redraws. monthTableClass[0..5] must already exist,
	 * for example by calling SampleDatainsert_MonthTableData first, or this throws
	 * NullPointerException.
	 */
	public void Get_Tatget(){
		WallpadStatusData WSStatusManager = new WallpadStatusData(getContext());
		monthTableClass[0].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(0);
		monthTableClass[1].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(1);
		monthTableClass[2].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(2);
		monthTableClass[3].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(3);
		monthTableClass[4].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(4);
		monthTableClass[5].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(5);
		WSStatusManager.closeDB();
		DrawGraph_andValues(mNumberOfEnergy);
	}
	
	public void GetMeteringCount() {
		WallpadDeviceSet mWallpadDeviceSet = new WallpadDeviceSet(getContext());
		String SettingData[] = mWallpadDeviceSet.GetSettingData("원격검침");
		mWallpadDeviceSet.closeDB();

		String UseingData;
		if (SettingData != null) {
			try {
				// Parentheses and colons become underscores so one split yields fixed slots. Slot
				// 1 is the energy count, slot 5 the EMS flag and slot 7 the cost-info flag. A
				// short or non-numeric value throws and falls to the catch below.
				UseingData = SettingData[1].replace('(', '_').replace(':', '_').replace(')', '_');
				String[] UseingParsingData = UseingData.split("_");
				
				// Only 2, 3, 5 and 6 are accepted; any other count falls back to 5.
				if (Integer.parseInt(UseingParsingData[1]) == 2 ||
					Integer.parseInt(UseingParsingData[1]) == 3 ||
					Integer.parseInt(UseingParsingData[1]) == 5 ||
					Integer.parseInt(UseingParsingData[1]) == 6 ){
					mNumberOfEnergy = Integer.parseInt(UseingParsingData[1]);
				} else {
					mNumberOfEnergy = 5;					
				}
				
				if (UseingParsingData[5].equals("사용함")){
					mEMS_Enable=true;
				} else {
					mEMS_Enable=false;
				}
				
				if (UseingParsingData[7].equals("사용함")) {
					mCostInfo_Enable = true;
				} else {
					mCostInfo_Enable = false;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mNumberOfEnergy = 5;
				mEMS_Enable=true;
				
			}
		} else {
			mNumberOfEnergy = 5;
			mEMS_Enable=true;
			
		}
	}
	
	/**
	 * Broadcasts a fixed sample notification of KIND 1201 with target, used and info extras for
	 * each of the five energy types.
	 */
	public void TestEnergyAlarmPopup(){
		DebugLogOutput("TestEnergyAlarmPopup()");

		Intent StartTimerIntent = new Intent();
		StartTimerIntent.setAction("WALLPAD_NOTIFY");
		StartTimerIntent.putExtra("KIND", 1201);
		
		StartTimerIntent.putExtra("elect_target","300");
		StartTimerIntent.putExtra("elect_used","400");
		StartTimerIntent.putExtra("elect_info","over");
		
		StartTimerIntent.putExtra("water_target","300");
		StartTimerIntent.putExtra("water_used","150");
		StartTimerIntent.putExtra("water_info","reach");
		
		StartTimerIntent.putExtra("gas_target","300");
		StartTimerIntent.putExtra("gas_used","100");
		StartTimerIntent.putExtra("gas_info","reach");
		
		StartTimerIntent.putExtra("heating_target","300");
		StartTimerIntent.putExtra("heating_used","200");
		StartTimerIntent.putExtra("heating_info","reach");
		
		StartTimerIntent.putExtra("hotwater_target","300");
		StartTimerIntent.putExtra("hotwater_used","300");
		StartTimerIntent.putExtra("hotwater_info","reach");
		
		getContext().sendBroadcast(StartTimerIntent);
				
	}

	class MonthTableClass {
		private String Use;
		private String SamePyungUse;
		private String Rank;
		private String Goal;
		private String Price;

		/**
		 * Price is not taken by the constructor and stays null until it is set.
		 */
		public MonthTableClass(String Use, String SamePyungUse, String Rank,
				String Goal) {
			this.Use = Use;
			this.SamePyungUse = SamePyungUse;
			this.Rank = Rank;
			this.Goal = Goal;
		}

		public String getUse() {
			return Use;
		}

		public String getSamePyungUse() {
			return SamePyungUse;
		}

		public String getRank() {
			return Rank;
		}

		public String getGoal() {
			return Goal;
		}
		public String getPrice() {
			return Price;
		}
	}

	class SaveRealMeterData extends Thread {
		public void run() {
			super.run();
			
			DebugLogOutput("SaveRealMeterData extends Thread is started");
			wallpaddbmgr WallpadDBMGRforThread = null;
			
			while (true) {
				try {
					// Waits 3 minutes before each refresh, so the first sample is stored 3 minutes
					// after start rather than at once.
					Thread.sleep(3 * 60 * 1000);
					if (realTimeMeterAPI != null) {
						// A return of 0 means the refresh worked. The values are then stored as
						// strings in the order now/accumulated for electricity, water, gas, hot
						// water and calorie.
						if (realTimeMeterAPI.Refresh(false) == 0) {
							DebugLogOutput("remoteMeterAPI.Refresh is success");	
							DebugLogOutput("remoteMeterAPI.ElecAccrued :" + realTimeMeterAPI.data.Elec.Acc);
							WallpadDBMGRforThread = new wallpaddbmgr(getContext());

							WallpadDBMGRforThread.InsertRealTimeMeterData(new Double(realTimeMeterAPI.data.Elec.Now).toString(),
									new Double(realTimeMeterAPI.data.Elec.Acc).toString(),
									new Double(realTimeMeterAPI.data.Water.Now).toString(),
									new Double(realTimeMeterAPI.data.Water.Acc).toString(),
									new Double(realTimeMeterAPI.data.Gas.Now).toString(),
									new Double(realTimeMeterAPI.data.Gas.Acc).toString(),
									new Double(realTimeMeterAPI.data.HotWater.Now).toString(),
									new Double(realTimeMeterAPI.data.HotWater.Acc).toString(),
									new Double(realTimeMeterAPI.data.Calorie.Now).toString(),
									new Double(realTimeMeterAPI.data.Calorie.Acc).toString());

							int GetCount_RealTimeMeterData = WallpadDBMGRforThread.RowCountRealTimeMeterData();
							DebugLogOutput("WallpadDBMGRforThread.RowCountRealTimeMeterData() :"+ GetCount_RealTimeMeterData);

							// Once the table passes 6000 rows, a delete is issued with the
							// argument "120". This bounds the growth of the table.
							if (GetCount_RealTimeMeterData > 6000) {
								WallpadDBMGRforThread.DeleteRealTimeMeterData("120");
							}
							WallpadDBMGRforThread.closeDB();
							// Skips the failure log below. The loop never ends, and an interrupt
							// only closes the DB handle before the next pass.
							continue;
						}
						DebugLogOutput("remoteMeterAPI.Refresh is fail");
					} else {
						DebugLogOutput("remoteMeterApi is null");
					}
				} catch (InterruptedException e) {
					// Only InterruptedException is caught here. Any other exception ends the
					// thread, and the DB handle opened in that pass is left open.
					if (WallpadDBMGRforThread != null) {
						WallpadDBMGRforThread.closeDB();
					}
					DebugLogOutput("SaveRealMeterData extends Thread occurs exception Error");
					e.printStackTrace();
				}
			}
		}
	}

	class DayEnergyDataClass {
		private int Year;
		private int Month;
		private int Day;
		private float elect_used;
		private float gas_used;
		private float water_used;
		private float hotwater_used;
		private float energy_used;

		public DayEnergyDataClass(int Year, int Month, int Day,
				float elect_used, float gas_used, float water_used, float hotwater_used, float energy_used) {
			this.Year = Year;
			this.Month = Month;
			this.Day = Day;
			this.elect_used = elect_used;
			this.gas_used = gas_used;
			this.water_used = water_used;
			this.hotwater_used = hotwater_used;
			this.energy_used = energy_used;
		}

		public int getYear() {
			return Year;
		}

		public int getMonth() {
			return Month;
		}

		public int getDay() {
			return Day;
		}

		public float getElect() {
			return elect_used;
		}

		public float getGas() {
			return gas_used;
		}

		public float getWater() {
			return water_used;
		}
		
		public float getHotwater() {
			return hotwater_used;
		}

		public float getHeating() {
			return energy_used;
		}	
	}

	
	public class DrawLine extends View {
		private static final int X = 0;
		private static final int Y = 1;
		private int colorKind;

		Paint mLinePaint;
		private float[] linePoint;
		private int SEGS;
		private int[][] InputLinePoint;
		private int count;

		boolean init_flag = false;

		public DrawLine(Context context, int PointData[][], int InputCount, int InputcolorKind) {
			super(context);
			InputLinePoint = PointData;
			count = InputCount;
			colorKind = InputcolorKind;
			buildPoints();
		}

		private void buildPoints() {
			SEGS = count;
			// Four floats per segment (start x,y then end x,y). One spare segment is allocated, so
			// for count 9 the array is 40 floats and its last 4 stay at 0.
			linePoint = new float[(SEGS + 1) * 2 * 2];

			for (int i = 0; i < SEGS; i++) {
				// Each point is offset by 4.5 before scaling, so a point at 100 is drawn at the
				// scaled value of 104.5.
				linePoint[i * 4 + X] = WpadScale.getWidth((float)InputLinePoint[0][i] + 4.5f);
				linePoint[i * 4 + Y] = WpadScale.getHeight((float)InputLinePoint[1][i] + 4.5f);
				// Index 8 has no next point, so this segment starts and ends on the same spot and
				// draws nothing. Every other i reads point i+1, so PointData needs count+1
				// columns, or 9 columns when count is 9.
				if (i == 8) {
					linePoint[i * 4 + X + 2] = linePoint[i * 4 + X];
					linePoint[i * 4 + Y + 2] = linePoint[i * 4 + Y];
				} else {
					linePoint[i * 4 + X + 2] = WpadScale.getWidth((float)InputLinePoint[0][i + 1] + 4.5f);
					linePoint[i * 4 + Y + 2] = WpadScale.getHeight((float)InputLinePoint[1][i + 1] + 4.5f);
				}
			}
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (!init_flag) {
				init_flag = true;
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true); // 화면의 깨짐 방지
				if (colorKind == 0) {
					mLinePaint.setColor(Color.parseColor("#99d300"));
				} else {
					mLinePaint.setColor(Color.parseColor("#3588d5"));
				}
				mLinePaint.setStrokeWidth(3);
			}
			canvas.drawLines(linePoint, mLinePaint);
		}

		/**
		 * Rebuilds all points from the new data before invalidate, so the next onDraw uses the new
		 * lines. The paint colour was fixed on the first draw and does not change with
		 * InputcolorKind here.
		 */
		public void ReDraw(int PointData[][], int InputCount, int InputcolorKind) {
			InputLinePoint = PointData;
			count = InputCount;
			colorKind = InputcolorKind;
			buildPoints();

			invalidate();
		}
	}

	public class DrawRect extends View {
		private int X_Base = 663;
		private int Y_Base = 220;
		
		int Index;
		int Size;
		int EnergyCount;

		boolean init_flag = false;
		Paint mLinePaint;
		int Y_Coordinate;
		int RectHeight;

		public DrawRect(Context context, int Index, int Size, int EnergyCount) {
			super(context);
			this.Index = Index;
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			
			// Screen type 2 uses a larger base origin, 829 by 257 instead of 663 by 220.
			if(Common.SCREEN_TYPE == 2){	
                    X_Base = 829;
                    Y_Base = 257;				
			} 
		}

		/**
		 * Odd indexes are the coloured bar and even indexes the grey bar below it, 26 and 12 high.
		 * Each bar's Y offset depends on how many energies are shown.
		 */
		@SuppressLint("DrawAllocation") protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (!init_flag) {
				init_flag = true;
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true); // 화면의 깨짐 방지
				mLinePaint.setStyle(Paint.Style.FILL);
			}
			switch (Index) {
			case 1:
				mLinePaint.setColor(Color.parseColor("#99d300"));
				// For Index 1 and 2, an EnergyCount of 2 sets no Y_Coordinate, so the bar keeps
				// its previous value, or 0 the first time.
				if (EnergyCount >= 5) {
					Y_Coordinate = 0;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 86 ;
				}
				RectHeight = 26;
				if(EnergyCount==6)
				{
					RectHeight = 26;
				}
				break;
			case 2:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount >= 5) {
					Y_Coordinate = 28;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 114 ;
				}
				RectHeight = 12;
				if(EnergyCount==6)
				{
					RectHeight = 12;
				}
			
				break;
			case 3:
				mLinePaint.setColor(Color.parseColor("#26b6b4"));
				if(EnergyCount == 6){
					Y_Coordinate =  71;	
				}else{
					Y_Coordinate =  86;
				}
				RectHeight = 26;
				break;
			case 4:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));				
				if(EnergyCount == 6){
					Y_Coordinate = 99;	
				}else{
					Y_Coordinate = 114;
				}
				RectHeight = 12;
				break;
			case 5:
				mLinePaint.setColor(Color.parseColor("#3588d5"));
				if (EnergyCount == 5) {
					Y_Coordinate = 172;
				} else if (EnergyCount == 3) {
					// 332 - Y_Base gives 112 with the default base, but 75 when SCREEN_TYPE is 2
					// and the base is 257.
					Y_Coordinate = 332 - Y_Base;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 142;
				}
				RectHeight = 26;
				break;
			case 6:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 5) {
					Y_Coordinate = 200;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 332 - Y_Base + 26;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 170;
				}
				RectHeight = 12;				
				break;
			case 7:
				mLinePaint.setColor(Color.parseColor("#6c44a3"));
				if (EnergyCount == 6) {
					Y_Coordinate = 213;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 258;
				} else {
					Y_Coordinate = 258;
				}
				RectHeight = 26;
				break;
			case 8:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 6) {
					Y_Coordinate = 241;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 286;
				} else {
					Y_Coordinate = 286;
				}
				RectHeight = 12;
				break;
			case 9:
				mLinePaint.setColor(Color.parseColor("#a55f7f"));
				if (EnergyCount == 5) {
					Y_Coordinate = 344;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 172;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 284;
				}
				RectHeight = 26;
				break;
			case 10:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 5) {
					Y_Coordinate = 372;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 200;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 312;
				}
				RectHeight = 12;			
				break;
			case 11:
				mLinePaint.setColor(Color.parseColor("#d4b96f"));
				Y_Coordinate = 355;
				RectHeight = 26;
				break;
			case 12:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				Y_Coordinate = 383;
				RectHeight = 12;
				break;
			}
			
			
			// Draws in scaled coordinates. Graph_y adds a per-count, per-index shift on top of the
			// fixed Y offset.
			Canvas getScaleCanvas = getPos.GetScaleCanvas(canvas);

			final int Graph_y = getPos.GetGraph_y_1280(EnergyCount,Index);	
			getScaleCanvas.translate(Common.ImgPosion.GetX(X_Base+0), Common.ImgPosion.GetY((int)Y_Base+Y_Coordinate+Graph_y));

			// 좌표 , 가로크기, 세로크기, 색상
			getScaleCanvas.drawRect(0, 0, WpadScale.getWidth(Size) ,WpadScale.getHeight(RectHeight), mLinePaint);
		}

		/**
		 * Updates only the size and count. Index and colour stay fixed for the life of the view.
		 */
		public void ReDraw(int Size, int EnergyCount) {
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			
			invalidate();
		}
	}

	public class DrawGraph extends View {
		private float Degree;
		Matrix matrix;
		Bitmap bitmapOrg;
		Paint mGraphPaint;
		Bitmap resizedBitmap;

		private boolean init_flag = false;

		public DrawGraph(Context context, float Degree) {
			super(context);
			this.Degree = Degree;
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Decodes and scales the bitmap only on the first draw. Later draws reuse it and only
			// reset the rotation.
			if (!init_flag) {
				init_flag = true;
				bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.man_energy_moment_graph2);
				if (WpadScale.getAutoScale()) 
					bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg,
							WpadScale.getWidth(bitmapOrg.getWidth()),
							WpadScale.getHeight(bitmapOrg.getHeight()) , true);	
				matrix = new Matrix();
				mGraphPaint = new Paint();
				mGraphPaint.setAntiAlias(true); // 화면의 깨짐 방지
			}
			matrix.reset();
			// Rotates around the top centre of the bitmap, so the image swings like a needle from
			// its top edge.
			matrix.setRotate(Degree, bitmapOrg.getWidth() / 2, 0);
			canvas.translate( getPos.Get(R.drawable.man_energy_moment_graph2).x , getPos.Get(R.drawable.man_energy_moment_graph2).y );
			canvas.drawBitmap(bitmapOrg, matrix, mGraphPaint);
		}

		public void Rotate_ReDraw(float Degree) {
			this.Degree = Degree;
			invalidate();
		}
	}

	public class DrawScrew extends View {
		private float Degree;
		Matrix matrix;
		Bitmap resizedBitmap;
		Paint mScrewPaint;
		Paint mGraphPaint;
		Path mScrewPath; 
		private boolean init_flag = false;

		public DrawScrew(Context context, float Degree) {
			super(context);
			this.Degree = Degree;
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas); 
			// Decodes and scales the holder bitmap only once. Its rotation pivot is the top
			// centre, as in DrawGraph.
			if (!init_flag) {
				init_flag = true;
				resizedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_graph_holder_2);
				if (WpadScale.getAutoScale()) 
					resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap,
							WpadScale.getWidth(resizedBitmap.getWidth()),
							WpadScale.getHeight(resizedBitmap.getHeight()) , true);	
				matrix = new Matrix();
				mScrewPaint = new Paint();
				mScrewPaint.setAntiAlias(true); // 화면의 깨짐 방지
			}
			matrix.reset();
			matrix.setRotate(Degree, resizedBitmap.getWidth() / 2, 0);
			canvas.translate( getPos.Get(R.drawable.bg_graph_holder_2).x , getPos.Get(R.drawable.bg_graph_holder_2).y );
			canvas.drawBitmap(resizedBitmap, matrix, mScrewPaint);
		}

		public void Rotate_ReDraw(float Degree) {
			this.Degree = Degree;
			invalidate();
		}
	}
}
