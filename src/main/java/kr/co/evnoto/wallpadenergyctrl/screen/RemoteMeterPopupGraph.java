/*
 * Shows a popup with one day's usage of one energy type as a line graph of nine points, three
 * hours per point, with the y axis labelled at the maximum, two thirds, one third and zero. The
 * constructor reads the date and energy index from the screen intent and builds the fixed views.
 * It then fills the shared UsedData array in one of two ways: from a sample set, calling ShowGraph
 * at once, or from iMAPRemotemeterDay, calling ShowGraph from the result callback. ShowGraph turns
 * UsedData into screen points in ArrayDot_Today, which the DrawLine view and the dot images both
 * read. Releasing the OK button closes the screen.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPRemotemeterDay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class RemoteMeterPopupGraph extends WpadScreen
{
	WpadImageView Background, BG_Graph, CancelBtn, OkBtn, TextImage, BackgroundText, Show_EnergyListTypeBG,
	        BackgroundWhite, NumberLine;
	WpadTextView TextTitle, UsedData_Unit;

	iMAPRemotemeterDay iMAPremotemeterDay;

	private final String TAG = "RemoteMeterPopupGraph";

	/**
	 * Gates every DebugLogOutput call; Log.d calls made directly still print.
	 */
	private final boolean DEBUG_LOG_ON = true;
	/**
	 * Ten labels under the graph: the nine marks 0 to 24, then the hour suffix from
	 * dayMarkingString.
	 */
	WpadTextView DayMarking[] = new WpadTextView[10];
	private String dayMarkingString[] = { "0", "3", "6", "9", "12", "15", "18", "21", "24", "시" };
	WpadTextView UsedData_MaxData_textView[] = new WpadTextView[4];

	private float[] UsedData_MaxData = new float[4];

	/**
	 * Nine graph values as decimal strings, one per three-hour mark. ShowGraph parses every entry,
	 * so each must hold a number. The sample and error paths replace the array reference instead
	 * of copying into it.
	 */
	private String[] UsedData = new String[9];

	WpadImageView Dot_img_Today[] = new WpadImageView[9];

	/**
	 * Row 0 holds the x and row 1 the y of each graph point, both already passed through the popup
	 * margin helpers. DrawLine and the dot images read this array directly.
	 */
	private int ArrayDot_Today[][] = new int[2][9];

	DrawLine drawLines[] = new DrawLine[2];
	/**
	 * Indexes the type, unit and attribute-name tables, so it must be 0 to 5 by the time the title
	 * is built.
	 */
	int ShowNowEnergyIndex = 0;
	int mYear;
	int mMonth;
	int mDay;

	/**
	 * A value of 1 selects the sample data; any other value loads from the server.
	 */
	int mSampleShow;

	String ShowListEnergyType_String[] = { "전기", "수도", "가스", "온수", "난방", "탄소" };

	String ShowListEnergyUnit_String[] = { "kWh", "㎥", "㎥", "㎥", "㎥/MWh", "㎥" };

	private String SampleUsedData1[] =  {"0", "22.1", "33.1", "57", "76.2", "83.2", "95.6", "133.3", "212.2"};

	private String SampleUsedData2[] = {"0", "0", "0", "0", "0", "0", "0", "0", "0"};

	public RemoteMeterPopupGraph(Context context, RelativeLayout layout, WallPadAPI api, int SampleShow)
	{
		super(context, layout);

		Log.d(TAG, "[START - Screen] --------------------------------------------");

		mSampleShow = SampleShow;

		Intent intent = super.getScreenIntent();
		// When the intent is null, finish is requested but construction goes on with the date
		// fields at 0 and index 0, so every view below is still built.
		if (intent != null)
		{
			mYear = intent.getIntExtra("iYear", -1);
			mMonth = intent.getIntExtra("iMonth", -1);
			mDay = intent.getIntExtra("iDay", -1);

			ShowNowEnergyIndex = intent.getIntExtra("ShowNowEnergyIndex", -1);

			DebugLogOutput("mYear :" + mYear);
			DebugLogOutput("mMonth :" + mMonth);
			DebugLogOutput("mDay :" + mDay);
			DebugLogOutput("ShowNowEnergyIndex :" + ShowNowEnergyIndex);
		}
		else
		{
			Log.d(TAG, "[intent] -- NULL: ");
			super.finish();
		}

		/* Background 관련 */
		Background = new WpadImageView(context, 0, 990, 576, R.drawable.bgr_popup, 0, 23100);
		ViewRegistration(layout, Background, 0, 0);

		BG_Graph = new WpadImageView(context, 0, 804, 238, R.drawable.bg_graph, 0, 23100);
		ViewRegistration(layout, BG_Graph, Common.PopupAlarmMarginLEFT(270),
		        Common.PopupAlarmMarginTOP(307));

		TextTitle = new WpadTextView(context, false, 986, 174, 17, Color.parseColor("#ffffff"), 46, false, 23300);
		ViewRegistration(layout, TextTitle,
		        Common.PopupAlarmMarginLEFT(147), Common.PopupAlarmMarginTOP(114));
		TextTitle.setText(mYear + "년 " + mMonth + "월 " + mDay + "일 " + ShowListEnergyType_String[ShowNowEnergyIndex]
		        + " 사용량");

		OkBtn = new WpadImageView(context, 1, 360, 80, R.drawable.but_ok, R.drawable.but_ok_p, 23200);
		ViewRegistration(layout, OkBtn, Common.PopupAlarmMarginLEFT(460),
		        Common.PopupAlarmMarginTOP(585));
		OkBtn.setTouchDelayMs(500);

		// String Marking 관련
		for (int i = 0; i < DayMarking.length; i++)
		{
			DayMarking[i] = new WpadTextView(context, false, 34, 30, 17, Color.parseColor("#969696"), 22, false, 23300);
			// Each label sits 86 units right of the previous one. This matches the 78 plus 8
			// column step that ShowGraph uses for the graph points.
			ViewRegistration(layout, DayMarking[i],
			        Common.PopupAlarmMarginLEFT(i * (78 + 8) + 268), Common.PopupAlarmMarginTOP(538));
			DayMarking[i].setText("" + dayMarkingString[i]);
		}

		/* 단위 텍스트 */
		UsedData_Unit = new WpadTextView(context, false, 84, 30, 5, Color.parseColor("#969696"), 22, false, 23300);
		ViewRegistration(layout, UsedData_Unit,
		        Common.PopupAlarmMarginLEFT(191), Common.PopupAlarmMarginTOP(323));
		UsedData_Unit.setText(ShowListEnergyUnit_String[ShowNowEnergyIndex]);

		/* Max Data Text */
		for (int k = 0; k < UsedData_MaxData_textView.length; k++)
		{
			UsedData_MaxData_textView[k] = new WpadTextView(context, false, 84, 30, 5, Color.parseColor("#969696"), 22,
			        false, 23300);
			// Axis labels run top to bottom, 39 units apart from 362: maximum, two thirds, one
			// third, zero.
			ViewRegistration(layout, UsedData_MaxData_textView[k],
			        Common.PopupAlarmMarginLEFT(191), Common.PopupAlarmMarginTOP(362 + (k * 39)));
		}

		/* 데이터 입력 */
		for (int k = 0; k < UsedData.length; k++)
		{
			UsedData[k] = "0";
		}

		// Sample mode swaps in SampleUsedData1 and passes 8, so all nine points 0 to 8 are drawn.
		if (mSampleShow == 1)
		{
			// 샘플데이터
			UsedData = SampleUsedData1;

			// 그래프 그리기
			ShowGraph(8);
		}
		else
			DataLoadFromServer();

	}

	/**
	 * Parses UsedData, labels the axis and places points 0 through ReceivePacketLength inclusive.
	 * The argument must therefore be 0 to 8 to stay inside the nine-slot arrays.
	 */
	private void ShowGraph(int ReceivePacketLength)
	{
		DebugLogOutput("ReceivePacketLength : " + ReceivePacketLength);

		float TempUsedData[] = new float[UsedData.length];

		for (int k = 0; k < UsedData.length; k++)
		{
			TempUsedData[k] = Float.parseFloat(UsedData[k]);
		}

		float tempMaxData = CalcMaxValue_float(TempUsedData);

		// An all-zero day would divide by zero below. Using 6 gives axis labels 6, 4, 2 and 0 and
		// puts every point on the baseline.
		if (tempMaxData == 0)
		{
			tempMaxData = 6;
		}

		/* 최대값 써준다 */
		UsedData_MaxData_textView[0].setText("" + Convter2_DoubleTOStr_CutPoint2(tempMaxData));
		UsedData_MaxData_textView[1].setText("" + Convter2_DoubleTOStr_CutPoint2((tempMaxData / 3) * 2));
		UsedData_MaxData_textView[2].setText("" + Convter2_DoubleTOStr_CutPoint2((tempMaxData / 3) * 1));
		UsedData_MaxData_textView[3].setText("" + "0");

		for (int i = 0; i <= ReceivePacketLength; i++)
		{
			// Point i sits at 278 plus 86 per step, eight units right of its hour label.
			ArrayDot_Today[0][i] = Common.PopupAlarmMarginLEFT(i * 78 + i * 8 + 270 + 8);

			// This test is true only when the value or the maximum is NaN; such a point is placed
			// at 345.
			if (Float.isNaN(345 - TempUsedData[i] * 99 / tempMaxData))
			{
				ArrayDot_Today[1][i] = Common.PopupAlarmMarginTOP(345);
			}
			else
			{
				// Height scales linearly: a value equal to the maximum sits at 372 and zero sits
				// at 522. With the sample data, a maximum of 212.2 and a value of 95.6 give 522 -
				// 67.58, truncated to 454.
				ArrayDot_Today[1][i] = Common.PopupAlarmMarginTOP((int) (522 - TempUsedData[i] * 150 / tempMaxData));

				// Keeps negative values from dropping below the baseline. The comparison is made
				// on the value the margin helper returned.
				if (ArrayDot_Today[1][i] > 522)
				{
					ArrayDot_Today[1][i] = Common.PopupAlarmMarginTOP(522);
				}
			}

			DebugLogOutput("ArrayDot_Today[" + i + "+] = " + ArrayDot_Today[0][i] + ", " + ArrayDot_Today[1][i]);
		}

		// 라인그래프 실행
		drawLines[1] = new DrawLine(getContext(), ArrayDot_Today, ReceivePacketLength, 1);
		getLayout().addView(drawLines[1]);

		for (int i = 0; i <= ReceivePacketLength; i++)
		{
			Dot_img_Today[i] = new WpadImageView(getContext(), 0, 14, 14,
			        R.drawable.man_energy_moment_graph_dot_today, 0, 23100);
			ViewRegistration(getLayout(), Dot_img_Today[i], ArrayDot_Today[0][i], ArrayDot_Today[1][i]);
		}

	}

	// 디버그용 출력
	private void DebugLogOutput(String text)
	{
		if (DEBUG_LOG_ON == true)
			Log.d(TAG, text);
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * Requests the chosen day with exactly one of six flags set, then registers the callback that
	 * fills UsedData and draws the graph.
	 */
	private void DataLoadFromServer()
	{
		iMAPremotemeterDay = new iMAPRemotemeterDay(getContext());

		try
		{
			switch (ShowNowEnergyIndex)
			{
			case 0:
				iMAPremotemeterDay.DoWork(true, false, false, false, false, false, mYear, mMonth, mDay);
				break;
			// Index 1 sets the third flag and index 2 sets the second, so the flag order differs
			// from the index order.
			case 1:
				iMAPremotemeterDay.DoWork(false, false, true, false, false, false, mYear, mMonth, mDay);
				break;
			case 2:
				iMAPremotemeterDay.DoWork(false, true, false, false, false, false, mYear, mMonth, mDay);
				break;
			case 3:
				iMAPremotemeterDay.DoWork(false, false, false, true, false, false, mYear, mMonth, mDay);
				break;
			case 4:
				iMAPremotemeterDay.DoWork(false, false, false, false, true, false, mYear, mMonth, mDay);
				break;
			case 5:
				iMAPremotemeterDay.DoWork(false, false, false, false, false, true, mYear, mMonth, mDay);
				break;
			}

			iMAPremotemeterDay.SetRetCtr(new RetProci()
			{
				// Counts matched hourly values for the whole life of this callback object; it is
				// not reset when ProcSuccess starts.
				int tempRealCount = 0;

				@Override
				public void ProcSuccess()
				{
					try
					{
						DebugLogOutput("Load Data From Server - ProcSuccess");

						// One slot per hour. The value -1 marks an hour with no reading and is
						// later counted as zero.
						float TempFloat[] = new float[24];
						for (int j = 0; j < 24; j++)
						{
							TempFloat[j] = -1;
						}

						int NumberOfValuelist = iMAPremotemeterDay.SetItem("valuelist");

						// With an empty list or more than 24 entries the handler returns without
						// calling ShowGraph, so the graph area and axis labels stay empty.
						if (NumberOfValuelist == 0)
						{
							return;
						}
						else
						{
							if (NumberOfValuelist > 24)
							{
								DebugLogOutput("NumberOfValuelist is bigger than 24");
								DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
								return;
							}
							else
							{
								for (int k = 0; k < NumberOfValuelist; k++)
								{
									DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));

									// 달을 가져왔다.
									if (iMAPremotemeterDay.GetAttributeVal(k, "month") != null)
									{
										// nothing to do
									}
									else
									{
										// An entry missing month, year or day ends the whole
										// handler, drops the entries already read and leaves the
										// graph undrawn.
										return;
									}

									// 년를 가져왔다.
									if (iMAPremotemeterDay.GetAttributeVal(k, "year") != null)
									{
										// nothing to do
									}
									else
									{
										return;
									}

									// 일을 가져왔다.
									if (iMAPremotemeterDay.GetAttributeVal(k, "day") != null)
									{
										// nothing to do
									}
									else
									{
										return;
									}

									// 지금보고 있는 달과 매칭 되는 데이터 인가 ?
									if ((Integer.parseInt(iMAPremotemeterDay.GetAttributeVal(k, "month")) == mMonth)
									        && (Integer.parseInt(iMAPremotemeterDay.GetAttributeVal(k, "year")) == mYear)
									        && (Integer.parseInt(iMAPremotemeterDay.GetAttributeVal(k, "day")) == mDay))
									{
										// 지금보고 있는 달과 매칭된다.
										String tempSTRINGName = "";
										switch (ShowNowEnergyIndex)
										{
										case 0:
											tempSTRINGName = "elect_used";
											break;
										case 1:
											tempSTRINGName = "water_used";
											break;
										case 2:
											tempSTRINGName = "gas_used";
											break;
										case 3:
											tempSTRINGName = "hotwater_used";
											break;
										case 4:
											tempSTRINGName = "energy_used";
											break;
										case 5:
											tempSTRINGName = "carbon_used";
											break;
										}

										// 값이나 시간이 없는 항목은 건너뛴다.
										if (iMAPremotemeterDay.GetAttributeVal(k, tempSTRINGName) != null
										        && iMAPremotemeterDay.GetAttributeVal(k, "hour") != null)
										{
											// Hour is read as 1 to 24 and stored at hour minus 1,
											// so hour 0 or any hour above 24 throws and is caught
											// below. A repeated hour overwrites the earlier value
											// but still increments tempRealCount.
											TempFloat[Integer
											        .parseInt(iMAPremotemeterDay.GetAttributeVal(k, "hour")) - 1] = Float
											        .parseFloat(iMAPremotemeterDay.GetAttributeVal(k, tempSTRINGName));

											tempRealCount++;
										}

									}
								}

								////////////////////////////////////
								// Calc Graph
								////////////////////////////////////

								float tempDataSum = 0;
								int tempCount = 0;
								// Starts at 1, so UsedData[0] keeps the "0" set by the constructor
								// and the line begins at zero at hour 0.
								int tempIndex = 1;

								// After this loop, ShowGraph receives the matched-hour count
								// divided by three, rounded down. For example, 24 matched hours
								// give 8 and draw points 0 to 8. Seven matched hours give 2 and
								// draw only points 0 to 2, even if the readings lie in later
								// slots.
								for (int j = 0; j < 24; j++)
								{
									DebugLogOutput("TempFloat[" + j + "]: " + TempFloat[j]);

									// The -1 marker becomes 0 before summing. A real reading of -1
									// is treated the same way.
									if (TempFloat[j] == -1)
									{
										DebugLogOutput("TempFloat[j] is -1");
										TempFloat[j] = 0;
									}

									tempDataSum += TempFloat[j];
									tempCount++;

									DebugLogOutput("tempCount :" + tempCount);

									// Every three hourly slots are summed into one UsedData entry,
									// so 24 slots give UsedData[1..8]; UsedData[0] keeps its
									// earlier value.
									if (tempCount == 3)
									{
										DebugLogOutput("tempIndex :" + tempIndex);

										UsedData[tempIndex] = String.valueOf(tempDataSum);

										DebugLogOutput("UsedData["+ tempIndex + "] :"+ UsedData[tempIndex]);

										tempIndex++;

										tempCount = 0;

										tempDataSum = 0;
									}
								}
								////////////////////////////////////
								// Calc Graph
								////////////////////////////////////

								ShowGraph((tempRealCount / 3));

							}
						}
					}
					catch (Exception e)
					{
						// Any parse or index exception ends the handler here, leaving the graph
						// undrawn.
						e.printStackTrace();
					}
				}

				@Override
				public void ProcError()
				{
					// On error the data becomes all zeros and ShowGraph(0) draws a single point on
					// the baseline, with axis labels 6, 4, 2 and 0.
					DebugLogOutput("Load Data From Server - ProcError");

					// 에러 처리 - 에러나면 샘플모드
					UsedData = SampleUsedData2;

					// 그래프 그리기
					ShowGraph(0);
				}

				@Override
				public void ProcDoing()
				{
					DebugLogOutput("Load Data From Server - ProcDoing");
				}
			});

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		super.onTouchEvent(view, event);

		int touchId = view.getId();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:

			// Every release on a registered view plays sound 101. Only id 23200, the value passed
			// when OkBtn is built, closes the screen.
			Sound().Play(101);

			if (touchId == 23200)
			{
				DebugLogOutput("OK BUTTON !!!");
				super.finish();
			}

			break;

		default:
			break;
		}
	}

	// 사용 X
	private void ListEnergyTextWrite(int energyIndex)
	{
		switch (energyIndex)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		default:
			return;
		}
	}

	// check the double
	// 숫자에서 소숫점 이하 첫째자리까지만 출력하고 끝의 0은 잘라내는 함수
	private String Convter2_DoubleTOStr_CutPoint2(double TempDouble)
	{
		// Formats with one decimal in the default locale, then cuts trailing zeros and a trailing
		// point. For example, 10 goes "10.0", then "10.", then "10", and 141.4667 becomes "141.5".
		// Zero and negative input return "0" at once.
		String ReturnString = null;
		if (TempDouble <= 0)
		{
			return "0";
		}
		try
		{
			ReturnString = new String();
			ReturnString = String.format("%.1f", TempDouble);

			// The bytes are read once from the formatted text. Since characters are only cut from
			// the end, index k still matches the shortened string.
			byte[] zero = ReturnString.getBytes();
			while (true)
			{
				int k = ReturnString.length() - 1;
				if (k < 0)
					break;
				if (zero[k] == '0')
				{
					ReturnString = ReturnString.substring(0, k);
				}
				else
					break;
			}

			ReturnString = ReturnString.trim();

			if (ReturnString.endsWith("."))
			{
				ReturnString = ReturnString.substring(0, ReturnString.length() - 1);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Convter2_DoubleTOStr] " + "- [Exception Error] ");
			Log.e(TAG, "[Convter2_DoubleTOStr] " + "- " + e.toString());
			e.printStackTrace();
			return "0";
		}
		return ReturnString;
	}

	/**
	 * Scans from element 0, so the array must not be empty. Because the test is >=, a tie keeps
	 * the later element.
	 */
	public float CalcMaxValue_float(float[] MaxData)
	{
		float max;
		max = MaxData[0];
		for (int i = 1; i < MaxData.length; i++)
		{
			if (MaxData[i] >= max)
			{
				max = MaxData[i];
			}
		}
		return max;
	}

	/**
	 * Swaps ends inward, in place, and returns the same array. In an odd-length array the middle
	 * element stays where it is.
	 */
	public static float[] reverseArrayfloat(float[] original)
	{
		for (int i = 0; i < original.length / 2; i++)
		{
			float temp = original[i];
			original[i] = original[original.length - 1 - i];
			original[original.length - 1 - i] = temp;
		}
		return original;
	}

	/**
	 * Same in-place reversal as reverseArrayfloat, for int arrays.
	 */
	public static int[] reverseArrayint(int[] original)
	{
		for (int i = 0; i < original.length / 2; i++)
		{
			int temp = original[i];
			original[i] = original[original.length - 1 - i];
			original[original.length - 1 - i] = temp;
		}
		return original;
	}

	/**
	 * View that draws the graph line as count segments joining consecutive points of a two-row
	 * coordinate array, scaled through WpadScale.
	 */
	public class DrawLine extends View
	{
		private static final int X = 0;
		private static final int Y = 1;

		/**
		 * Number of segments, copied from count.
		 */
		private int SEGS;

		private float[] linePoint;

		/**
		 * Ensures the Paint is set up only on the first onDraw call.
		 */
		boolean init_flag = false;

		private int InputLinePoint[][];

		private int count;

		private int colorKind;

		Paint mLinePaint;

		public DrawLine(Context context, int[][] inputLinePoint, int count, int colorKind)
		{
			super(context);
			InputLinePoint = inputLinePoint;
			this.count = count;
			this.colorKind = colorKind;
			buildPoints();
		}

		private void buildPoints()
		{
			SEGS = count;

			// Holds four floats per segment (start x, start y, end x, end y) in the layout
			// Canvas.drawLines expects. One extra group of four is allocated; no loop fills it, so
			// it stays at zero. For example, count 8 gives 36 floats and 8 segments joining points
			// 0 to 8.
			linePoint = new float[(2 * 2) * (SEGS + 1)];

			for (int i = 0; i < SEGS; i++)
			{
				// Each coordinate is shifted by 4.5 before WpadScale converts it.
				linePoint[i * 4 + X] = WpadScale.getWidth(InputLinePoint[0][i] + 4.5f);
				linePoint[i * 4 + Y] = WpadScale.getHeight(InputLinePoint[1][i] + 4.5f);

				// Array Out Bound 예외 처리
				if (i == 8)
				{
					// Segment 8 would need point 9, which lies beyond the nine input columns, so
					// it collapses onto its start point. ShowGraph never passes more than 8, so
					// its segments stop at index 7.
					linePoint[i * 4 + X + 2] = linePoint[i * 4 + X];
					linePoint[i * 4 + Y + 2] = linePoint[i * 4 + Y];

				}
				else
				{
					linePoint[i * 4 + X + 2] = WpadScale.getWidth(InputLinePoint[0][i + 1] + 4.5f);
					linePoint[i * 4 + Y + 2] = WpadScale.getHeight(InputLinePoint[1][i + 1] + 4.5f);
				}

				DebugLogOutput("linePoint[i*4 + X]: " + linePoint[i * 4 + X]);
				DebugLogOutput("linePoint[i*4 + Y]: " + linePoint[i * 4 + Y]);
				DebugLogOutput("linePoint[i*4 + X + 2]: " + linePoint[i * 4 + X + 2]);
				DebugLogOutput("linePoint[i*4 + Y + 2]: " + linePoint[i * 4 + Y + 2]);
			}

		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);

			// Built once: colorKind 0 gives green, any other value gives blue, with stroke width
			// 3.
			if (init_flag == false)
			{
				init_flag = true;
				// 페인트 초기 설정값은 1회만 설정하면 된다.
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true);

				if (colorKind == 0)
				{
					mLinePaint.setColor(Color.parseColor("#99d300"));
				}
				else
				{
					mLinePaint.setColor(Color.parseColor("#3588d5"));
				}

				mLinePaint.setStrokeWidth(3.0f);
			}

			canvas.drawLines(linePoint, mLinePaint);
		}

		/**
		 * Replaces the points, count and color flag, rebuilds the segment array and requests a
		 * redraw. The point array is read only during the rebuild, so later changes to it appear
		 * only after the next ReDraw.
		 */
		public void ReDraw(int[][] ReInputLinePoint, int Count, int colorFlag)
		{
			InputLinePoint = ReInputLinePoint;
			count = Count;
			colorKind = colorFlag;
			buildPoints();
			invalidate();
		}

	}
}
