/*
 * Shows a popup that lists the lights of one room, lets the user switch each light and shows the
 * room's lighting power, with paging and room-to-room navigation. In normal mode (0) the
 * constructor loads two device APIs, refreshes the meter data into the shared Data snapshot and
 * registers for change broadcasts. In sample mode (1) it fills that snapshot with fixed values
 * instead. Each redraw reads the snapshot: Draw_Init builds one EachLight button per light,
 * Draw_Page shows the current page of four and copies install and on/off state into them through
 * Draw_Update, and Draw_ElecText writes the power text. Touches and broadcasts change roomIndex,
 * the snapshot or the page, then repeat that draw sequence.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.Sdb_DataClasses;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpadapi.Sdb_LivingRoomLightAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.PopupActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupSmartLightRoom extends WpadScreen {

	String TAG = "PopupSmartLightRoom";
	
	/**
	 * Kind selectors passed to Device_Update, Device_BrRegistration, Draw_Page and Draw_Update.
	 * ALL is -1, so the index (byte) 0xff that the constructor passes to Device_Update equals ALL
	 * and takes its copy-everything branch.
	 */
	public class DEV_KIND {
		public static final byte ENERGY_METER = 0;
		public static final byte LIVING_ENERGY_METER = 64;
		public static final byte DC_APU = 48;
		public static final byte ALL = -1;
	}

	/**
	 * Gates only the messages sent through DebugLogOutput; the Log calls made directly elsewhere
	 * are always written.
	 */
	private final boolean DEBUG_LOG_ON = true;
	
	WpadImageView Background; // 배경
	WpadImageView CloseBtn;  // 닫기 버튼
	WpadTextView RoomTitle;  // 방 이름 표시
	WpadImageView TitleNextBtn; // 다음 방 버튼
	WpadImageView TitlePrevBtn;  // 이전 방 버튼
	WpadImageView lightNextBtn; // 조명 등 페이지 전환 버튼
	WpadImageView WarningImage; // 경고사항
	WpadImageView WarningImage2; // 경고사항 2
	WpadTextView ElecText; // 전력 사용량
	WpadTextView[] LivLightName; // 거실 조명 이름
	private WpadImageView m_Manual;
	
	/**
	 * Holds "NOW" or "MONTH" from the stored setting; Draw_ElecText uses it to choose the
	 * instantaneous or accumulated value and its unit, and any other value leaves the power text
	 * empty.
	 */
	String mNowMonth = "";
	
	private byte Light_Off = 0x00;
	private byte Light_On = 0x01;
	private byte Light_Over = 0x02;
	/**
	 * Number of lights in the room now shown; Draw_Page refuses any count larger than this, so it
	 * is reloaded from mData before each redraw.
	 */
	public int AllLightCount = 0;
	private int AllEmCount = 0;
	/**
	 * Pages are 1-based and hold four lights each; TotalPage is set only by Draw_Init from the
	 * light count.
	 */
	private int NowPage = 1;
	private int TotalPage = 1;
	/**
	 * 0 selects the living room and any n above 0 selects bedroom meter n-1; the same mapping is
	 * repeated in the constructor, onTouchEvent and Draw_ElecText.
	 */
	private int roomIndex = 0; // PARAMS DATA
	private int roomCount = 0;
	private String[] roomList = null;

	/**
	 * One entry per light of the current room, rebuilt by Draw_Init on each room change; the array
	 * position is the light number and sets the button's view id offset.
	 */
	EachLight[] eachLights = null;

	private Sdb_LivingRoomLightAPI sdbLivingRoomLightAPI;
	private SdbAPI sdbAPI = null;
	/**
	 * Shared snapshot of meter data that all draw methods read; Device_Update replaces its parts
	 * with API data, and sample mode writes into it directly.
	 */
	private Data mData = null;
	/**
	 * 0 is normal mode with live device APIs and 1 is the sample mode; other values are only
	 * logged by the constructor.
	 */
	int OPERATION_MODE = -1;

	private void DebugLogOutput(String log) {
		if (DEBUG_LOG_ON) {
			Log.d(TAG, log);
		}
	}

	/**
	 * Uses the field roomIndex rather than the argument for the title text; every caller passes
	 * roomIndex, so the two agree.
	 */
	private void SetTitleChange(int index) {
		if (index <= AllEmCount && index >= 0) {
			RoomTitle.setText(roomList[roomIndex]);
		}
	}

	/**
	 * Handles the two change broadcasts registered in normal mode; any exception while reading or
	 * drawing is caught and logged so a bad update cannot end the screen.
	 */
	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);

		String ActionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);

		try {
			if (ActionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(54000)")) // Energy Meter
			{
				DebugLogOutput("onBrReceive - BR_ENERGYMETER");

				// A missing STATUS extra yields -16, which fails the 0 to 0x0F range check below
				// and so is ignored.
				byte deviceIdx = intent.getByteExtra("STATUS", (byte) -16);
		        Log.i(TAG, "[onBrReceive] - deviceIdx = "+deviceIdx); 
		        Log.i(TAG, "[onBrReceive] - NOW roomIndex : "+roomIndex);

				if (deviceIdx >= 0x00 && deviceIdx <= 0x0F) {
					// Redraws only when the broadcast concerns the room on screen: the living
					// meter when roomIndex is 0, otherwise bedroom meter deviceIdx when roomIndex
					// is deviceIdx + 1, e.g. deviceIdx 2 is drawn only while roomIndex is 3.
					if (deviceIdx == SdbAPI.EM_INDEX_LIVING) {
						if (roomIndex == 0) {
							Device_Update(DEV_KIND.LIVING_ENERGY_METER, deviceIdx);
							Log.i(TAG, "[onBrReceive] - Room : Living = "+deviceIdx);
							AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
							Draw_Page(NowPage, AllLightCount, SdbAPI.EM_INDEX_LIVING);
							Draw_ElecText(0);
						}
					} else {
						if (roomIndex == deviceIdx + 1) {
							Device_Update(DEV_KIND.ENERGY_METER, deviceIdx);
							Log.i(TAG, "[onBrReceive] - Room : Bed = "+deviceIdx);
							AllLightCount = mData.BadRoom_EnergyMeter[deviceIdx].Info.LightCount;
							Draw_Page(NowPage, AllLightCount, deviceIdx);
							Draw_ElecText(deviceIdx);
						}
					}
				}
			} else if (ActionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_LIVENERGYMETER(54000)")) {
				DebugLogOutput("onBrReceive - BR_LIV_ENERGYMETER");

				byte deviceIdx = intent.getByteExtra("STATUS", (byte) -16);

				// The living meter data is refreshed even when another room is shown, so it is
				// current when the user returns to the living room.
				Device_Update(DEV_KIND.LIVING_ENERGY_METER, deviceIdx);
				if (roomIndex == 0) {
					Log.i(TAG, "[onBrReceive] - Room : Living = "+deviceIdx); 
					AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
					Draw_Page(NowPage, AllLightCount, SdbAPI.EM_INDEX_LIVING);
					Draw_ElecText(0);
				} else {
					Log.i(TAG, "[onBrReceive] - Not Living Now --> Non Draw @@@@@@@"); 
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[onBrReceive] Exception !!!");
			e.printStackTrace();
		}
	}

	/**
	 * Reads the screen intent, loads or fabricates meter data, builds the fixed views, draws the
	 * first room and only then registers for broadcasts, so no broadcast arrives before eachLights
	 * exists. On a bad room index, a missing intent or missing bedroom data it calls finish and
	 * returns before building any views.
	 */
	public PopupSmartLightRoom(Context context, RelativeLayout base, WallPadAPI wpAPI, int operationMode) {
		super(context, base);

		Log.d(TAG, "[START - Screen] --------------------------------------------");

		DebugLogOutput("[Create] - Step1 : Data Create");
		OPERATION_MODE = operationMode;

		mData = new Data();
		
		// The now/month choice is read once here and the status database is closed right away; a
		// change to the setting takes effect only on the next popup.
		WallpadStatusData wpData = new WallpadStatusData(getContext());
		String nowMonthSelect = wpData.GetNowMonthSelect();
		Log.i(TAG,"Now or Month Select = " + nowMonthSelect);
		mNowMonth = nowMonthSelect;
		wpData.closeDB();
		
		Intent intent = super.getScreenIntent();

		if (intent != null) {
			// Room Index
			roomIndex = intent.getIntExtra("ROOM_INDEX", -1);

			// Indices outside 0 to 10 are rejected before any data is loaded.
			if (roomIndex > 10 || roomIndex < 0) {
				Log.e(TAG, "[Creat] - getScreenIntent - ROOM_INDEX ERROR !!!");
				super.finish();
				return;
			} else {
				Log.i(TAG, "[Creat] - Init roomIndex = " + roomIndex);
			}

			// The room name array is indexed by roomIndex for the title, so it must have an entry
			// for every room reachable by navigation.
			roomList = intent.getStringArrayExtra("ROOM_NAME_ARRAY");

			if (roomList == null) {
				Log.d(TAG, "[Creator] - roomList = null");
			} else {
				for(int i=0; i<roomList.length;i++) {
					Log.d(TAG, "roomList[" + i + "] " + roomList[i]);
				}
			}

			DebugLogOutput("[Create] - Step2 : Device API Load & Update");
			if (OPERATION_MODE == 0) { // MODE_NOMAL
				// Data Load
				DebugLogOutput("[Creator] - OPERATION_MODE = MODE_NOMAL");
				// The APIs are loaded independently; if either one fails, its refresh is skipped
				// and the screen still draws from whatever mData holds.
				if (Device_ApiLoad(wpAPI) >= 0) {
					Device_Update(DEV_KIND.ENERGY_METER, (byte) 0xff); // Update All
				} else {
					Log.i(TAG, "[Creator] - SdbAPI not yet"); 
				}
				
				if (Device_ApiLoad_Living(wpAPI) >= 0) {
					// Device_Update returns -1 here when sdbAPI was not loaded, because it checks
					// sdbAPI before refreshing the living meter too.
					if (Device_Update(DEV_KIND.LIVING_ENERGY_METER, (byte) 0) < 0) { // Living Update
						Log.w(TAG, "[create] - Living EnergyMeter update fail");
					}
				} else {
					Log.i(TAG, "[Creator] - sdbLivingRoomLightAPI not yet"); 
				}
			} else if (OPERATION_MODE == 1) { // MODE_BUSINESS_SAMPLE
				DebugLogOutput("[Creator] - OPERATION_MODE = MODE_BUSINESS_SAMPLE");
				Sample_DataDefaultSetting();
			} else {
				Log.e(TAG, "[Creator] - OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
			}

			if(mData != null) {
				// Room count for navigation: bedroom meters plus one for the living room when a
				// living meter object exists, e.g. 9 bedrooms in sample mode give 10 rooms.
				AllEmCount = mData.BadRoom_Em_Count;
			}

			if (mData.LivingRoom_EnergyMeter != null) {
				AllEmCount+=1;
			}
			Log.i(TAG, "AllEmCount = " + AllEmCount);

			// A bedroom index is only valid when bedroom data exists and holds roomIndex - 1, e.g.
			// roomIndex 4 needs at least 4 bedroom meters.
			if (roomIndex > 0 && (mData.BadRoom_EnergyMeter == null
					|| roomIndex - 1 >= mData.BadRoom_EnergyMeter.length)) {
				Log.e(TAG, "[Creat] - ROOM_INDEX ERROR !!! (no bedroom data)");
				super.finish();
				return;
			}
		} else {
			Log.e(TAG, "[Creator] - getScreenIntent - data null !!!");
			super.finish();
			return;
		}

		ViewRegistration(base, Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 54100),
				Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(172));

		ViewRegistration(base, CloseBtn = new WpadImageView(context, 1, 80, 80,
				R.drawable.but_close, R.drawable.but_close_p, 54200),
				Common.PopupAlarmMarginLEFT(1048), Common.PopupAlarmMarginTOP(177));

		ViewRegistration(base, RoomTitle = new WpadTextView(context, false, 322, 90,
				17, Color.WHITE, 46, true, 54300),
				Common.PopupAlarmMarginLEFT(465), Common.PopupAlarmMarginTOP(174));

		// Requires roomList to be non-null and to contain roomIndex; the intent extra supplies it.
		RoomTitle.setText(roomList[roomIndex]);
		
		m_Manual = new WpadImageView(context, 1, 78, 78,
				R.drawable.topbar_icon_manual_normal,
				R.drawable.topbar_icon_manual_pressed, 54220);
		this.ViewRegistration(base, m_Manual, Common.PopupAlarmMarginLEFT(169),
				Common.PopupAlarmMarginTOP(175));
		
		// The manual button is shown or hidden according to PopupActivity's manual setting.
		this.setManualBtnVisible(PopupActivity.getManualUse());

		// Room arrows exist only when there is more than one room; otherwise they stay null and
		// their ids never reach onTouchEvent.
		if (AllEmCount > 1) {
			ViewRegistration(base, TitleNextBtn = new WpadImageView(context, 1, 80, 80,
					R.drawable.popup_smartconcent_title_next, R.drawable.popup_smartconcent_title_next_p, 54201),
					Common.PopupAlarmMarginLEFT(787), Common.PopupAlarmMarginTOP(177));

			ViewRegistration(base, TitlePrevBtn = new WpadImageView(context, 1, 80, 80,
					R.drawable.popup_smartconcent_title_prev, R.drawable.popup_smartconcent_title_prev_p, 54202),
					Common.PopupAlarmMarginLEFT(385), Common.PopupAlarmMarginTOP(177));
		}

		ViewRegistration(base, WarningImage = new WpadImageView(context, 0, 569, 16,
				R.drawable.smartlight_popup_warn, 0, 54102),
				Common.PopupAlarmMarginLEFT(356), Common.PopupAlarmMarginTOP(740));

		ViewRegistration(base, WarningImage2 = new WpadImageView(context, 0, 569, 16,
				R.drawable.smartconcent_warning_ment2, 0, 54103),
				Common.PopupAlarmMarginLEFT(172), Common.PopupAlarmMarginTOP(757));

		ViewRegistration(base, ElecText = new WpadTextView(context, false, 170, 56,
				17, Color.WHITE, 46, false, 54310),
				Common.PopupAlarmMarginLEFT(569), Common.PopupAlarmMarginTOP(568));
		
		ElecText.setText("0W");

		// The page button is always created; Draw_Init hides it when the room fits on one page.
		ViewRegistration(base, lightNextBtn = new WpadImageView(context, 1, 80, 80,
				R.drawable.popup_smartconcent_title_next, R.drawable.popup_smartconcent_title_next_p, 54203),
				Common.PopupAlarmMarginLEFT(1052), Common.PopupAlarmMarginTOP(442));

		// Room Display
		byte index = 0;

		// Maps roomIndex to the meter index that drawing and API calls expect: the living constant
		// or the bedroom array position.
		if (roomIndex == 0) {
			// Living Room
			index = SdbAPI.EM_INDEX_LIVING;
			Log.i(TAG, "[Creator] - Init Room : Living = "+index);
		} else {
			// Bedroom Mode
			index = (byte) (roomIndex - 1);
			Log.i(TAG, "[Creator] - Init Room : Bed = "+index);
		}
		
		Log.i(TAG, "[Creator] - Draw room idx : "+index);

		AllLightCount = 0;
		if (index == SdbAPI.EM_INDEX_LIVING) {
			AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
		} else {
			AllLightCount = mData.BadRoom_EnergyMeter[index].Info.LightCount;
		}
		Log.i(TAG, "[Creator] - lightNum : "+AllLightCount); 

		// Draw_Init must run before Draw_Page, since Draw_Page and Draw_Update index into the
		// eachLights array it builds.
		Draw_Init(index, AllLightCount);

		NowPage = 1;
		Draw_Page(1, AllLightCount, index);
		Draw_ElecText(index);
		
		// Only normal mode listens for broadcasts; sample data never changes from outside.
		if (OPERATION_MODE == 0) { // MODE_NOMAL
			// Broadcast Registration
			Device_BrRegistration(true, DEV_KIND.ENERGY_METER);
			Device_BrRegistration(true, DEV_KIND.LIVING_ENERGY_METER);
		}
	}

	/**
	 * Changes visibility only when it differs from the wanted state, and raises the button above
	 * its siblings when shown; always returns true.
	 */
	private boolean setManualBtnVisible(boolean isShow) {
		if (isShow) {
			if (m_Manual.getVisibility() != View.VISIBLE) {
				m_Manual.setVisibility(View.VISIBLE);
			}
			m_Manual.bringToFront();
		} else {
			if (m_Manual.getVisibility() != View.INVISIBLE) {
				m_Manual.setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}
	
	/**
	 * Unregisters only for the APIs that were loaded, matching the registrations made in the
	 * constructor.
	 */
	@Override
	protected void onClose() {
		super.onClose();

		if (sdbAPI != null) {
			Device_BrRegistration(false, DEV_KIND.ENERGY_METER);
		}

		if (sdbLivingRoomLightAPI != null) {
			Device_BrRegistration(false, DEV_KIND.LIVING_ENERGY_METER);
		}

		Log.d(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * Acts on ACTION_UP only and dispatches by view id: close, manual, page, room arrows or one of
	 * the light buttons.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);

		int id = v.getId();
		int action = event.getAction();
		byte index = 0;

		// The meter index for the current room is computed before dispatch; the room arrows
		// recompute it after changing roomIndex.
		if (roomIndex == 0) {
			index = SdbAPI.EM_INDEX_LIVING;
		} else {
			index = (byte) (roomIndex - 1);
		}

		if (action == MotionEvent.ACTION_UP) {
			if (id == 54200) {
				DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
				Sound().Play(101);
				super.finish();
			} else if (id == 54220) {
				Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
				Sound().Play(101);
				PopupActivity activity = (PopupActivity) getContext();
				activity.StartManual(54500);
			} else if (id == 54203) {
				DebugLogOutput("onTouchEvent [PAGE_NEXT] BUTTON !!!");

				Sound().Play(101);

				// Wraps around: with TotalPage 2 the pages go 1, 2, 1.
				if (NowPage < TotalPage) {
					NowPage += 1;
				} else if (NowPage == TotalPage) {
					NowPage = 1;
				}

				Draw_Page(NowPage, AllLightCount, index);
			} else if (id == 54201) {
				DebugLogOutput("onTouchEvent [ROOM_NEXT] BUTTON !!!");
				Sound().Play(101);
				byte sWitch = 0;

				// The old light buttons are hidden first because Draw_Init creates new views
				// instead of reusing them, and the old ones would otherwise stay drawn under the
				// new room.
				for (int i = 0; i < eachLights.length; i++) {
					eachLights[i].Set_Visible(false);
				}

				// Wraps to the living room after the last room, e.g. with AllEmCount 10, roomIndex
				// 9 goes to 0.
				if (roomIndex == AllEmCount - 1) { // zero start
					roomIndex = 0;
				} else { 
					roomIndex += 1;
				}

				SetTitleChange(roomIndex);

				if (roomIndex == 0) { // zero start
					index = SdbAPI.EM_INDEX_LIVING;
				} else { 
					index = (byte) (roomIndex - 1);
				} 	

				if (index == SdbAPI.EM_INDEX_LIVING) {
					AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
					sWitch = DEV_KIND.LIVING_ENERGY_METER;
				} else {
					AllLightCount = mData.BadRoom_EnergyMeter[index].Info.LightCount;
					sWitch = DEV_KIND.ENERGY_METER;
				}

				Log.i(TAG, "[ROOM_NEXT] - AllLightCount : "+AllLightCount);
				Draw_Init(index, AllLightCount);
				// Refreshes the newly shown room's meter after Draw_Init; Draw_Page then copies
				// the refreshed state onto the buttons and resets to page 1.
				Device_Update(sWitch, index);
				NowPage = 1;
				Draw_Page(1, AllLightCount, index);
				Draw_ElecText(index);

			} else if (id == 54202) {
				DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
				Sound().Play(101);
				byte sWitch = 0;

				for (int i = 0; i < eachLights.length; i++) {
					eachLights[i].Set_Visible(false);
				}

				// Wraps from the living room to the last room, e.g. with AllEmCount 10, roomIndex
				// 0 goes to 9.
				if (roomIndex == 0) {
					roomIndex = AllEmCount - 1;
				} else {
					roomIndex -= 1;
				} 

				SetTitleChange(roomIndex);

				if (roomIndex == 0) {
					index = SdbAPI.EM_INDEX_LIVING;
				} else {
					index = (byte) (roomIndex - 1);
				} 

				if (index == SdbAPI.EM_INDEX_LIVING) {
					AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
					sWitch = DEV_KIND.LIVING_ENERGY_METER;
				} else { // 침실 단독
					AllLightCount = mData.BadRoom_EnergyMeter[index].Info.LightCount;
					sWitch = DEV_KIND.ENERGY_METER;
				}

				Log.i(TAG, "[ROOM_NEXT] - AllLightCount : "+AllLightCount);
				Draw_Init(index, AllLightCount);
				Device_Update(sWitch, index);
				NowPage = 1;
				Draw_Page(1, AllLightCount, index);
				Draw_ElecText(index);

			} else if (id >= 54210 && id <= 54219) {
				DebugLogOutput("onTouchEvent [LIGHT] BUTTON !!!");
				// Light button ids start at 54210, so ids 54210 to 54219 give light indices 0 to
				// 9.
				int i = id - 54210;

				Log.i(TAG, "[LIGHT] - roomIndex = "+roomIndex+" lightIdx index = " + i);
				Log.i(TAG, "[LIGHT] - emIdx = " + index);

				// In normal mode nothing happens without the bedroom API and the data snapshot;
				// sample mode needs neither API.
				if (OPERATION_MODE != 1) { // MODE_BUSINESS_SAMPLE
					if (sdbAPI == null) {
						return;
					}

					if (mData == null) {
						return;
					}
				}

				byte emIndex = 0;

				if (roomIndex == 0) {
					// Living
					emIndex = SdbAPI.EM_INDEX_LIVING;
				} else {                                    
					// 침실 단독
					emIndex = (byte) (roomIndex - 1);
				}

				try {
					if (emIndex == SdbAPI.EM_INDEX_LIVING) {
						// Both the meter and this light must be installed; otherwise sound 102
						// plays and the touch ends without any command.
						if (!mData.NewLivingEnergyMeter.Info.Install
								|| !mData.NewLivingEnergyMeter.Data.LedLight[i].Info.Install) {
							Log.w(TAG, "Living EM Not Install !!!");

							Sound().Play(102);

							return;
						}

						AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
					} else {
						if (!mData.BadRoom_EnergyMeter[emIndex].Info.Install
								|| !mData.BadRoom_EnergyMeter[emIndex].Data.LedLight[i].Info.Install) {
							Log.w(TAG, "BadRoom EM Not Install !!!");

							Sound().Play(102);

							return;
						}

						AllLightCount = mData.BadRoom_EnergyMeter[emIndex].Info.LightCount;
					}
					
					Log.i(TAG, "[LIGHT] - AllLightCount : "+AllLightCount);
				} catch (Exception e) {
					Log.e(TAG, "[LIGHT] - INSTALL ERROR : " + emIndex);
					e.printStackTrace();
				}

				try {
					if (roomIndex == 0) {
						if(OPERATION_MODE == 0) { // MODE_NOMAL
							Log.i(TAG, "[LIGHT] - MODE_NOMAL");
							Log.i(TAG, "[LIGHT] - NOMAL LIVING");

							// Sends the opposite of the button's current state; on success it
							// updates the button, refreshes the living meter and redraws, and on
							// failure plays sound 102 and leaves the button as it was.
							if (eachLights[i].onoff == false) {
								if (sdbLivingRoomLightAPI.SetLightOnOff((byte) i, true) >= 0) {
									eachLights[i].setOnOff(true);
									Log.i(TAG, "[LIGHT] - living room : " + emIndex + " Light On SUCCESS : " + i);

									Sound().Play(101);

									Device_Update(DEV_KIND.LIVING_ENERGY_METER, emIndex);

									Draw_Page(NowPage, AllLightCount, emIndex);
									Draw_ElecText(emIndex);
								} else {
									Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light On FAIL : " + i);

									Sound().Play(102);
								}
							} else if (eachLights[i].onoff == true) {
								if (sdbLivingRoomLightAPI.SetLightOnOff((byte) i, false) >= 0) {
									eachLights[i].setOnOff(false);
									Log.i(TAG, "[LIGHT] - living room : " + emIndex + " Light Off SUCCESS : " + i);

									Sound().Play(101);

									Device_Update(DEV_KIND.LIVING_ENERGY_METER, emIndex);

									Draw_Page(NowPage, AllLightCount, emIndex);
									Draw_ElecText(emIndex);
								} else {
									Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light Off FAIL : " + i);

									Sound().Play(102);
								}
							}
						} else if (OPERATION_MODE == 1) { // MODE_BUSINESS_SAMPLE
							Log.i(TAG, "[LIGHT] - MODE_BUSINESS_SAMPLE");

							Sound().Play(101);

							// Sample mode flips the stored OnOff value only; Draw_Page then copies
							// it onto the button through Draw_Update.
							if (emIndex == SdbAPI.EM_INDEX_LIVING) {
								Log.i(TAG, "[LIGHT] - SAMPLE LIVING");	

								if (eachLights[i].onoff) {
									Log.i(TAG, "[LIGHT] - SAMPLE LIVING : On -> Off");
									mData.NewLivingEnergyMeter.Data.LedLight[i].Data.OnOff = false;
									Draw_Page(NowPage, AllLightCount, emIndex);
									Draw_ElecText(emIndex);
								} else if (!eachLights[i].onoff) {
									Log.i(TAG, "[LIGHT] - SAMPLE LIVING : Off -> On");
									mData.NewLivingEnergyMeter.Data.LedLight[i].Data.OnOff = true;
									Draw_Page(NowPage, AllLightCount, emIndex);
									Draw_ElecText(emIndex);
								}
							}
						}
					} else {
						// Bedroom lights use the installed flag copied by Draw_Update rather than
						// reading mData again.
						if (eachLights[i].installed) {
							Log.i(TAG, "[LIGHT] - installed : " + emIndex + " - " + i);

							if(OPERATION_MODE == 0) { // MODE_NOMAL
								Log.i(TAG, "[LIGHT] - MODE_NOMAL");

								if (eachLights[i].onoff == false) {
									// The bedroom API takes the meter index as well as the light
									// index, unlike the living room API.
									if (sdbAPI.SetLightOnOff(emIndex, (byte) i, true) >= 0) {
										eachLights[i].setOnOff(true);
										Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light On SUCCESS : " + i);

										Sound().Play(101);

										Device_Update(DEV_KIND.ENERGY_METER, emIndex);

										Draw_Page(NowPage, AllLightCount, emIndex);
										Draw_ElecText(emIndex);
									} else {
										Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light On FAIL : " + i);
										Sound().Play(102);
									}
								} else if (eachLights[i].onoff == true) {
									if (sdbAPI.SetLightOnOff(emIndex, (byte) i, false) >= 0) {
										eachLights[i].setOnOff(false);
										Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light Off SUCCESS : " + i);

										Sound().Play(101);

										Device_Update(DEV_KIND.ENERGY_METER, emIndex);

										Draw_Page(NowPage, AllLightCount, emIndex);
										Draw_ElecText(emIndex);
									} else {
										Log.i(TAG, "[LIGHT] - room : " + emIndex + " Light Off FAIL : " + i);

										Sound().Play(102);
									}
								}
							} else if (OPERATION_MODE == 1) { // MODE_BUSINESS_SAMPLE
								Log.i(TAG, "[LIGHT] - MODE_BUSINESS_SAMPLE");
								Sound().Play(101);

								// 전체 중에
								// 침대방인가
								if ((emIndex > 0) 
										|| (emIndex < mData.BadRoom_Em_Count + 1)) {
									Log.i(TAG, "[LIGHT] - SAMPLE BED");

									if (eachLights[i].onoff) {
										Log.i(TAG, "[LIGHT] - SAMPLE BED : On -> Off");
										// Writes straight into the shared snapshot; the change
										// lasts only as long as this screen.
										mData.BadRoom_EnergyMeter[emIndex].Data.LedLight[i].Data.OnOff = false;
										Draw_Page(NowPage, AllLightCount, emIndex);
										Draw_ElecText(emIndex);
									} else if (!eachLights[i].onoff) {
										Log.i(TAG, "[LIGHT] - SAMPLE BED : Off -> On");
										mData.BadRoom_EnergyMeter[emIndex].Data.LedLight[i].Data.OnOff = true;
										Draw_Page(NowPage, AllLightCount, emIndex);
										Draw_ElecText(emIndex);
									}
								}
							}
						} else {
							Log.w(TAG, "[LIGHT] - Not installed : " + emIndex + " - " + i);

							Sound().Play(102);
						}
					}
				} catch (Exception ex) {
					Log.e(TAG, "[LIGHT] - Exception !!!");
					ex.printStackTrace();
				}
			} 
		}
	}

	/**
	 * Picks the API and action string for the kind, then registers with the device API before
	 * adding the screen's action filter, and unregisters in the same order. Returns 0 on success,
	 * -1 when the API is not loaded or the kind is unknown, -101 or -102 when the register or
	 * unregister call throws; on failure the filter is left unchanged.
	 */
	private int Device_BrRegistration(boolean OnOff, int DevKind) {
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ", DevKind:" + DevKind + ")");

		WallPadDevAPI DevAPI = null;
		String BrAction = null;

		if (DevKind == DEV_KIND.ENERGY_METER) {
			DevAPI = sdbAPI;
			BrAction = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(54000)";
		} else if (DevKind == DEV_KIND.LIVING_ENERGY_METER) {
			DevAPI = sdbLivingRoomLightAPI;
			BrAction = "kr.co.evnoto.wallpadenergyctrl.BR_LIVENERGYMETER(54000)";
		}

		if (DevAPI == null) {
			Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
			return -1;
		}

		if (OnOff) {
			try {
				DevAPI.regChangedBR(BrAction);
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:" + DevKind + ")");
				e.printStackTrace();
				return -101;
			} 

			super.addBrActionFilter(BrAction);
		} else {
			try {
				DevAPI.unregChangedBR(BrAction);
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:" + DevKind + ")");
				e.printStackTrace();
				return -102;
			}

			super.removeBrActionFilter(BrAction);
		}

		return 0;
	}

	/**
	 * Fetches the bedroom meter controller from the wall pad API. Returns 0 on success, -1 outside
	 * normal mode, -2 for a null wpapi, -100 if the call throws and -4 if it returns null.
	 */
	private int Device_ApiLoad(WallPadAPI wpapi)
	{		
		if (OPERATION_MODE != 0) { // MODE_NOMAL
			return -1;
		}

		DebugLogOutput("[Device_ApiLoad] - Start");

		if (wpapi == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}

		DebugLogOutput("[Device_ApiLoad] - Step1 : SMART_DISTRIBUTION API Load...");

		try {
			sdbAPI = wpapi.Get_SdbController();
		} catch (Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_SdbController");
			e.printStackTrace();
			return -100;
		}

		if (sdbAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - sdbAPI is null");
			return -4;
		}

		return 0;
	}

	/**
	 * Same steps and return codes as Device_ApiLoad, for the living room light controller.
	 */
	private int Device_ApiLoad_Living(WallPadAPI wpapi)
	{		
		if (OPERATION_MODE != 0) { // MODE_NOMAL
			return -1;
		}

		DebugLogOutput("[Device_ApiLoad_Living] - Start");

		if (wpapi == null) {
			Log.e(TAG, "[Device_ApiLoad_Living] - wpapi is null");
			return -2;
		}

		DebugLogOutput("[Device_ApiLoad_Living] - Step1 : sdbLivingRoomLightAPI API Load...");

		try {
			sdbLivingRoomLightAPI = wpapi.Get_Sdb_LivingRoomLightAPI();
		} catch (Exception e) {
			Log.e(TAG, "[Device_ApiLoad_Living] - [Exception Error] wpapi.Get_Sdb_LivingRoomLightAPI");
			e.printStackTrace();

			return -100;
		}

		if (sdbLivingRoomLightAPI == null) {
			Log.e(TAG, "[Device_ApiLoad_Living] - sdbLivingRoomLightAPI is null");
			return -4;
		}

		return 0;
	}

	/**
	 * Refreshes one meter through its API and copies the result into mData. Returns 0 on success,
	 * -1 when sdbAPI is not loaded (for either kind), -2 when Refresh reports an error, and -102
	 * or -103 when an exception is thrown.
	 */
	private int Device_Update(byte DevKind, byte Index)
	{
		DebugLogOutput("[Device_Update] - Start index : " + Index + ")");

		int ret = 0;

		if (sdbAPI == null) {
			Log.e(TAG, "[Device_Update] - sdbAPI unload !!!");
			return -1;
		}	

		if (DevKind == DEV_KIND.LIVING_ENERGY_METER)
		{
			try {
				// The living meter result is taken by reference from the API's data field after a
				// successful refresh, so a failed refresh leaves the previous snapshot in place.
				ret = sdbLivingRoomLightAPI.Refresh();

				if (ret < 0) {
					Log.e(TAG, "[Device_Update] - sdbLivingRoomLightAPI.Refresh - ret ("+ret+")"+ sdbLivingRoomLightAPI.ErrorCode.ErrStr());
					return -2;
				}

				mData.NewLivingEnergyMeter = sdbLivingRoomLightAPI.data;
			} catch (Exception e) {
				Log.e(TAG, "[Device_Update] - [Exception Error] sdbLivingRoomLightAPI.Refresh (index:" + Index);
				e.printStackTrace();
				
				return -102;
			} 
		} else {
			try {
				// The bedroom API is always asked for the ENERGY_METER kind; Index picks the
				// meter, and ALL (-1) asks for every one.
				ret = sdbAPI.Refresh(DEV_KIND.ENERGY_METER, Index);

				if (ret < 0) {
					Log.e(TAG, "[Device_Update] - sdbAPI.Refresh - ret (" + ret + ")" + sdbAPI.ErrorCode.ErrStr());
					return -2;
				}

				// The bedroom count is updated on each refresh so index checks in Draw_Init and
				// Draw_Update follow the device.
				mData.BadRoom_Em_Count = sdbAPI.data.BadRoom_Em_Count;

				// Copies only the part Index refers to: the living meter, both parts for ALL, or
				// the bedroom array for a bedroom index.
				if (Index == SdbAPI.EM_INDEX_LIVING) {
					mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
				} else if (Index == DEV_KIND.ALL) {
					mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
					mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				} else {
					mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				}
			} catch (Exception e) {
				Log.e(TAG, "[Device_Update] - [Exception Error] sdbAPI.Refresh (index:" + Index);
				e.printStackTrace();
				return -103;
			} 
		}

		return 0;
	}

	/**
	 * Shows the four lights of pageNum and hides the rest, then refreshes their state from mData,
	 * e.g. with 6 lights page 1 shows lights 0 to 3 and page 2 shows 4 and 5.
	 */
	public void Draw_Page(int pageNum, int count, byte Index) {
		// Ignores a page beyond TotalPage or a count beyond AllLightCount, so Draw_Init and
		// AllLightCount must be set for the current room first.
		if (!(pageNum <= TotalPage && pageNum >= 0 && count <= AllLightCount && count >= 0)) {
			return;
		}

		if (pageNum == 1) {
			for (int i = 0; i < count; i++) {
				if (i < 4)
					eachLights[i].Set_Visible(true);
				else
					eachLights[i].Set_Visible(false);
			}
		}
		else if (pageNum == 2) {
			for (int i = 0; i < count; i++) {
				if (i >= 4 && i < 8)
					eachLights[i].Set_Visible(true);
				else
					eachLights[i].Set_Visible(false);
			}
		}
		else if (pageNum ==3) {
			for (int i = 0; i < count; i++) {
				if (i >= 8 && i < 12)
					eachLights[i].Set_Visible(true);
				else
					eachLights[i].Set_Visible(false);
			}
		}

		// The draw kind follows the meter index: the living constant selects the living meter, any
		// other index a bedroom meter.
		if (Index == SdbAPI.EM_INDEX_LIVING) {
			Draw_Update(DEV_KIND.LIVING_ENERGY_METER, Index);
		} else {
			Draw_Update(DEV_KIND.ENERGY_METER, Index);
		}
	}

	/**
	 * Row count - 1 holds the x, y of each light when a room has count lights; every light sits at
	 * y 398, and lights on later pages reuse the x positions of the first page, e.g. with 6
	 * lights, lights 4 and 5 sit at 464 and 676, centered on page 2.
	 */
	int[][][] LightPositionArr = { 
			// 조명이 1개 (1)
			{{571,398}},
			// 조명이 2개 (2)
			{{464,398}, {676,398}}, 
			// 조명이 3개 (3)
			{{359,398}, {571,398}, {783,398}},
			// 조명이 4개 (4)
			{{252,398},{464,398},{676,398},{888,398}},
			// 조명이 5개 (5)
			{{252,398},{464,398},{676,398},{888,398},{571,398}},
			// 조명이 6개 (6)
			{{252,398},{464,398},{676,398},{888,398},{464,398},{676,398}},
			// 조명이 7개 (7)
			{{252,398},{464,398},{676,398},{888,398},{359,398},{571,398},{783,398}},
			// 조명이 8개 (8)
			{{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398}},
			// 조명이 9개 (9)
			{{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{571,398}},
			// 조명이 10개 (10)
			{{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{464,398},{676,398}},
			// 조명이 11개 (11)
			{{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{359,398},{571,398},{783,398}},
			// 조명이 12개 (12)
			{{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398}}
	};

	// 거실 조명 명칭
	String LIGHTNAME_LIV = "거실등";
	String LIGHTNAME_INDIRIECT = "간접등";
	String LIGHTNAME_HALLWAY = "복도등";

	/**
	 * Sets TotalPage and the page button from the light count, then builds a new EachLight for
	 * each light at its LightPositionArr position. Counts outside 0 to 12 are ignored and nothing
	 * changes; a count of 0 gives an empty array and one page.
	 */
	public void Draw_Init(int index, int count) {

		if (count < 0 || count > 12) { // CheckCount
			return;
		}

		if(mData == null) {
			return;
		}

		Log.i(TAG, "[Draw_Init] - emidx : "+index+" count = " + count);

		// Four lights per page: 0 to 4 lights give 1 page with no page button, 5 to 8 give 2
		// pages, 9 to 12 give 3 pages.
		if (count < 5) {
			TotalPage = 1;
			lightNextBtn.setVisibility(View.INVISIBLE);
		} else if (count >= 5 && count <= 8) {
			TotalPage = 2;
			lightNextBtn.setVisibility(View.VISIBLE);
		} else if (count >= 9 && count <= 12) {
			TotalPage = 3;
			lightNextBtn.setVisibility(View.VISIBLE);
		}

		// AllLightCount is reloaded here from mData for the shown room, independent of the count
		// argument.
		if (index == SdbAPI.EM_INDEX_LIVING) {
			AllLightCount = mData.NewLivingEnergyMeter.Info.LightCount;
		} else if (index >= 0 && index <= mData.BadRoom_Em_Count) {
			AllLightCount = mData.BadRoom_EnergyMeter[index].Info.LightCount;
		}

		// The previous array is replaced; its views are not removed here, which is why the room
		// handlers hide them first.
		eachLights = new EachLight[count];

		for (int i = 0; i < count; i++) {
			eachLights[i] = new EachLight(i, LightPositionArr[count - 1][i][0], LightPositionArr[count - 1][i][1]);
		}
	}

	/**
	 * One light's round button plus up to two number images; the button's view id is 54210 plus
	 * the light index, which onTouchEvent uses to find the light.
	 */
	public class EachLight {
		WpadImageView LightBtn; 
		WpadImageView LightNumbering; 
		WpadImageView LightNumbering2;
		boolean onoff = false;
		boolean installed;

		/**
		 * Lights 0 to 3 get one number image, lights 4 to 7 get a fourth-number image with a
		 * second number image stacked 15 pixels above it, and lights 8 and above get no number
		 * image.
		 */
		public EachLight(int index, int X, int Y) {

			int imageres = 0;
			if (index >= 0 && index < 4) {
				if (index == 0) {
					imageres = R.drawable.smartlight_popup_number1;
				} else if (index == 1) {
					imageres = R.drawable.smartlight_popup_number2;
				} else if (index == 2) {
					imageres = R.drawable.smartlight_popup_number3;
				} else if (index == 3) {
					imageres = R.drawable.smartlight_popup_number4;
				}

				LightNumbering = new WpadImageView(getContext(), 0, 51, 14,
						imageres, imageres, 54110 + index);
				ViewRegistration(getLayout(), LightNumbering, Common.PopupAlarmMarginLEFT(X + 45),
						Common.PopupAlarmMarginTOP(Y - 25));
			} else if (index >= 4 && index < 8) {
				LightNumbering = new WpadImageView(getContext(), 0, 51, 14,
						R.drawable.smartlight_popup_number4,
						R.drawable.smartlight_popup_number4, 54110 + index - 4);
				ViewRegistration(getLayout(), LightNumbering, Common.PopupAlarmMarginLEFT(X + 45),
						Common.PopupAlarmMarginTOP(Y - 25));

				if (index == 4) {
					imageres = R.drawable.smartlight_popup_number1;
				} else if (index == 5) {
					imageres = R.drawable.smartlight_popup_number2;
				} else if (index == 6) {
					imageres = R.drawable.smartlight_popup_number3;
				} else if (index == 7) {
					imageres = R.drawable.smartlight_popup_number4;
				}

				LightNumbering2 = new WpadImageView(getContext(), 0, 51, 14,
						imageres, imageres, 54120 + index - 4);
				ViewRegistration(getLayout(), LightNumbering2, Common.PopupAlarmMarginLEFT(X + 45),
						Common.PopupAlarmMarginTOP(Y - 40));
			}

			// The off drawables form the front image set and the on drawables the rear set, which
			// setOnOff switches between.
			LightBtn = new WpadImageView(getContext(), 1, 140, 140,
					new int[] { R.drawable.smartlight_popup_light_off, R.drawable.smartlight_popup_light_off },
					new int[] { R.drawable.smartlight_popup_light_on, R.drawable.smartlight_popup_light_on },
					54210 + index);

			ViewRegistration(getLayout(), LightBtn, Common.PopupAlarmMarginLEFT(X), Common.PopupAlarmMarginTOP(Y));
		}

		public void setInstall(boolean Install)
		{
			installed = Install;
		}

		/**
		 * Stores the state and shows the front (off) image for false or the rear (on) image for
		 * true.
		 */
		public void setOnOff(boolean onoff) {
			if (onoff == false) {
				this.onoff = false;
				LightBtn.setButtonFrontImage();
			} else if (onoff == true) {
				this.onoff = true;
				LightBtn.setButtonRearImage();
			}
		}

		/**
		 * Marks the light off and shows the over drawable; passing false restores the front image
		 * but leaves onoff unchanged.
		 */
		public void setOver(boolean over) {
			if (over == true) {
				this.onoff = false;
				LightBtn.setImageChange(R.drawable.smartlight_popup_light_over, R.drawable.smartlight_popup_light_over);
			} else {
				LightBtn.setButtonFrontImage();
			}
		}

		/**
		 * Applies to the button and to whichever number images were created for this light.
		 */
		public void Set_Visible(boolean visable) {
			if (visable) {
				LightBtn.setVisibility(View.VISIBLE);
				if (LightNumbering != null)
					LightNumbering.setVisibility(View.VISIBLE);

				if (LightNumbering2 != null)
					LightNumbering2.setVisibility(View.VISIBLE);
			} else {
				LightBtn.setVisibility(View.INVISIBLE);
				if (LightNumbering != null)
					LightNumbering.setVisibility(View.INVISIBLE);

				if (LightNumbering2 != null)
					LightNumbering2.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Writes the living room group names above the first one to three light positions, 20 pixels
	 * right and 67 pixels up from each button. Returns at once when the living meter is not
	 * installed. Earlier labels are hidden first; with bDraw false the array is dropped and
	 * nothing new is drawn.
	 */
	public void Draw_LivLight_Name(boolean bDraw) {

		if (!(mData.NewLivingEnergyMeter.Info.Install))
			return;

		try {
			if (LivLightName != null) {
				for (int i=0; i<LivLightName.length; i++)
					LivLightName[i].setVisibility(View.INVISIBLE);

			}

			byte Livings_GroupCount = mData.NewLivingEnergyMeter.Info.LightCount;
			if (bDraw == false) {
				LivLightName = null;
				Log.w(TAG, "[Draw_LivLight_Name] - NonDraw");
			} else {
				// The array is sized by the group count, but labels are created only for counts 1
				// to 3; larger counts leave every entry null.
				LivLightName = new WpadTextView[Livings_GroupCount];
				Log.d(TAG, "[Draw_LivLight_Name] - Draw : " + Livings_GroupCount);

				if (Livings_GroupCount == 0) {				
					Log.w(TAG, "[Draw_LivLight_Name] - Living Group Zero !!!");
				} else if (Livings_GroupCount == 1) {
					LivLightName[0] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54320);
					ViewRegistration(getLayout(), LivLightName[0], Common.PopupAlarmMarginLEFT(LightPositionArr[0][0][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[0][0][1]-67));
					LivLightName[0].setText(LIGHTNAME_LIV);
					LivLightName[0].setVisibility(View.VISIBLE);
				} else if (Livings_GroupCount == 2) {
					LivLightName[0] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54320);
					ViewRegistration(getLayout(), LivLightName[0], Common.PopupAlarmMarginLEFT(LightPositionArr[1][0][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[1][0][1]-67));
					LivLightName[0].setText(LIGHTNAME_LIV);
					LivLightName[0].setVisibility(View.VISIBLE);

					LivLightName[1] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54321);
					ViewRegistration(getLayout(), LivLightName[1], Common.PopupAlarmMarginLEFT(LightPositionArr[1][1][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[1][1][1]-67));

					// With two groups the second label names the indirect group if present, else
					// the hallway group, and stays empty when neither flag is set.
					if (mData.NewLivingEnergyMeter.Info.LightGroup.Exist_Indirect) {
						LivLightName[1].setText(LIGHTNAME_INDIRIECT);

					} else if (mData.NewLivingEnergyMeter.Info.LightGroup.Exist_Hallway) {
						LivLightName[1].setText(LIGHTNAME_HALLWAY);

					}
					LivLightName[1].setVisibility(View.VISIBLE);
				} else if (Livings_GroupCount == 3) {
					LivLightName[0] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54320);
					ViewRegistration(getLayout(), LivLightName[0], Common.PopupAlarmMarginLEFT(LightPositionArr[2][0][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[2][0][1]-67));
					LivLightName[0].setText(LIGHTNAME_LIV);
					LivLightName[0].setVisibility(View.VISIBLE);

					LivLightName[1] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54321);
					ViewRegistration(getLayout(), LivLightName[1], Common.PopupAlarmMarginLEFT(LightPositionArr[2][1][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[2][1][1]-67));
					LivLightName[1].setText(LIGHTNAME_INDIRIECT);
					LivLightName[1].setVisibility(View.VISIBLE);

					LivLightName[2] = new WpadTextView(getContext(), false, 100, 42, 17,
							Color.WHITE, 34, true, 54322);
					ViewRegistration(getLayout(), LivLightName[2], Common.PopupAlarmMarginLEFT(LightPositionArr[2][2][0]+20),
							Common.PopupAlarmMarginTOP(LightPositionArr[2][2][1]-67));
					LivLightName[2].setText(LIGHTNAME_HALLWAY);
					LivLightName[2].setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[Draw_LivLight_Name] - Exception !!!");
			e.printStackTrace();
		}
	}

	/**
	 * Copies each light's install flag and on/off state from mData onto the matching EachLight,
	 * for the living meter, a bedroom meter or both.
	 */
	public void Draw_Update(int DevKind, int index)
	{

		if(mData == null) {
			return;
		}

		// Indices outside 0 to the living index are ignored, so ALL (-1) never passes this check.
		if ((index < 0) || (index > SdbAPI.EM_INDEX_LIVING)) {
			return;
		}

		Log.i(TAG, "[Draw_Update] - index = " + index);

		try {
			// Each branch has its own try so an error in the living copy does not skip the bedroom
			// copy; the loops assume eachLights was built for the same meter's light count.
			if ((DevKind == DEV_KIND.LIVING_ENERGY_METER || DevKind == DEV_KIND.ALL)
					&& (index == SdbAPI.EM_INDEX_LIVING || index == DEV_KIND.ALL)) {
				try {
					for (int i = 0; i < mData.NewLivingEnergyMeter.Info.LightCount; i++) {
						Log.i(TAG, "[Draw_Update] - Living Data["+i+"] = "+mData.NewLivingEnergyMeter.Data.LedLight[i].Info.Install
								+ " / "+mData.NewLivingEnergyMeter.Data.LedLight[i].Data.OnOff); 

						eachLights[i].setInstall(mData.NewLivingEnergyMeter.Data.LedLight[i].Info.Install);
						eachLights[i].setOnOff(mData.NewLivingEnergyMeter.Data.LedLight[i].Data.OnOff);
					}
				} catch (Exception e) {
					Log.e(TAG, "[Draw_Update] - Living Exception Error !!!");
					e.printStackTrace();
				}
			}

			// The bedroom branch runs only for the bedroom kind or ALL, so a living redraw never
			// touches the bedroom array.
			if ((DevKind == DEV_KIND.ENERGY_METER || DevKind == DEV_KIND.ALL) && (index >= 0 && index <= mData.BadRoom_Em_Count)) {
				try {
					for (int i = 0; i < mData.BadRoom_EnergyMeter[index].Info.LightCount; i++) {
						eachLights[i].setInstall(mData.BadRoom_EnergyMeter[index].Data.LedLight[i].Info.Install);
						eachLights[i].setOnOff(mData.BadRoom_EnergyMeter[index].Data.LedLight[i].Data.OnOff);
					}
				} catch (Exception e) {
					Log.e(TAG, "[Draw_Update] - Bed Exception Error !!!");
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[Draw_Update] - Exception !!!");
			e.printStackTrace();
		}
	}

	/**
	 * Writes the room's lighting power: with NOW the instantaneous watts, with MONTH the
	 * accumulated value in Wh or kWh. The room is chosen by roomIndex, and index is used only as
	 * the bedroom array position.
	 */
	public void Draw_ElecText(int index) {

		if(mData == null) {
			return;
		}

		Log.i(TAG, "[Draw_ElecText] - emidx : "+index);

		double elec = 0;

		if (roomIndex == 0) {
			Log.i(TAG, "[Draw_ElecText] - Init Room : Living = "+index);
			
			if (mNowMonth.equals("NOW")) {
				elec = mData.NewLivingEnergyMeter.Data.LightElecNow; 
			} else if (mNowMonth.equals("MONTH")) {
				elec = mData.NewLivingEnergyMeter.Data.LightElecAcc; 
			}
		} else {
			Log.i(TAG, "[Draw_ElecText] - emidx = "+index);
			if (mNowMonth.equals("NOW")) {
				elec = mData.BadRoom_EnergyMeter[index].Data.LightElecNow;
			} else if (mNowMonth.equals("MONTH")) {
				elec = mData.BadRoom_EnergyMeter[index].Data.LightElecAcc;
			}			
		}

		String str = "";
		
		// NOW values at or below zero are shown as 0, e.g. -5 gives "0 W" and 300 gives "300 W".
		if (mNowMonth.equals("NOW")) {
			if (elec <= 0) {
				elec = 0;
				str = String.format("%.0f", elec);
			} else {
				str = String.format("%.0f", elec);
			}
			str += " W";
		} else if (mNowMonth.equals("MONTH")) {
			// MONTH values of 1000 and above are divided by 1000 and capped at 9999, e.g. 12345
			// becomes "12 kWh" and 400 stays "400 Wh".
			if (elec >= 1000) {
				elec = elec / 1000;
				if (elec >= 10000) {
					elec = 9999;
				}
				str = String.format("%.0f", elec);
				str += " kWh";
			} else {
				str = String.format("%.0f", elec);
				str += " Wh"; 
			} 
		}

		ElecText.setText(str);
	}

	/**
	 * 비지니스 샘플 모드용 기본 데이터 설정
	 */
	private void Sample_DataDefaultSetting()
	{
		// The living meter shown on screen gets three lights, but only the first two are filled
		// in; the third keeps whatever setLedLight gave it.
		mData.NewLivingEnergyMeter.Info.Install = true;
		mData.NewLivingEnergyMeter.Info.LightCount = 3;
		mData.NewLivingEnergyMeter.Data.setLedLight(mData.NewLivingEnergyMeter.Info.LightCount);
		mData.NewLivingEnergyMeter.Info.LightGroup.Exist_Hallway = true;    
		mData.NewLivingEnergyMeter.Info.LightGroup.Exist_Indirect = false;
		mData.NewLivingEnergyMeter.Data.LightElecAcc = 400;
		mData.NewLivingEnergyMeter.Data.LightElecNow = 300;

		mData.NewLivingEnergyMeter.Data.LedLight[0].Info.Install = true;
		mData.NewLivingEnergyMeter.Data.LedLight[0].Info.Code.Usage = Sdb_DataClasses.LEDLIGHT_USAGE_CODE.LIVINGROOM;
		mData.NewLivingEnergyMeter.Data.LedLight[0].Info.Support.OnOff = true;
		mData.NewLivingEnergyMeter.Data.LedLight[0].Data.OnOff = true;
		mData.NewLivingEnergyMeter.Data.LedLight[1].Info.Install = true;
		mData.NewLivingEnergyMeter.Data.LedLight[1].Info.Code.Usage = Sdb_DataClasses.LEDLIGHT_USAGE_CODE.HALLWAY;
		mData.NewLivingEnergyMeter.Data.LedLight[1].Info.Support.OnOff = false;      
		mData.NewLivingEnergyMeter.Data.LedLight[1].Data.OnOff = true;

		// The older living meter object is also filled so that AllEmCount counts the living room
		// in sample mode.
		mData.LivingRoom_EnergyMeter.Info.LightCount = 8;
		mData.LivingRoom_EnergyMeter.Info.ConcentCount = 3;
		mData.LivingRoom_EnergyMeter.Data.setConcent(mData.LivingRoom_EnergyMeter.Info.ConcentCount);
		mData.LivingRoom_EnergyMeter.Data.LightElecNow = 100;
		mData.LivingRoom_EnergyMeter.Data.LightElecAcc = 200;
		mData.LivingRoom_EnergyMeter.Info.Install = true;
		mData.LivingRoom_EnergyMeter.Data.setLedLight(mData.LivingRoom_EnergyMeter.Info.LightCount);

		for (int i=0; i<mData.LivingRoom_EnergyMeter.Info.ConcentCount; i++)
		{
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Info.Install = true;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;

			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw = 60;
			mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;	
		}

		for (int i=0; i<mData.LivingRoom_EnergyMeter.Info.LightCount; i++)
		{
			mData.LivingRoom_EnergyMeter.Data.LedLight[i].Info.Install = true;
			mData.LivingRoom_EnergyMeter.Data.LedLight[i].Data.OnOff = true;
		}

		// Nine bedrooms with six lights each, so every bedroom has two pages of lights.
		mData.BadRoom_Em_Count = 9;
		mData.BadRoom_EnergyMeter =new Sdb_DataClasses.EnergyMeterClass[mData.BadRoom_Em_Count];
		for (int i=0; i<mData.BadRoom_Em_Count; i++)
		{
			mData.BadRoom_EnergyMeter[i] = new Sdb_DataClasses.EnergyMeterClass();

			mData.BadRoom_EnergyMeter[i].Info.ConcentCount = 2;
			mData.BadRoom_EnergyMeter[i].Info.LightCount = 6;
			mData.BadRoom_EnergyMeter[i].Info.Install = true;

			mData.BadRoom_EnergyMeter[i].Data.setConcent(mData.BadRoom_EnergyMeter[i].Info.ConcentCount);
			mData.BadRoom_EnergyMeter[i].Data.setLedLight(mData.BadRoom_EnergyMeter[i].Info.LightCount);

			for (int j=0; j<mData.BadRoom_EnergyMeter[i].Info.ConcentCount; j++)
			{
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Info.Install = true;
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 10*(j+1);
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 11*(j+1);

				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 12*(j+1);
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 13*(j+1);
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
				mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
			}

			for (int j=0; j<mData.BadRoom_EnergyMeter[i].Info.LightCount; j++)
			{
				mData.BadRoom_EnergyMeter[i].Data.LedLight[j].Info.Install = true;
				mData.BadRoom_EnergyMeter[i].Data.LedLight[j].Data.OnOff = true;
			}

			// Bedroom values grow with the index, e.g. bedroom index 2 shows 45 Wh accumulated and
			// 48 W now.
			mData.BadRoom_EnergyMeter[i].Data.LightElecAcc = 15*(i+1);
			mData.BadRoom_EnergyMeter[i].Data.LightElecNow = 16*(i+1);
		}
	}


	/**
	 * The snapshot shared by the draw methods; the two living meter objects start as empty
	 * instances so sample mode can fill them directly, while the bedroom array stays null until a
	 * refresh or sample fill sets it.
	 */
	private class Data
	{
		public byte BadRoom_Em_Count = 0;
		/**
		 * Only its presence is used by this screen, to count the living room in AllEmCount; the
		 * lights drawn for the living room come from NewLivingEnergyMeter.
		 */
		public Sdb_DataClasses.EnergyMeterClass LivingRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass();
		public Sdb_DataClasses.EnergyMeterClass[] BadRoom_EnergyMeter = null;

		public Sdb_DataClasses.LivingEnergyMeterClass NewLivingEnergyMeter = new Sdb_DataClasses.LivingEnergyMeterClass();

		public Data()
		{

		}					
	}
}
