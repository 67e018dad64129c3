/*
 * Feeds a two-level menu list: group titles come from a list, and each title is the key for its
 * child labels in a map. Group rows show a short pressed look when touched and, on release, ask
 * MainActivity to expand or collapse that group. Child rows draw the remembered selection as
 * pressed. Releasing another child stores it as the selection, refreshes the list so rows redraw,
 * and broadcasts the chosen group and child positions as a MENU_EVENT intent within the app's
 * package. Sizes and offsets are given in default-screen units and scaled through WpadScale.
 */
package kr.co.evnoto.wallpadenergyctrl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evnoto.wallpadsupport.WpadScale;

public class Menu_AdptMain extends BaseExpandableListAdapter {
	//======================================================================================================================
	// Basic Parameter Setting
	//----------------------------------------------------------------------------------------------------------------------
	private static final String TAG = "Menu_AdptMain";

	//======================================================================================================================
	// Layout Setting
	//----------------------------------------------------------------------------------------------------------------------
	private LayoutInflater inflater = null;

	//======================================================================================================================
	// Variable Setting
	//----------------------------------------------------------------------------------------------------------------------
	private Context mContext = null;
	/**
	 * Group titles in display order; each title is also the key into mArrayChild.
	 */
	private ArrayList<String> mArrayGroup = null;
	/**
	 * Maps each group title to its child labels. Every title in mArrayGroup needs an entry here,
	 * because getChildrenCount, getChild and getChildView all look it up. Duplicate titles share
	 * one child list.
	 */
	private HashMap<String, ArrayList<String>> mArrayChild = null;
	
	/**
	 * Indexes of the selected child, which is drawn pressed and ignores touches. They stay 0
	 * (first child of the first group) if the constructor rejects the passed values, and change
	 * when another child is released.
	 */
	private int ChooseGroup;
	private int ChooseChild;
	
	//======================================================================================================================
	// Construction
	//----------------------------------------------------------------------------------------------------------------------
	public Menu_AdptMain(Context mContext,
						 ArrayList<String> mArrayGroup,
                         HashMap<String, ArrayList<String>> mArrayChild,
						 int ChooseGroup,
						 int ChooseChild) {
		Log.d(TAG, "Menu_AdptMain Start");
		
		// Returns before storing anything, so every field keeps its null default.
		if(mContext == null || mArrayGroup == null || mArrayChild == null){
			return;
		}

		this.mContext = mContext;
		this.mArrayGroup = mArrayGroup; 
		this.mArrayChild = mArrayChild;
		this.inflater = LayoutInflater.from(mContext);
		
		// An out-of-range selection is logged and dropped after the lists are stored. For example,
		// 3 groups with ChooseGroup 3 leaves ChooseGroup and ChooseChild at 0. Negative values are
		// not checked.
		if(ChooseGroup >= mArrayGroup.size()){
			Log.e(TAG, "chooseGroup Error. chooseGroup: "+ChooseGroup+", mArrayGroup.size():"+mArrayGroup.size());
			return;
		}
		if(ChooseChild >= mArrayChild.get(mArrayGroup.get(ChooseGroup)).size()){
			Log.e(TAG, "chooseChild Error. chooseChild: "+ChooseChild+", mArrayChild.get(chooseGroup).size():"+mArrayChild.get(mArrayGroup.get(ChooseGroup)).size());
			return;
		}
		
		this.ChooseGroup = ChooseGroup;
		this.ChooseChild = ChooseChild;
	}
	
	//======================================================================================================================
	// Data Processing - Group Parent
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	public int getGroupCount() {
		return mArrayGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks the child list up by group title, not by index.
		return mArrayChild.get(mArrayGroup.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mArrayGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mArrayChild.get(mArrayGroup.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups (child 0 of every group gets id 0), which matches
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	//======================================================================================================================
	// Screen Design - GroupView
	//----------------------------------------------------------------------------------------------------------------------
	public void SetGroupViewTouched(boolean isTouched, ImageView imageView, TextView textGroup)  {
		// Used by the group row's touch handling: pressed shows the pressed bar with white text,
		// normal shows the normal bar with gray text.
		if(isTouched == false){
			imageView.setImageResource(R.drawable.bar_title_normal);
			textGroup.setTextColor(Color.parseColor("#969696"));
		}else{
			imageView.setImageResource(R.drawable.bar_title_pressed);
			textGroup.setTextColor(Color.parseColor("#FFFFFF"));
		}
	}
	
	/**
	 * The same two-state look for child rows, using the sub-title bars.
	 */
	public void SetChildViewTouched(boolean isTouched, ImageView imageView, TextView textChild)  {
		if(isTouched == false){
			imageView.setImageResource(R.drawable.bar_sub_title_normal);
			textChild.setTextColor(Color.parseColor("#969696"));
		}else{
			imageView.setImageResource(R.drawable.bar_sub_title_pressed);
			textChild.setTextColor(Color.parseColor("#FFFFFF"));
		}
	}
	
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		String strText = mArrayGroup.get(groupPosition);
		
		// Recycled rows keep their inflated views, so everything below is reapplied on each bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lvi_group, parent, false);
		}
		
		final ImageView imageView = (ImageView)convertView.findViewById(R.id.GroupBG);

		// The bar is stretched only when auto scaling is on and the screen differs from the
		// default size; otherwise the image keeps its own scale type.
		if (WpadScale.getAutoScale()) {
			if (WpadScale.getWidthPixels() != WpadScale.DEFAULT_WIDTH_PIXELS || WpadScale.getHeightPixels() != WpadScale.DEFAULT_HEIGHT_PIXELS) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
		// 460 x 83 default units, scaled. The one params object is also given to the text, so the
		// label covers the same box as the background.
		RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(WpadScale.getWidth(460), WpadScale.getHeight(83));
		imageView.setLayoutParams(relativeLayoutParam);
        
        final TextView textGroup = (TextView)convertView.findViewById(R.id.textGroup);
        textGroup.setLayoutParams(relativeLayoutParam);
        // The label is shifted right by 113 scaled units inside that box and uses a scaled 35 px
        // bold font.
        textGroup.setX(WpadScale.getWidth(113));
        textGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getWidth(35.0F));
        textGroup.setTypeface(null, Typeface.BOLD);
        textGroup.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textGroup.setText("· "+strText);
        
		// Resets the look because a recycled row may still show the pressed state.
		SetGroupViewTouched(false, imageView, textGroup);
		
		imageView.setClickable(true);
		imageView.setFocusable(true);
		// A new listener is set on every bind so it captures this row's groupPosition and
		// isExpanded. It returns true for every event, so the toggle below does the expanding and
		// collapsing, not the list's own group click.
		imageView.setOnTouchListener(new View.OnTouchListener(){
			// Restores the normal look 200 ms after the last touch event
			Handler KeyHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch(msg.what) {
						case 0:
							SetGroupViewTouched(false, imageView, textGroup);
							break;
					}
				}
			};			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	       	    int action = event.getAction();
	       	    switch(action){
	       	        // DOWN shows the pressed look and schedules a reset 200 ms later. Each MOVE
	       	        // pushes that reset back, so the pressed look lasts until 200 ms after the
	       	        // last move.
	       	        case MotionEvent.ACTION_DOWN:
	       	        	SetGroupViewTouched(true, imageView, textGroup);
						KeyHandler.sendEmptyMessageDelayed(0, 200L);
						break;
	       	        case MotionEvent.ACTION_MOVE:
	       	        	KeyHandler.removeMessages(0);
						KeyHandler.sendEmptyMessageDelayed(0, 200L);
	       	            break;
	       	        case MotionEvent.ACTION_CANCEL:
						KeyHandler.removeMessages(0);
	       	            SetGroupViewTouched(false, imageView, textGroup);
	       	            break;
	       	        // UP cancels the pending reset, restores the normal look and asks MainActivity
	       	        // to flip the state the row had when it was bound: a collapsed row expands and
	       	        // an expanded one collapses.
	       	        case MotionEvent.ACTION_UP:
						KeyHandler.removeMessages(0);
	       	            SetGroupViewTouched(false, imageView, textGroup);
						if(isExpanded == false){
							MainActivity.SetListViewGroupExpand_Collapse(groupPosition, true);
						}else{
							MainActivity.SetListViewGroupExpand_Collapse(groupPosition, false);
						}
	       	            break;
	       	    }
	       	    return true;
			}
		});

		return convertView;
	}
	
	//======================================================================================================================
	// Screen Design - ChildView
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		String strText = mArrayChild.get(mArrayGroup.get(groupPosition)).get(childPosition);
		
		// Inflated without a parent, unlike the group row.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = (RelativeLayout) inflater.inflate(R.layout.lvi_child, null);
		}
		
		final ImageView imageView = (ImageView)convertView.findViewById(R.id.ChildBG);

		if (WpadScale.getAutoScale()) {
			if (WpadScale.getWidthPixels() != WpadScale.DEFAULT_WIDTH_PIXELS || WpadScale.getHeightPixels() != WpadScale.DEFAULT_HEIGHT_PIXELS) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
		// The child bar is 460 x 50 default units. Its label sits 156 units in, deeper than the
		// group's 113, with a 30 px font.
		RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(WpadScale.getWidth(460),
				WpadScale.getHeight(50));
		imageView.setLayoutParams(relativeLayoutParam);
        
        final TextView textChild = (TextView)convertView.findViewById(R.id.textChild);
        textChild.setLayoutParams(relativeLayoutParam);
        textChild.setX(WpadScale.getWidth(156));
        textChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getWidth(30.0F));
        textChild.setTypeface(null, Typeface.BOLD);
        textChild.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textChild.setText(strText);
        
        // The look comes from the selection fields, not from list state. After ChildEventSet
        // refreshes the list, the newly chosen child rebinds as pressed and the old one as normal.
        if((ChooseGroup == groupPosition) && (ChooseChild == childPosition)){
        	imageView.setImageResource(R.drawable.bar_sub_title_pressed);
        	textChild.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
        	imageView.setImageResource(R.drawable.bar_sub_title_normal);
        	textChild.setTextColor(Color.parseColor("#969696"));
        }
		
		imageView.setClickable(true);
		imageView.setFocusable(true);
		imageView.setOnTouchListener(new View.OnTouchListener(){
			// Restores the normal look 200 ms after the last touch event
			Handler KeyHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch(msg.what) {
						case 0:
							SetChildViewTouched(false, imageView, textChild);
							break;
					}
				}
			};			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the child that is already selected are consumed and ignored, so
				// choosing it again sends no broadcast.
				if((ChooseGroup == groupPosition) && (ChooseChild == childPosition)){
					return true;
				}
				int action = event.getAction();
       	    	switch(action){
       	    		case MotionEvent.ACTION_DOWN:
       	    			SetChildViewTouched(true, imageView, textChild);
       	    			KeyHandler.sendEmptyMessageDelayed(0, 200L);
       	    			break;
       	    		case MotionEvent.ACTION_MOVE:
       	    			KeyHandler.removeMessages(0);
       	    			KeyHandler.sendEmptyMessageDelayed(0, 200L);
       	    			break;
       	    		case MotionEvent.ACTION_CANCEL:
       	    			KeyHandler.removeMessages(0);
       	    			SetChildViewTouched(false, imageView, textChild);
       	    			break;
       	    		// UP stores the new selection before calling ChildEventSet, whose refresh
       	    		// rebinds rows from these fields. The rebind sets the look, so no explicit
       	    		// reset to normal is made here.
       	    		case MotionEvent.ACTION_UP:
       	    			KeyHandler.removeMessages(0);
                            ChooseGroup = groupPosition;
                            ChooseChild = childPosition;
                            ChildEventSet(groupPosition, childPosition);
       	    			break;
				}
	       	    return true;
			}
		});
		
		return convertView;
	}
	
	//======================================================================================================================
	// Screen Design - Child Event
	//----------------------------------------------------------------------------------------------------------------------
	public void ChildEventSet(int ChooseGroup, int ChooseChild){
		// Refreshes first so every child row rebinds with the new selection. The parameters shadow
		// the fields, which the caller has already updated.
		super.notifyDataSetChanged();
		
		Intent intent = new Intent();
		// setPackage limits delivery to receivers in this app's package. They get the positions
		// under the extras "groupPosition" and "childPosition".
		intent.setPackage(mContext.getPackageName());
		intent.setAction("MENU_EVENT");
		
		intent.putExtra("groupPosition", ChooseGroup);
		intent.putExtra("childPosition", ChooseChild);
		mContext.sendBroadcast(intent);
	}	
	
	//======================================================================================================================
	// Screen Design - Other
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false turns off the list's own child selection; children are picked only
		// through the touch listener in getChildView.
		return false;
	}
}
