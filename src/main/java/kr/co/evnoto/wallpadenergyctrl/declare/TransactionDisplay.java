/*
 * Draws a small panel of transaction counters (total, success, fail and success rate) for a
 * WallPadDevAPI, shown once for accumulated values and once for recent ones. An Android Handler
 * keeps the panel current by reposting message 0 to itself. One constructor rotates through the
 * entries of an APIList, switching the shown API, device id and title every 2 seconds; the other
 * watches a single API and refreshes every 500 ms or just once. Refresh asks the API's TRInfo for
 * the list of CurrentGetDeviceID, then copies its counters into the two ShowFrame panels. Close
 * stops the repost loop.
 */
package kr.co.evnoto.wallpadenergyctrl.declare;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadDevAPI;

import java.util.LinkedList;

import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class TransactionDisplay
{
    private final String TAG = "TransactionDisplay";
    private final boolean DEBUG_LOG_ON = true;
    
    private WallPadDevAPI mDeviceAPI = null;
    /**
     * Acc shows the lifetime counters and Recent shows the recent ones; each panel is a column of
     * five text rows.
     */
    private ShowFrame Acc, Recent;
    private WpadTextView Title;
    private Handler AutoRefreshHandler = null;
    
    private APIList mAPIList = null;
    private int CurrentIdx = 0;
    /**
     * This is the device id passed to GetTransactionList. Only the list constructor changes it, so
     * in single-API mode it stays 0.
     */
    private int CurrentGetDeviceID = 0;
    
    private WpadScreen mWpadScreen = null; 
    
    /**
     * If any check fails (a null list or screen, or an APIList whose Check fails), the constructor
     * returns before creating views or the handler. mDeviceAPI then stays null, so any later
     * Refresh call returns at once.
     */
    public TransactionDisplay(APIList mlist, WpadScreen wpadscreen)
    {
        mAPIList = null;
        mWpadScreen = null;
        
        if(mlist == null) return; 
        if(wpadscreen == null) return;
        if(mlist.Check() == false) return;
        
        mAPIList = mlist;
        mWpadScreen = wpadscreen;    
        
        // The title occupies the top of the column at y 0. This is why the panels start lower in
        // this mode (40 and 160) than in single-API mode (0 and 120).
        Title = new WpadTextView(getContext(), false, 150, 40, 17, Color.BLACK, 20, true, 0);
        getWpadScreen().ViewRegistration(getLayout(), Title, 694, 0);
        
        Acc = new ShowFrame("[Accumulate]", 40);
        Recent = new ShowFrame("[Recent]", 160);
        
        CurrentIdx = 0;
        // Cycles through the registered APIs, one every 2 seconds
        AutoRefreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg)
            {                
                switch(msg.what)
                {
                case 0:
                    mDeviceAPI = mAPIList.getAPI(CurrentIdx);
                    CurrentGetDeviceID = mAPIList.getIndex(CurrentIdx);
                    Title.setText(mAPIList.getTitle(CurrentIdx));
                    Refresh();
                    CurrentIdx++;
                    // With 3 entries, the index goes 0, 1, 2, then back to 0, and each entry is
                    // shown for 2 seconds.
                    if(CurrentIdx >= mAPIList.getSize()) CurrentIdx = 0;
                    AutoRefreshHandler.sendEmptyMessageDelayed(0, 2000);
                    break;
                }          
            }  
        };
        // A delay of 0 queues the first pass rather than running it inline, so the first fill
        // happens after the constructor returns.
        AutoRefreshHandler.sendEmptyMessageDelayed(0, 0);
    }      
    
    /**
     * If validation fails, the constructor returns before any view is created and mDeviceAPI stays
     * null, so Refresh does nothing.
     */
    public TransactionDisplay(boolean AutoRefreshEnable, WallPadDevAPI api, WpadScreen wpadscreen)
    {
        mDeviceAPI = null;
        mWpadScreen = null; 
        
        if(api == null) return;
        if(wpadscreen == null) return;
        
        mDeviceAPI = api;
        mWpadScreen = wpadscreen;              
        // [Accumulate]
        //----------------------------------------------
        Acc = new ShowFrame("[Accumulate]", 0);
        
        // [Recent]
        //----------------------------------------------
        Recent = new ShowFrame("[Recent]", 120);
        
        if(AutoRefreshEnable == true)
        {
            // Reposts every 500 ms until Close removes message 0. CurrentGetDeviceID stays 0 for
            // every request made here.
            AutoRefreshHandler = new Handler() {
                @Override
                public void handleMessage(Message msg)
                {                
                    switch(msg.what)
                    {
                    case 0:
                        Refresh();
                        AutoRefreshHandler.sendEmptyMessageDelayed(0, 500);
                        break;
                    }          
                }  
            };
            AutoRefreshHandler.sendEmptyMessageDelayed(0, 0); // << 초기 Refresh Start          
        }
        else
        {
            Refresh(); // Manual - does not send-message
        }
    }      

    private void DebugLogOutput(String string)
    {
        if(DEBUG_LOG_ON == true)
        {
            Log.d(TAG, string);
        }
    }
    
    /**
     * These getters go through mWpadScreen, so they only work after a constructor has stored a
     * non-null screen; ShowFrame depends on this when it creates its views.
     */
    private Context getContext()
    {
        return getWpadScreen().getContext();
    }
    
    private RelativeLayout getLayout()
    {
        return getWpadScreen().getLayout();
    }

    private WpadScreen getWpadScreen()
    {
        return mWpadScreen;
    }
    
    /**
     * Each panel is five 20 px rows starting at margin_top: the title, then the Total, Success,
     * Fail and Rate rows. Labels sit at x 694 with a width of 50, so they end at 744, and their
     * values sit at x 754 with a width of 70, leaving a 10 px gap. A panel spans 100 px, so the
     * 120 px step between Acc and Recent leaves 20 px between them.
     */
    private class ShowFrame
    {
        private WpadTextView TotalText = null,
                             SuccessText = null,
                             FailText = null,
                             RateText = null;
        
        private WpadTextView TotalNum = null,
                             SuccessNum = null,
                             FailNum = null,
                             RateNum = null,
                             TitleText = null;
        
        public ShowFrame(String title, int margin_top)
        {
            TitleText = new WpadTextView(getContext(), false, 150, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), TitleText, 694, 0 + margin_top);
            
            TotalText = new WpadTextView(getContext(), false, 50, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), TotalText, 694, 20 + margin_top);
            SuccessText = new WpadTextView(getContext(), false, 50, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), SuccessText, 694, 40 + margin_top);
            FailText = new WpadTextView(getContext(), false, 50, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), FailText, 694, 60 + margin_top);
            RateText = new WpadTextView(getContext(), false, 50, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), RateText, 694, 80 + margin_top);
            
            TotalNum = new WpadTextView(getContext(), false, 70, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), TotalNum, 754, 20 + margin_top);
            SuccessNum = new WpadTextView(getContext(), false, 70, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), SuccessNum, 754, 40 + margin_top);
            FailNum = new WpadTextView(getContext(), false, 70, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), FailNum, 754, 60 + margin_top);
            RateNum = new WpadTextView(getContext(), false, 70, 20, 3, Color.BLACK, 14, true, 0);
            getWpadScreen().ViewRegistration(getLayout(), RateNum, 754, 80 + margin_top);
            
            TitleText.setText(title);
            TotalText.setText("Total");
            SuccessText.setText("Success");
            FailText.setText("Fail");
            RateText.setText("Rate");
        }
        
        /**
         * Counts are printed with %d. The rate is printed with two decimals and a percent sign, so
         * 97.5 becomes "97.50 %".
         */
        public void Refresh(int total, int success, int fail, double rate)
        {               
             if(TotalNum == null) return;
             if(SuccessNum == null) return;
             if(FailNum == null) return;
             if(RateNum == null) return;
             
             TotalNum.setText(String.format("%d", total));
             SuccessNum.setText(String.format("%d", success));
             FailNum.setText(String.format("%d", fail));
             RateNum.setText(String.format("%.2f", rate) + " %");
        }                
    }
    
    /**
     * A second call finds the handler null and does nothing. The views registered on the screen
     * stay in place.
     */
    public void Close()
    {
        if(AutoRefreshHandler != null)
        {
            AutoRefreshHandler.removeMessages(0);
            AutoRefreshHandler = null;
        }
    }
    
    /**
     * Does nothing until an API with a TRInfo is set. The list is requested first so the counters
     * read afterwards reflect CurrentGetDeviceID, and false is passed to Device_TransactionOutput
     * so the list is not fetched twice. Each total is derived as success plus fail; for example,
     * 45 + 5 gives 50.
     */
    public void Refresh()
    {
        if(mDeviceAPI == null)
        {                
            return;
        }
        
        if(mDeviceAPI.TRInfo == null)
        {                
            return;
        }
        
        mDeviceAPI.TRInfo.GetTransactionList(CurrentGetDeviceID);
        Device_TransactionOutput(false);

        //----------------------------------------------------
        // DisplayView
        //----------------------------------------------------
        try
        {
            Acc.Refresh(mDeviceAPI.TRInfo.totalSuccess + mDeviceAPI.TRInfo.totalFail,
                        mDeviceAPI.TRInfo.totalSuccess,
                        mDeviceAPI.TRInfo.totalFail,
                        mDeviceAPI.TRInfo.GetSuccessRate(true));
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Refresh] - [Exception Error] Acc");
            e.printStackTrace();
        }
        // This has its own try block so a failure while filling the accumulated panel does not
        // stop the recent panel from updating.
        try
        {
            Recent.Refresh(mDeviceAPI.TRInfo.RecentSuccess + mDeviceAPI.TRInfo.RecentFail,
                           mDeviceAPI.TRInfo.RecentSuccess,
                           mDeviceAPI.TRInfo.RecentFail,
                           mDeviceAPI.TRInfo.GetSuccessRate(false));          
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Refresh] - [Exception Error] Recent");
            e.printStackTrace();
        }
    }
    
    /**
     * Only logs the TRInfo counters. It returns -1 with no API, -2 with no TRInfo, and otherwise
     * 0; Refresh ignores this value.
     */
    private int Device_TransactionOutput(boolean ListRequest)
    {
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_TransactionOutput]");
        DebugLogOutput("---------------------------------------");
        
        if(mDeviceAPI == null)
        {                
            return -1;
        }
        
        if(mDeviceAPI.TRInfo == null)
        {                
            return -2;
        }    
        
        if(ListRequest == true) 
        {
            mDeviceAPI.TRInfo.GetTransactionList(CurrentGetDeviceID);
        }

        DebugLogOutput("totlaSuccess      = " + mDeviceAPI.TRInfo.totalSuccess);
        DebugLogOutput("totlaFail         = " + mDeviceAPI.TRInfo.totalFail);
        DebugLogOutput("totalSuccessRate  = " + mDeviceAPI.TRInfo.GetSuccessRate(true));
        DebugLogOutput("RecentSuccess     = " + mDeviceAPI.TRInfo.RecentSuccess);
        DebugLogOutput("RecentFail        = " + mDeviceAPI.TRInfo.RecentFail);
        DebugLogOutput("RecentSuccessRate = " + mDeviceAPI.TRInfo.GetSuccessRate(false));
        DebugLogOutput("---------------------------------------");    

        return 0;
    }
    
    /**
     * An ordered list of entries, each holding an API, a device index and a title, read by
     * position. Entries are appended and never removed.
     */
    public static class APIList
    {
        private LinkedList<Type> mAPIQueue = null;
        
        public APIList()
        {
            mAPIQueue = new LinkedList<Type>();
            mAPIQueue.clear();
        }
        
        private class Type
        {
            WallPadDevAPI API;
            int Index;
            String Title;
            private Type(WallPadDevAPI api, int index, String title)
            {
                API = api;
                Index = index;
                Title = title;
            }
        }
        
        /**
         * Rejects a null API with -1, a negative index with -2 and a null title with -3. On
         * success it returns the new size, so the first successful Add returns 1 and any result
         * above 0 means the entry was stored.
         */
        public int Add(WallPadDevAPI api, int index, String title)
        {
            if(api == null) return -1;
            if(index < 0) return -2;
            if(title == null) return -3;
            
            Type mType = new Type(api, index, title);
            mAPIQueue.add(mType);
            return getSize();
        }
        
        public int getSize()
        {
            return mAPIQueue.size();
        }
        
        /**
         * LinkedList.get throws IndexOutOfBoundsException for a position outside 0 to size-1
         * instead of returning null, so callers must stay below getSize(). getIndex and getTitle
         * look up entries the same way.
         */
        public WallPadDevAPI getAPI(int idx)
        {
            Type mType = mAPIQueue.get(idx);
            if(mType == null) return null;
            return mType.API;
        }        
        
        public int getIndex(int idx)
        {
            Type mType = mAPIQueue.get(idx);
            if(mType == null) return 0;
            return mType.Index;
        }
        
        public String getTitle(int idx)
        {
            Type mType = mAPIQueue.get(idx);
            if(mType == null) return null;
            return mType.Title;
        }        
        
        /**
         * Returns false for an empty list or for any entry with a null API, a negative index or a
         * null title. The list constructor refuses to start unless this returns true.
         */
        public boolean Check()
        {
            if(mAPIQueue == null) return false;
            if(getSize() <= 0) return false;
            
            for(int i = 0; i < getSize(); i++)
            {
                if(getAPI(i) == null) return false;                
                if(getIndex(i) < 0) return false;                
                if(getTitle(i) == null) return false;                
            }
            return true;
        }
    }
}
