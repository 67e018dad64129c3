/*
 * Defines integer identifiers and action-name strings, grouped first by screen and then by element
 * kind (layout, button, image, text, plus extra kinds in some groups). Each screen group copies
 * one value from screen into a package-private BASE and adds a fixed offset to it. Layouts use
 * offsets below 100, images the 100s, buttons the 200s and texts the 300s, so a group's IDs sit a
 * few hundred above its base. Every int and every BR_ string is a compile-time constant, so the
 * compiler copies it into each class that uses it, and a changed value reaches that class only
 * after it is recompiled. The MANUAL group repeats the same pattern for manual overlays, but on
 * bases written as separate literals.
 */
package kr.co.evnoto.wallpadenergyctrl.declare;

/**
 * Acts only as a namespace: it declares no methods and no instance fields. Callers reach values
 * through nested paths, such as ID.main.button.HOME (1200) or ID.SmarConcent.BR_ENERGYMETER.
 */
public final class ID {

    // Activity
    public static final class screen {
        /**
         * Each value here is the BASE of one nested group below. A new group needs a value here
         * that sits far enough from its neighbours that the group's largest offset (907 in
         * IcEnergyMgrID) does not reach the next base. MainActivity and PopupActivity give the
         * main and popup groups the spans 1001-1410 and 2001-2200.
         */
        public static final int MainActivity = 1000;
        public static final int PopupActivity = 2000;

        /**
         * From here on, feature families start every 10000 (10000, 20000, 30000, 40000, 50000).
         * Groups within a family then step by 1000, with one exception at 50100.
         */
        public static final int RealTimeMeterMainScreen   = 10000; // 실시간 전력 측정기
        /**
         * The remote-meter family takes 20000 to 23000. Its four groups reach at most 20245,
         * 21302, 22300 and 23301, so none runs into the next.
         */
        public static final int RemoteMeterMainScreen     = 20000; // 기간별 원격검침
        public static final int RemoteMeterPopupSetTargetScreen     = 21000; // 원격검침 목표치 설정 팝업
        public static final int RemoteMeterCostTable     = 22000; // 원격검침 단가표
        public static final int RemoteMeterPopupGraph     = 23000; // 원격검침 그래프
        public static final int IcEnergyMgrScreen     = 30000; // 에너지 확인하기
        /**
         * The per-room family takes 40000 to 43000 in steps of 1000. Each of these four groups
         * stays under offset 400 (largest 41344), so their values never meet.
         */
        public static final int EachRoomEnergyMainScreen   = 40000; // 나무검침 메인
        public static final int EachRoomEnergyDetailScreen   = 41000;
        public static final int IEnergyPopupDefaultScreen     = 42000;
        public static final int IEnergyPopupOutletScreen     = 43000;
        public static final int  SmartDistributionScreen   = 50000; // 스마트 분배화면
        /**
         * Only 100 above SmartDistributionScreen, where its neighbours step by 1000. With offsets
         * from 100 to 302, its group spans 50200-50402, which lies inside the 50100-50351 span
         * used by SmartDistributionMain.
         */
        public static final int  SmartDistributionWarningPopUp   = 50100; // 스마트 분배화면 팝업
        /**
         * The numbers 51000 through 54000 here are also the literal bases of RemoteMeter_MANUAL,
         * HEMS_MANUAL, SmartDIst_MANUAL and SmartLight_MANUAL inside MANUAL. Those bases are typed
         * separately and do not follow these constants.
         */
        public static final int  SmartConcentScreen   = 51000; // 스마트 강제종료 
        public static final int  SmartConcentRoomPopUp   = 52000; // 스마트 강제종료 팝업
        public static final int  SmartLightScreen   = 53000; // 스마트 절전
        public static final int  SmartLightRoomPopUp   = 54000; // 스마트 절전 팝업


    }


    /**
     * Main activity frame on BASE 1000. Its values run from 1001 (layout.ALL) to 1410
     * (liveview.tv_1), with one class per element kind.
     */
    public static final class main {
        /**
         * Package-private, unlike the public IDs, so only classes in this package can read a base;
         * outside code sees only the summed values. Every BASE in this file is declared this way.
         * Because screen.MainActivity is a literal constant, BASE + n is a constant expression and
         * can serve as a switch case label.
         */
        static final int BASE = screen.MainActivity;

        /**
         * Offsets 1 to 5 give 1001-1005. Layout IDs stay below offset 100 in every group that
         * declares any, so they never reach the image band.
         */
        public static final class layout {
            public static final int ALL = BASE + 1;
            public static final int TOP = BASE + 2;
            public static final int MENU = BASE + 3;
            public static final int SCREEN = BASE + 4;
            public static final int MENU_ITEM = BASE + 5;
        }

        public static final class button {
            /**
             * Buttons use offsets 200-221. The frame controls take 1200-1203, the screen actions
             * SET_TARGET, ENERGY_RESET, BACK_SMARTDIST and MANUAL take 1204-1207, the tabs take
             * 1210-1217 and HIDE1/HIDE2 take 1220-1221. The unused 1208-1209 and 1218-1219
             * separate the rows.
             */
            public static final int HOME = BASE + 200;
            public static final int BACK = BASE + 201;
            public static final int MENU = BASE + 202;
            public static final int MENUCLOSE = BASE + 203;

            public static final int SET_TARGET	=	BASE + 204;
            public static final int ENERGY_RESET	=	BASE + 205;
            public static final int BACK_SMARTDIST	=	BASE + 206;

            public static final int MANUAL	=	BASE + 207;

            /**
             * TABn equals BASE + 209 + n, so TAB1 is 1210 and TAB7 is 1216. While the seven stay
             * contiguous, id - 1209 turns a tab ID back into its index, and TAB_NEXT (1217)
             * follows directly after TAB7.
             */
            public static final int TAB1 = BASE + 210;
            public static final int TAB2 = BASE + 211;
            public static final int TAB3 = BASE + 212;
            public static final int TAB4 = BASE + 213;
            public static final int TAB5 = BASE + 214;
            public static final int TAB6 = BASE + 215;
            public static final int TAB7 = BASE + 216;
            public static final int TAB_NEXT = BASE + 217;

            public static final int HIDE1 = BASE + 220;
            public static final int HIDE2 = BASE + 221;
        }
        public static final class image {
            /**
             * Image IDs are 1100, 1101, 1110 and 1120. The top pair sits together and the tab and
             * screen backgrounds sit ten apart.
             */
            public static final int TOP_BACKGROUND   = BASE + 100;
            public static final int TOP_TITLE		 = BASE + 101;

            public static final int TAB_BACKGROUND   = BASE + 110;

            public static final int SCREEN_BACKGROUND   = BASE + 120;
        }

        /**
         * Uses the 400 offset band (1400 and 1410). Among the screen groups, only this class and
         * IcEnergyMgrID.DataKind use offsets in the 400s.
         */
        public static final class liveview {
            public static final int lv   = BASE + 400;
            public static final int tv_1   = BASE + 410;
        }

        public static final class text {
            public static final int TITLE = BASE + 300;
        }
    }

    /**
     * Generic popup on BASE 2000. Its image and text classes declare nothing, so its only values
     * are layout.ALL (2001) and the two buttons.
     */
    public static final class popup{
        static final int BASE = screen.PopupActivity;

        public static final class layout {
            public static final int ALL = BASE + 1;
        }

        public static final class button {
            /**
             * EXIT is 2200 but OK is 2100. That makes OK the one button across the screen groups
             * with an offset in the 100s instead of the 200s, the band the other groups give to
             * images.
             */
            public static final int EXIT = BASE + 200;
            public static final int OK = BASE + 100;
        }

        public static final class image{

        }

        public static final class text{
        }
    }


    /**
     * Real-time meter group on BASE 10000. It has six images at 10100-10105, seven texts at
     * 10300-10306 and the action string with its own doc below. Its layout and button classes are
     * empty.
     */
    public static final class realMain {
        static final int BASE = screen.RealTimeMeterMainScreen;

        public static final class layout {

        }

        public static final class button {
        }

        public static final class image {

            /**
             * The five boxes follow the order electric, water, gas, hot water, calorie, as do
             * texts ELEC to CALORIE. So each box ID is its text ID minus 199: GAS_BOX 10103 pairs
             * with GAS 10302, and CALORIE_BOX 10105 with CALORIE 10304.
             */
            public static final int BACKGROUND =	BASE + 100;
            public static final int ELEC_BOX =	BASE + 101;
            public static final int WATER_BOX =	BASE + 102;
            public static final int GAS_BOX =	BASE + 103;
            public static final int HOTWATER_BOX =	BASE + 104;
            public static final int CALORIE_BOX =	BASE + 105;
        }

        public static final class text {
            public static final int ELEC	=	BASE + 300;
            public static final int WATER	=	BASE + 301;
            public static final int GAS	=	BASE + 302;
            public static final int HOTWATER	=	BASE + 303;
            public static final int CALORIE	=	BASE + 304;
            /**
             * CALORIE_UNIT1 and CALORIE_UNIT2 (10305, 10306) continue the text run past CALORIE.
             * No box image pairs with them under the minus-199 rule, since 10106 and 10107 are not
             * declared.
             */
            public static final int CALORIE_UNIT1	=	BASE + 305;
            public static final int CALORIE_UNIT2	=	BASE + 306;
        }

        /**
         * Turns into "kr.co.evnoto.wallpadenergyctrl.BR_REALMETER". IcEnergyMgrID.BR_REALMETER
         * builds the same string, so a receiver listening for one action also gets broadcasts sent
         * under the other name.
         */
        public static final String BR_REALMETER = BR_ACTION_BASE + "REALMETER";

    }

    /**
     * Period remote-reading screen on BASE 20000. Buttons take 20200-20245, including one ID per
     * day of a month; images take 20100-20115 and texts 20300-20301.
     */
    public static final class RemoteMeterMainScreenID {
        static final int BASE = screen.RemoteMeterMainScreen; // 기간별 원격검침

        public static final class layout {

        }

        public static final class button {
            /**
             * The first five buttons (20200-20204) are single controls. The selection entries
             * start at 20205, so inserting a control here means choosing a free offset rather than
             * renumbering the runs after it.
             */
            public static final int RUN                       = BASE + 200;
            public static final int MONTH_MINUS	              = BASE + 201;
            public static final int MONTH_PLUS                = BASE + 202;
            public static final int SHOW_TYPE	              = BASE + 203;
            public static final int SHOW_ENERGY               = BASE + 204;

            /**
             * Four NEW_SEL options take 20205-20208. SHOW_LIST_ENERGY_TYPE follows at 20209, and
             * then five ENERGY_NEW_SEL options at 20210-20214, so option k of that list is 20209 +
             * k.
             */
            public static final int NEW_SEL_01		  		  = BASE + 205;
            public static final int NEW_SEL_02		 		  = BASE + 206;
            public static final int NEW_SEL_03		 		  = BASE + 207;
            public static final int NEW_SEL_04		 		  = BASE + 208;

            public static final int SHOW_LIST_ENERGY_TYPE	  = BASE + 209;

            /**
             * These names also exist in remotePopupSetTarget.button, where they hold 21215-21219,
             * 1005 higher. Code must read them from the class of the screen it handles, or the IDs
             * will not match.
             */
            public static final int ENERGY_NEW_SEL_01		  = BASE + 210;
            public static final int ENERGY_NEW_SEL_02		  = BASE + 211;
            public static final int ENERGY_NEW_SEL_03		  = BASE + 212;
            public static final int ENERGY_NEW_SEL_04		  = BASE + 213;
            public static final int ENERGY_NEW_SEL_05		  = BASE + 214;

            /**
             * Day d of a month maps to BASE + 214 + d: TOUCHDAY01 is 20215, TOUCHDAY15 is 20229
             * and TOUCHDAY31 is 20245. So id - 20214 gives the day number back, and that
             * arithmetic holds only while the 31 IDs stay one apart with no other button placed
             * between them.
             */
            public static final int TOUCHDAY01              = BASE + 215;
            public static final int TOUCHDAY02              = BASE + 216;
            public static final int TOUCHDAY03              = BASE + 217;
            public static final int TOUCHDAY04              = BASE + 218;
            public static final int TOUCHDAY05              = BASE + 219;
            public static final int TOUCHDAY06              = BASE + 220;
            public static final int TOUCHDAY07              = BASE + 221;
            public static final int TOUCHDAY08              = BASE + 222;
            public static final int TOUCHDAY09              = BASE + 223;
            public static final int TOUCHDAY10              = BASE + 224;
            public static final int TOUCHDAY11              = BASE + 225;
            public static final int TOUCHDAY12              = BASE + 226;
            public static final int TOUCHDAY13              = BASE + 227;
            public static final int TOUCHDAY14              = BASE + 228;
            public static final int TOUCHDAY15              = BASE + 229;
            public static final int TOUCHDAY16              = BASE + 230;
            public static final int TOUCHDAY17              = BASE + 231;
            public static final int TOUCHDAY18              = BASE + 232;
            public static final int TOUCHDAY19              = BASE + 233;
            public static final int TOUCHDAY20              = BASE + 234;
            public static final int TOUCHDAY21              = BASE + 235;
            public static final int TOUCHDAY22              = BASE + 236;
            public static final int TOUCHDAY23              = BASE + 237;
            public static final int TOUCHDAY24              = BASE + 238;
            public static final int TOUCHDAY25              = BASE + 239;
            public static final int TOUCHDAY26              = BASE + 240;
            public static final int TOUCHDAY27              = BASE + 241;
            public static final int TOUCHDAY28              = BASE + 242;
            public static final int TOUCHDAY29              = BASE + 243;
            public static final int TOUCHDAY30              = BASE + 244;
            public static final int TOUCHDAY31              = BASE + 245;



        }

        public static final class image {
            /**
             * Images fill 20100-20115 with no gaps, one per offset. The next free image offset is
             * therefore 116, giving 20116.
             */
            public static final int BACKGROUND               = BASE + 100;

            public static final int BG_LEFT              = BASE + 101;
            public static final int BG_RIGHT             = BASE + 102;

            public static final int BG_DATE_BLANK        = BASE + 103;
            public static final int BG_CALENDAR          = BASE + 104;

            public static final int BG_MONTHTABLE_ROW1   = BASE + 105;
            public static final int BG_MONTHTABLE_ENERGY = BASE + 106;

            /**
             * BG_DISCRIPTION_SAMEPYUNG and BG_DISCRIPTION_MYHOME are 20107 and 20108.
             * BG_DISCRIPTION on its own is 20112, five offsets later.
             */
            public static final int BG_DISCRIPTION_SAMEPYUNG   = BASE + 107;
            public static final int BG_DISCRIPTION_MYHOME      = BASE + 108;

            public static final int BG_LISTTYPE_BG      = BASE + 109;

            public static final int BG_ENERGY_LISTTYPE_BG      = BASE + 110;

            public static final int BG_TOP      = BASE + 111;
            public static final int BG_DISCRIPTION      = BASE + 112;
            public static final int BG_GRAPH      = BASE + 113;
            public static final int BG_CALENDAR_TODAY      = BASE + 114;
            public static final int BG_CALENDAR_ITEM      = BASE + 115;

        }

        public static final class text {
            public static final int TITLE	              = BASE + 300;
            public static final int TEXT_INFO	          = BASE + 300;
            public static final int TEXT_ITEM	          = BASE + 301;

        }
    }

    /**
     * Target-setting popup on BASE 21000. All of its 32 buttons fall in 21200-21231, its six
     * images in 21100-21105 and its three texts in 21300-21302.
     */
    public static final class remotePopupSetTarget {
        static final int BASE = screen.RemoteMeterPopupSetTargetScreen; // 목표치 설정 팝업

        public static final class layout {

        }

        public static final class button {
            /**
             * SAVE, CANCLE and DELETE take 21200-21202, directly ahead of the digit run that
             * starts at 21203.
             */
            public static final int SAVE		              = BASE + 200;
            public static final int CANCLE	                  = BASE + 201;
            public static final int DELETE	                  = BASE + 202;

            /**
             * NUMn is BASE + 203 + n for n from 0 to 9: NUM0 is 21203, NUM7 is 21210 and NUM9 is
             * 21212. So id - 21203 yields the digit. NUM_DOT at 21213 falls just outside
             * 21203-21212, which lets a single range check tell digits from the dot.
             */
            public static final int NUM0	                = BASE + 203;
            public static final int NUM1	                = BASE + 204;
            public static final int NUM2	                = BASE + 205;
            public static final int NUM3	                = BASE + 206;
            public static final int NUM4	                = BASE + 207;
            public static final int NUM5	                = BASE + 208;
            public static final int NUM6	                = BASE + 209;
            public static final int NUM7	                = BASE + 210;
            public static final int NUM8	                = BASE + 211;
            public static final int NUM9	                = BASE + 212;
            public static final int NUM_DOT	                = BASE + 213;

            /**
             * SHOW_LIST_ENERGY_TYPE is 21214, followed by five options at 21215-21219. That is the
             * same five-option shape as on RemoteMeterMainScreenID, shifted up by 1005.
             */
            public static final int SHOW_LIST_ENERGY_TYPE	  = BASE + 214;

            public static final int ENERGY_NEW_SEL_01		  = BASE + 215;
            public static final int ENERGY_NEW_SEL_02		  = BASE + 216;
            public static final int ENERGY_NEW_SEL_03		  = BASE + 217;
            public static final int ENERGY_NEW_SEL_04		  = BASE + 218;
            public static final int ENERGY_NEW_SEL_05		  = BASE + 219;

            /**
             * ALARM (21220) sits between the energy-type list and the base-date list. It is not
             * part of either numeric run.
             */
            public static final int ALARM	                  = BASE + 220;

            /**
             * The base-date list has a single option: BASE_DATE_SEL_01 is 21222, one above its
             * SHOW_LIST button at 21221.
             */
            public static final int SHOW_LIST_BASE_DATE	      = BASE + 221;
            public static final int BASE_DATE_SEL_01		  = BASE + 222;

            public static final int SHOW_LIST_ALARMTIME	      = BASE + 223;

            /**
             * Alarm-time option k is BASE + 223 + k for k from 1 to 8, covering 21224 to 21231. So
             * id - 21223 recovers k, and ALARMTIME_SEL_08 (21231) is the highest button in this
             * group.
             */
            public static final int ALARMTIME_SEL_01		  = BASE + 224;
            public static final int ALARMTIME_SEL_02		  = BASE + 225;
            public static final int ALARMTIME_SEL_03		  = BASE + 226;
            public static final int ALARMTIME_SEL_04		  = BASE + 227;
            public static final int ALARMTIME_SEL_05		  = BASE + 228;
            public static final int ALARMTIME_SEL_06		  = BASE + 229;
            public static final int ALARMTIME_SEL_07		  = BASE + 230;
            public static final int ALARMTIME_SEL_08		  = BASE + 231;
        }


        public static final class image {
            /**
             * Six images at 21100-21105. RemoteMeterPopupGraph.image declares the same six names
             * with the same offsets, so each pair differs by exactly the 2000 between the two
             * bases.
             */
            public static final int BACKGROUND               = BASE + 100;

            public static final int BACKGROUND_WHITE     = BASE + 101;
            public static final int BACKGROUND_TEXT        = BASE + 102;
            public static final int TEXTIMAGE        = BASE + 103;
            public static final int NUMBERLINE        = BASE + 104;

            public static final int BG_ENERGY_LISTTYPE_BG      = BASE + 105;


        }

        public static final class text {
            public static final int TEXT_INFO	          = BASE + 300;
            public static final int TEXT_ITEM	          = BASE + 301;
            public static final int TITLE	          = BASE + 302;
        }
    }

    /**
     * Graph popup on BASE 23000. It is numbered above CostTable's 22000 although declared before
     * it, and its only button, OK, is 23200.
     */
    public static final class RemoteMeterPopupGraph {
        static final int BASE = screen.RemoteMeterPopupGraph; // 그래프 화면 팝업


        public static final class layout {

        }

        public static final class button {
            public static final int OK  = BASE + 200;
        }


        public static final class image {
            public static final int BACKGROUND               = BASE + 100;

            public static final int BACKGROUND_WHITE     = BASE + 101;
            public static final int BACKGROUND_TEXT        = BASE + 102;
            public static final int TEXTIMAGE        = BASE + 103;
            public static final int NUMBERLINE        = BASE + 104;

            public static final int BG_ENERGY_LISTTYPE_BG      = BASE + 105;


        }

        public static final class text {
            /**
             * TEXT_INFO and TEXT_ITEM are 23300 and 23301, the same offsets that
             * remotePopupSetTarget gives these two names.
             */
            public static final int TEXT_INFO	          = BASE + 300;
            public static final int TEXT_ITEM	          = BASE + 301;
        }
    }

    /**
     * Cost table screen on BASE 22000, with nine buttons at 22200-22208, one image at 22100 and
     * one text at 22300.
     */
    public static final class CostTable {
        static final int BASE = screen.RemoteMeterCostTable; // 단가표 화면


        public static final class layout {

        }

        public static final class button {
            /**
             * RUN, UP and DOWN take 22200-22202, just below the six energy buttons.
             */
            public static final int RUN  = BASE + 200;
            public static final int UP  = BASE + 201;
            public static final int DOWN  = BASE + 202;

            /**
             * Six energy buttons run 22203-22208 in the order electric, water, ENRERGY_GAS, hot
             * water, heating, carbon. So the button at index i, counting from 0, is 22203 + i:
             * heating, at index 4, is 22207.
             */
            public static final int ENERGY_ELECTRIC  = BASE + 203;
            public static final int ENERGY_WATER  = BASE + 204;
            public static final int ENRERGY_GAS  = BASE + 205;
            public static final int ENERGY_HOTWATER  = BASE + 206;

            public static final int ENERGY_HEATING  = BASE + 207;
            public static final int ENERGY_CARBON  = BASE + 208;


        }


        public static final class image {
            public static final int BACKGROUND               = BASE + 100;

        }

        public static final class text {
            public static final int TEXT_INFO	          = BASE + 300;
        }
    }


    /**
     * Energy-check screen on BASE 30000, with twelve nested classes, more than any other screen
     * group. Its offsets reach 907, so its values run 30001-30907 and stay well below the 40000
     * base.
     */
    public static final class IcEnergyMgrID {
        static final int BASE = screen.IcEnergyMgrScreen;

        public static final class layout {
            public static final int ALL = BASE + 1;
        }

        public static final class button {
            /**
             * Buttons here start at offset 201, not 200, so HOME_CTRL is 30201 and 30200 is
             * unused.
             */
            public static final int HOME_CTRL                       = BASE + 201;

            public static final int BOTTOM_MOVE_LEFT                       = BASE + 202;
            public static final int BOTTOM_MOVE_HOME                       = BASE + 203;
            public static final int BOTTOM_MOVE_RIGHT                       = BASE + 204;
            public static final int DETAIL_VIEW                       = BASE + 205;

            /**
             * The energy buttons run electric, heating, hot water, water, gas (30206-30210).
             * DataKind uses a different order, so no single offset maps a button to its DataKind.
             * For example, ELECTRIC goes from 30206 to 30401 (+195) while HEATING goes from 30207
             * to 30405 (+198).
             */
            public static final int ELECTRIC                      = BASE + 206;
            public static final int HEATING                       = BASE + 207;
            public static final int HOTWATER                       = BASE + 208;
            public static final int WATER                       = BASE + 209;
            public static final int GAS                       = BASE + 210;

        }

        public static final class image {
            /**
             * Images take 30100-30102.
             */
            public static final int BACKGROUND               = BASE + 100;
            public static final int LOGO               = BASE + 101;
            public static final int MOMENT_GRAPH               = BASE + 102;

        }

        public static final class text {
            /**
             * Texts begin at offset 301 (30301), in step with the buttons starting at 201, so
             * 30300 is unused as well.
             */
            public static final int REALTIMEMETER_DATA         =	BASE + 301;
            public static final int CalorieUnit1               =	BASE + 302;
            public static final int CalorieUnit2               =	BASE + 303;
            /**
             * REALTIMEMETER_MARKINGn is BASE + 303 + n for n from 1 to 7, covering 30304 to 30310,
             * so n = id - 30303. Info_text and Info_text2 continue the run at 30311 and 30312.
             */
            public static final int REALTIMEMETER_MARKING1  =	BASE + 304;
            public static final int REALTIMEMETER_MARKING2  =	BASE + 305;
            public static final int REALTIMEMETER_MARKING3  =	BASE + 306;
            public static final int REALTIMEMETER_MARKING4  =	BASE + 307;
            public static final int REALTIMEMETER_MARKING5  =	BASE + 308;
            public static final int REALTIMEMETER_MARKING6  =	BASE + 309;
            public static final int REALTIMEMETER_MARKING7  =	BASE + 310;
            public static final int Info_text               =	BASE + 311;
            public static final int Info_text2              =	BASE + 312;
        }

        /**
         * Five kind codes take 30401-30405 in the order electric, hot water, water, gas, heating.
         * text_energy_num_5 lists its kinds in the same order with stride 5, so its GOAL, HOMEUSE
         * and SAMEPYUNGUSE IDs are DataKind + 100, + 105 and + 110. GAS (30404), for instance,
         * gives 30504, 30509 and 30514.
         */
        public static final class DataKind {
            public static final int ELECTRIC                       = BASE + 401;
            public static final int HOTWATER                       = BASE + 402;
            public static final int WATER                       = BASE + 403;
            public static final int GAS                       = BASE + 404;
            public static final int HEATING                       = BASE + 405;
        }

        /**
         * Holds only three kinds (electric, water, gas), in rows of three: GOAL at 30701-30703,
         * HOMEUSE at 30704-30706, SAMEPYUNGUSE at 30707-30709. With hot water left out, the kinds
         * do not line up with DataKind: ELECTRIC_GOAL is DataKind.ELECTRIC + 300 but WATER_GOAL is
         * DataKind.WATER + 299.
         */
        public static final class text_energy_num_3 {
            public static final int ELECTRIC_GOAL                  = BASE + 701;
            public static final int WATER_GOAL                     = BASE + 702;
            public static final int GAS_GOAL                       = BASE + 703;

            public static final int ELECTRIC_HOMEUSE                  = BASE + 704;
            public static final int WATER_HOMEUSE                     = BASE + 705;
            public static final int GAS_HOMEUSE                       = BASE + 706;

            public static final int ELECTRIC_SAMEPYUNGUSE                  = BASE + 707;
            public static final int WATER_SAMEPYUNGUSE                     = BASE + 708;
            public static final int GAS_SAMEPYUNGUSE                       = BASE + 709;

        }

        /**
         * Price texts fill 30710-30723 without gaps, directly after text_energy_num_3 ends at
         * 30709. There are three for the num_3 set (electric, water, gas), five for num_5 and six
         * for num_6, the last of which adds carbon.
         */
        public static final class text_price {
            public static final int num_3_electric_price                   = BASE + 710;
            public static final int num_3_water_price                   = BASE + 711;
            public static final int num_3_gas_price                   = BASE + 712;

            /**
             * num_5 prices follow DataKind order, so each is DataKind + 312: electric is 30713 and
             * heating is 30717.
             */
            public static final int num_5_electric_price                   = BASE + 713;
            public static final int num_5_hotwater_price                   = BASE + 714;
            public static final int num_5_water_price                   = BASE + 715;
            public static final int num_5_gas_price                   = BASE + 716;
            public static final int num_5_heating_price                   = BASE + 717;

            /**
             * For the first five kinds, num_6 prices are DataKind + 317 (electric 30718, heating
             * 30722). Carbon has no DataKind and takes the last value, 30723.
             */
            public static final int num_6_electric_price                   = BASE + 718;
            public static final int num_6_hotwater_price                   = BASE + 719;
            public static final int num_6_water_price                   = BASE + 720;
            public static final int num_6_gas_price                   = BASE + 721;
            public static final int num_6_heating_price                   = BASE + 722;
            public static final int num_6_carbon_price                   = BASE + 723;
        }

        public static final class text_energy_num_5 {
            /**
             * Three rows of five: GOAL is 30501-30505, HOMEUSE is 30506-30510 and SAMEPYUNGUSE is
             * 30511-30515. So row r (0 for GOAL) and kind index k (0 for electric, in DataKind
             * order) give 30501 + 5r + k. HEATING_SAMEPYUNGUSE, for example, is 30501 + 10 + 4 =
             * 30515.
             */
            public static final int ELECTRIC_GOAL                  = BASE + 501;
            public static final int HOTWATER_GOAL                  = BASE + 502;
            public static final int WATER_GOAL                     = BASE + 503;
            public static final int GAS_GOAL                       = BASE + 504;
            public static final int HEATING_GOAL                       = BASE + 505;

            public static final int ELECTRIC_HOMEUSE                  = BASE + 506;
            public static final int HOTWATER_HOMEUSE                  = BASE + 507;
            public static final int WATER_HOMEUSE                     = BASE + 508;
            public static final int GAS_HOMEUSE                       = BASE + 509;
            public static final int HEATING_HOMEUSE                       = BASE + 510;

            public static final int ELECTRIC_SAMEPYUNGUSE                  = BASE + 511;
            public static final int HOTWATER_SAMEPYUNGUSE                  = BASE + 512;
            public static final int WATER_SAMEPYUNGUSE                     = BASE + 513;
            public static final int GAS_SAMEPYUNGUSE                       = BASE + 514;
            public static final int HEATING_SAMEPYUNGUSE                       = BASE + 515;

        }

        public static final class text_energy_num_6 {
            /**
             * The first five kinds repeat the num_5 layout 100 higher (30601-30615), so for them
             * num_6 = num_5 + 100. The three carbon entries sit after that block, at 30616 (GOAL),
             * 30617 (HOMEUSE) and 30618 (SAMEPYUNGUSE). They therefore do not follow the
             * row-and-kind formula and need their own case.
             */
            public static final int ELECTRIC_GOAL                  = BASE + 601;
            public static final int HOTWATER_GOAL                  = BASE + 602;
            public static final int WATER_GOAL                     = BASE + 603;
            public static final int GAS_GOAL                       = BASE + 604;
            public static final int HEATING_GOAL                       = BASE + 605;
            public static final int CARBON_GOAL                       = BASE + 616;

            public static final int ELECTRIC_HOMEUSE                  = BASE + 606;
            public static final int HOTWATER_HOMEUSE                  = BASE + 607;
            public static final int WATER_HOMEUSE                     = BASE + 608;
            public static final int GAS_HOMEUSE                       = BASE + 609;
            public static final int HEATING_HOMEUSE                       = BASE + 610;
            public static final int CARBON_HOMEUSE                       = BASE + 617;

            public static final int ELECTRIC_SAMEPYUNGUSE                  = BASE + 611;
            public static final int HOTWATER_SAMEPYUNGUSE                  = BASE + 612;
            public static final int WATER_SAMEPYUNGUSE                     = BASE + 613;
            public static final int GAS_SAMEPYUNGUSE                       = BASE + 614;
            public static final int HEATING_SAMEPYUNGUSE                       = BASE + 615;
            public static final int CARBON_SAMEPYUNGUSE                       = BASE + 618;

        }

        public static final class text_day_marking {
            /**
             * Takes 30801-30803. UsedData_MaxData_textView continues the same hundred at
             * 30804-30808, so the two classes share the 800 band without sharing a value.
             */
            public static final int DAY_MARKING_1                  = BASE + 801;
            public static final int DAY_MARKING_2                  = BASE + 802;
            public static final int DAY_MARKING_3                  = BASE + 803;
        }

        public static final class UsedData_MaxData_textView {
            public static final int MARKING_1                  = BASE + 804;
            public static final int MARKING_2                  = BASE + 805;
            public static final int UsedData_Unit                  = BASE + 806;

            public static final int TotalUsedData_Today_textView                  = BASE + 807;
            public static final int TotalUsedData_Yesterday_textView                  = BASE + 808;
        }

        public static final class Graph {
            /**
             * Graph IDs take 30900-30907: x_n is 30899 + n for three x values, then y_MAX at 30903
             * and y_1 at 30904, and needle_n is 30904 + n for three needles.
             */
            public static final int x_1                  = BASE + 900;
            public static final int x_2                  = BASE + 901;
            public static final int x_3                  = BASE + 902;
            public static final int y_MAX                  = BASE + 903;
            public static final int y_1                  = BASE + 904;
            public static final int needle_1                  = BASE + 905;
            public static final int needle_2                  = BASE + 906;
            public static final int needle_3                  = BASE + 907;

        }


        public static final String BR_REALMETER = BR_ACTION_BASE + "REALMETER";
        /**
         * Joins to "kr.co.evnoto.wallpadenergyctrl.BR_LIGHT_HDC(30000)". The (30000) is typed
         * text, so changing BASE or screen.IcEnergyMgrScreen leaves this action name as it is.
         */
        public static final String BR_LIGHT = BR_ACTION_BASE + "LIGHT_HDC(30000)";
        /**
         * BR_ALLLIGHT differs from BR_LIGHT only by ALL before LIGHT, so equals() keeps the two
         * names apart.
         */
        public static final String BR_ALLLIGHT = BR_ACTION_BASE + "ALLLIGHT_HDC(30000)";
    }

    /**
     * Per-room energy main screen on BASE 40000, laid out as six numbered room slots plus one CON
     * slot and one ETC slot. Each slot's IDs in the different element classes sit at fixed
     * distances from each other.
     */
    public static final class EachRoomEnergyMain {
        static final int BASE = screen.EachRoomEnergyMainScreen;

        public static final class layout {
        }

        public static final class button {
            /**
             * DETAILS_SCREEN (40200) is the only button outside the room and CON runs.
             */
            public static final int DETAILS_SCREEN                          = BASE + 200;

            /**
             * Room slot n uses button ROOM_TITLE 40209 + n, button ROOM_ENERGY 40219 + n, image
             * ROOM_BACKGROUND 40109 + n, text ROOM_TITLE 40299 + n and text ROOM_ELEC 40309 + n.
             * For room 4 those are 40213, 40223, 40113, 40303 and 40313. Each button and its text
             * namesake differ by 90.
             */
            public static final int ROOM_TITLE_1                          = BASE + 210;
            public static final int ROOM_TITLE_2                          = BASE + 211;
            public static final int ROOM_TITLE_3                          = BASE + 212;
            public static final int ROOM_TITLE_4                          = BASE + 213;
            public static final int ROOM_TITLE_5                          = BASE + 214;
            public static final int ROOM_TITLE_6                          = BASE + 215;

            public static final int ROOM_ENERGY_1                          = BASE + 220;
            public static final int ROOM_ENERGY_2                          = BASE + 221;
            public static final int ROOM_ENERGY_3                          = BASE + 222;
            public static final int ROOM_ENERGY_4                          = BASE + 223;
            public static final int ROOM_ENERGY_5                          = BASE + 224;
            public static final int ROOM_ENERGY_6                          = BASE + 225;

            /**
             * CON_TITLE_1 (40230) pairs with text CON_TITLE_1 (40320) at the same +90 as the
             * rooms. Applying +90 to CON_ENERGY_1 (40240), however, gives 40330, which is
             * text.ETC_TITLE_1.
             */
            public static final int CON_TITLE_1                          = BASE + 230;
            public static final int CON_ENERGY_1                          = BASE + 240;
        }

        public static final class image {
            /**
             * Images are BACKGROUND 40100 and MENT 40101, then room backgrounds at 40110-40115.
             * After those come one slot per ten for CON (40120), ETC (40130) and the ETC title
             * (40140).
             */
            public static final int BACKGROUND                           	= BASE + 100;

            public static final int MENT                           	= BASE + 101;

            public static final int ROOM_BACKGROUND_1                           	= BASE + 110;
            public static final int ROOM_BACKGROUND_2                           	= BASE + 111;
            public static final int ROOM_BACKGROUND_3                           	= BASE + 112;
            public static final int ROOM_BACKGROUND_4                           	= BASE + 113;
            public static final int ROOM_BACKGROUND_5                           	= BASE + 114;
            public static final int ROOM_BACKGROUND_6                           	= BASE + 115;

            public static final int CON_BACKGROUND_1                           	= BASE + 120;

            public static final int ETC_BACKGROUND_1                           	= BASE + 130;

            public static final int ETC_TITLE_BG                           	= BASE + 140;
        }

        public static final class text {
            public static final int ROOM_TITLE_1	  = BASE + 300;
            public static final int ROOM_TITLE_2	  = BASE + 301;
            public static final int ROOM_TITLE_3	  = BASE + 302;
            public static final int ROOM_TITLE_4	  = BASE + 303;
            public static final int ROOM_TITLE_5	  = BASE + 304;
            public static final int ROOM_TITLE_6	  = BASE + 305;

            public static final int ROOM_ELEC_1	  = BASE + 310;
            public static final int ROOM_ELEC_2	  = BASE + 311;
            public static final int ROOM_ELEC_3	  = BASE + 312;
            public static final int ROOM_ELEC_4	  = BASE + 313;
            public static final int ROOM_ELEC_5	  = BASE + 314;
            public static final int ROOM_ELEC_6	  = BASE + 315;

            /**
             * CON and ETC texts take 40320, 40330 and 40340, one per ten after the two room runs
             * that end at 40305 and 40315.
             */
            public static final int CON_TITLE_1	  = BASE + 320;

            public static final int ETC_TITLE_1	  = BASE + 330;
            public static final int ETC_ELEC_1	  = BASE + 340;
        }

        /**
         * The four actions here end in (40000), and EachRoomEnergyDeatil's four same-named actions
         * end in (41000). So "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(40000)" and its
         * (41000) twin are different strings, and an exact string comparison matches only the
         * constant of the intended screen.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(40000)";
        public static final String BR_ENERGYMODULE = BR_ACTION_BASE + "ENERGYMODULE(40000)";
        public static final String BR_CUTOFFCONCENT = BR_ACTION_BASE + "CUTOFFCONCENT(40000)";
        public static final String BR_REALTIMEMETER = BR_ACTION_BASE + "REALTIMEMETER(40000)";
    }

    /**
     * Detail form of the per-room screen on BASE 41000. It keeps the six room slots and adds
     * ROOM_LIGHT and ROOM_CON IDs per room, a CON block with two entries, ETC_DOWN and five bottom
     * buttons.
     */
    public static final class EachRoomEnergyDeatil {
        static final int BASE = screen.EachRoomEnergyDetailScreen;

        public static final class layout {
        }

        public static final class button {
            /**
             * Buttons are declared out of numeric order. Sorted, they are SIMPLE_SCREEN 41200,
             * titles 41210-41215, lights 41220-41225, ROOM_CON 41230-41235, CON_TITLE/CON_1/CON_2
             * 41240-41242, ETC_DOWN 41250 and the bottom row 41260-41264.
             */
            public static final int SIMPLE_SCREEN                          = BASE + 200;
            public static final int CON_TITLE                          = BASE + 240;
            public static final int CON_1                          = BASE + 241;
            public static final int CON_2                          = BASE + 242;
            public static final int ETC_DOWN                          = BASE + 250;

            /**
             * Room n's ROOM_LIGHT button is 41219 + n, and its text is 90 higher, at 41309 + n.
             * ROOM_CON and ROOM_TITLE keep the same +90 link (ROOM_CON_3 41232 to 41322,
             * ROOM_TITLE_3 41212 to 41302), and so do CON_TITLE, CON_1 and CON_2 (41240-41242 to
             * texts 41330-41332).
             */
            public static final int ROOM_LIGHT_1                          = BASE + 220;
            public static final int ROOM_LIGHT_2                          = BASE + 221;
            public static final int ROOM_LIGHT_3                          = BASE + 222;
            public static final int ROOM_LIGHT_4                          = BASE + 223;
            public static final int ROOM_LIGHT_5                          = BASE + 224;
            public static final int ROOM_LIGHT_6                          = BASE + 225;

            public static final int ROOM_CON_1                          = BASE + 230;
            public static final int ROOM_CON_2                          = BASE + 231;
            public static final int ROOM_CON_3                          = BASE + 232;
            public static final int ROOM_CON_4                          = BASE + 233;
            public static final int ROOM_CON_5                          = BASE + 234;
            public static final int ROOM_CON_6                          = BASE + 235;

            public static final int ROOM_TITLE_1                          = BASE + 210;
            public static final int ROOM_TITLE_2                          = BASE + 211;
            public static final int ROOM_TITLE_3                          = BASE + 212;
            public static final int ROOM_TITLE_4                          = BASE + 213;
            public static final int ROOM_TITLE_5                          = BASE + 214;
            public static final int ROOM_TITLE_6                          = BASE + 215;

            /**
             * The five bottom buttons 41260-41264 pair with texts 41340-41344 at +80, not the +90
             * used for the room and CON entries. AIRCON_BTN 41260 pairs with AIRCON_TEXT 41340,
             * and LIGHT_BTN 41264 with LIGHT_TEXT 41344.
             */
            public static final int AIRCON_BTN                          = BASE + 260;
            public static final int AIRCONOUTFAN_BTN                          = BASE + 261;
            public static final int BATH_WASH_BTN                          = BASE + 262;
            public static final int ETC_ALWAYS_BTN                          = BASE + 263;
            public static final int LIGHT_BTN                          = BASE + 264;
        }

        public static final class image {
            /**
             * Images are 41100-41103, then room backgrounds at 41110-41115 (room n at 41109 + n),
             * CONCENT_BG at 41120 and ETC_BG at 41130.
             */
            public static final int BACKGROUND                           	= BASE + 100;
            public static final int MENT                           	= BASE + 101;

            public static final int BACKGROUND_ROOMLINE                           	= BASE + 102;
            public static final int BACKGROUND_RightBut                           	= BASE + 103;

            public static final int ROOM_BACKGROUND_1                           	= BASE + 110;
            public static final int ROOM_BACKGROUND_2                           	= BASE + 111;
            public static final int ROOM_BACKGROUND_3                           	= BASE + 112;
            public static final int ROOM_BACKGROUND_4                           	= BASE + 113;
            public static final int ROOM_BACKGROUND_5                           	= BASE + 114;
            public static final int ROOM_BACKGROUND_6                           	= BASE + 115;

            public static final int CONCENT_BG                           	= BASE + 120;
            public static final int ETC_BG                           	= BASE + 130;

        }

        public static final class text {
            public static final int ROOM_LIGHT_1	  = BASE + 310;
            public static final int ROOM_LIGHT_2	  = BASE + 311;
            public static final int ROOM_LIGHT_3	  = BASE + 312;
            public static final int ROOM_LIGHT_4	  = BASE + 313;
            public static final int ROOM_LIGHT_5	  = BASE + 314;
            public static final int ROOM_LIGHT_6	  = BASE + 315;

            public static final int ROOM_CON_1	  = BASE + 320;
            public static final int ROOM_CON_2	  = BASE + 321;
            public static final int ROOM_CON_3	  = BASE + 322;
            public static final int ROOM_CON_4	  = BASE + 323;
            public static final int ROOM_CON_5	  = BASE + 324;
            public static final int ROOM_CON_6	  = BASE + 325;

            public static final int ROOM_TITLE_1	  = BASE + 300;
            public static final int ROOM_TITLE_2	  = BASE + 301;
            public static final int ROOM_TITLE_3	  = BASE + 302;
            public static final int ROOM_TITLE_4	  = BASE + 303;
            public static final int ROOM_TITLE_5	  = BASE + 304;
            public static final int ROOM_TITLE_6	  = BASE + 305;

            public static final int CON_TITLE	  = BASE + 330;
            public static final int CON_1_STATUS	  = BASE + 331;
            public static final int CON_2_STATUS	  = BASE + 332;

            public static final int AIRCON_TEXT	  = BASE + 340;
            public static final int AIRCONOUTFAN_TEXT	  = BASE + 341;
            public static final int BATH_WASH_TEXT	  = BASE + 342;
            public static final int ETC_ALWAYS_TEXT	  = BASE + 343;
            public static final int LIGHT_TEXT	  = BASE + 344;
        }

        /**
         * Joins to names such as "kr.co.evnoto.wallpadenergyctrl.BR_CUTOFFCONCENT(41000)". The
         * number matches this group's BASE only because it is typed that way; it is not computed
         * from BASE.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(41000)";
        public static final String BR_ENERGYMODULE = BR_ACTION_BASE + "ENERGYMODULE(41000)";
        public static final String BR_CUTOFFCONCENT = BR_ACTION_BASE + "CUTOFFCONCENT(41000)";
        public static final String BR_REALTIMEMETER = BR_ACTION_BASE + "REALTIMEMETER(41000)";
    }

    /**
     * Default per-room popup on BASE 42000. Unlike most groups, its layout class holds a real ID,
     * LIGHT at 42001.
     */
    public static final class ienergyPopup_Default {
        static final int BASE = screen.IEnergyPopupDefaultScreen;

        public static final class layout {
            public static final int LIGHT = BASE + 1;
        }

        public static final class button {
            /**
             * Four light buttons take 42280-42283, with MANUAL directly after at 42284. A range
             * check for light buttons must therefore stop at 42283.
             */
            public static final int LIGHT_1                          = BASE + 280;
            public static final int LIGHT_2                          = BASE + 281;
            public static final int LIGHT_3                          = BASE + 282;
            public static final int LIGHT_4                          = BASE + 283;

            /**
             * CONCENTn is 42249 + n for n from 1 to 3. Image CONCENT1 and CONCENT2 sit 120 lower,
             * at 42130 and 42131, and image CONCENT_ALWAYS (42132) takes the third place in that
             * run.
             */
            public static final int CONCENT1                          = BASE + 250;
            public static final int CONCENT2                          = BASE + 251;
            public static final int CONCENT3                          = BASE + 252;

            public static final int ENERGY                          = BASE + 260;

            /**
             * Button SET1/SET2 are 42210/42211, while text SET1/SET2 are 42303/42304. The names
             * are the same but the values are not, so the nested class in a reference decides
             * which ID is meant.
             */
            public static final int SET1                          = BASE + 210;
            public static final int SET2                          = BASE + 211;

            /**
             * EXIT (42200) and the room selectors ROOMSEL_LEFT/ROOMSEL_RIGHT (42201/42202) lead
             * the button band.
             */
            public static final int EXIT                          = BASE + 200;

            public static final int ROOMSEL_LEFT                          = BASE + 201;
            public static final int ROOMSEL_RIGHT                          = BASE + 202;

            public static final int MANUAL                          = BASE + 284;
        }

        public static final class image {
            public static final int BACKGROUND                = BASE + 100;
            public static final int BOX1              = BASE + 101;
            public static final int BOX2              = BASE + 102;
            public static final int TEXTIMG                           	= BASE + 103;

            public static final int SETBOX1               = BASE + 120;
            public static final int SETBOX2               = BASE + 121;

            /**
             * NOWBOX1/2 (42110/42111) and SETBOX1/2 (42120/42121) lie 191 and 183 below their
             * texts NOW1/2 (42301/42302) and SET1/2 (42303/42304), so no single offset links box
             * images to texts.
             */
            public static final int NOWBOX1               = BASE + 110;
            public static final int NOWBOX2               = BASE + 111;

            public static final int CONCENT1               = BASE + 130;
            public static final int CONCENT2               = BASE + 131;
            public static final int CONCENT_ALWAYS               = BASE + 132;

        }

        public static final class text {

            public static final int NOW1               = BASE + 301;
            public static final int NOW2               = BASE + 302;

            public static final int SET1               = BASE + 303;
            public static final int SET2               = BASE + 304;

            public static final int TITLE              = BASE + 300;
        }

        /**
         * The only action for this popup, joined as
         * "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)".
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(42000)";

    }

    /**
     * Outlet popup on BASE 43000, with four buttons at 43200-43203, three images and one text. It
     * is the last per-room group and declares no BR_ action.
     */
    public static final class ienergyPopup_Outlet {
        static final int BASE = screen.IEnergyPopupOutletScreen;

        public static final class layout {

        }

        public static final class button {
            /**
             * SET_1 and SET_2 are 43201 and 43202, between EXIT (43200) and MANUAL (43203). Their
             * offsets are one apart from ienergyPopup_Default's SET1/SET2 (210/211), so those two
             * pairs do not follow a shared offset.
             */
            public static final int SET_1                          = BASE + 201;
            public static final int SET_2                          = BASE + 202;
            public static final int EXIT                          = BASE + 200;
            public static final int MANUAL                          = BASE + 203;
        }

        public static final class image {
            public static final int BACKGROUND                = BASE + 100;

            public static final int BOX1               = BASE + 101;

            public static final int IMAGE                = BASE + 110;

        }

        public static final class text {
            public static final int TITLE              = BASE + 300;
        }

    }

    /*-----------------------------------------------------------------------
                    SMART 분배
    -----------------------------------------------------------------------*/
     public static final class SmartDistributionMain {
            /**
             * BASE 50000. The warning popup's base of 50100 is close enough that
             * SmartDistributionWarningPopUp's values fall inside this group's span.
             */
            static final int BASE = screen.SmartDistributionScreen;

            public static final class layout {
            }

            public static final class button {
                /**
                 * Sorted, the buttons are DETAILS_SCREEN 50200, part titles 50210-50215 and part
                 * energies 50220-50225. Then come single controls one per ten: ELEC_TOGGLE 50230,
                 * MENT_HANJEON 50240, NOW_BUTTON 50250 and MONTH_BUTTON 50260.
                 */
                public static final int DETAILS_SCREEN                          = BASE + 200;
                public static final int ELEC_TOGGLE                          = BASE + 230;
                public static final int MENT_HANJEON                          = BASE + 240;
                public static final int NOW_BUTTON                          = BASE + 250;
                public static final int MONTH_BUTTON                          = BASE + 260;
                /**
                 * Part n uses button PART_TITLE 50209 + n, button PART_ENERGY 50219 + n, image
                 * PART_BACKGROUND 50109 + n and text PART_TITLE 50299 + n. For part 2 those are
                 * 50211, 50221, 50111 and 50301.
                 */
                public static final int PART_TITLE_1                          = BASE + 210;
                public static final int PART_TITLE_2                          = BASE + 211;
                public static final int PART_TITLE_3                          = BASE + 212;
                public static final int PART_TITLE_4                          = BASE + 213;
                public static final int PART_TITLE_5                          = BASE + 214;
                public static final int PART_TITLE_6                          = BASE + 215;

                public static final int PART_ENERGY_1                          = BASE + 220;
                public static final int PART_ENERGY_2                          = BASE + 221;
                public static final int PART_ENERGY_3                          = BASE + 222;
                public static final int PART_ENERGY_4                          = BASE + 223;
                public static final int PART_ENERGY_5                          = BASE + 224;
                public static final int PART_ENERGY_6                          = BASE + 225;

            }

            public static final class image {
                public static final int BACKGROUND                           	= BASE + 100;

                public static final int BACKGROUND_OURHOME                           	= BASE + 101;
                public static final int BACKGROUND_SUBLIST                           	= BASE + 102;
                public static final int MENT_WARNING                           	= BASE + 103;


                /**
                 * CURRENT_BAR is 50150, alone in the 150s. It sits apart from the backgrounds at
                 * 50100-50103 and the part and ETC images at 50110-50140.
                 */
                public static final int CURRENT_BAR                           	= BASE + 150;



                public static final int PART_BACKGROUND_1                           	= BASE + 110;
                public static final int PART_BACKGROUND_2                           	= BASE + 111;
                public static final int PART_BACKGROUND_3                           	= BASE + 112;
                public static final int PART_BACKGROUND_4                           	= BASE + 113;
                public static final int PART_BACKGROUND_5                           	= BASE + 114;
                public static final int PART_BACKGROUND_6                           	= BASE + 115;

                public static final int ETC_TITLE_BG                           	= BASE + 140;
                public static final int ETC_BACKGROUND_1                           	= BASE + 130;



            }

            public static final class text {
                public static final int PART_TITLE_1	  = BASE + 300;
                public static final int PART_TITLE_2	  = BASE + 301;
                public static final int PART_TITLE_3	  = BASE + 302;
                public static final int PART_TITLE_4	  = BASE + 303;
                public static final int PART_TITLE_5	  = BASE + 304;
                public static final int PART_TITLE_6	  = BASE + 305;

                /**
                 * Part elec texts are 50309 + n. The sixth slot, 50315, is declared as
                 * ROOM_ELEC_6, so code that walks parts 1 to 6 must use that name for the last
                 * one.
                 */
                public static final int PART_ELEC_1	  = BASE + 310;
                public static final int PART_ELEC_2	  = BASE + 311;
                public static final int PART_ELEC_3	  = BASE + 312;
                public static final int PART_ELEC_4	  = BASE + 313;
                public static final int PART_ELEC_5	  = BASE + 314;

                public static final int ROOM_ELEC_6	  = BASE + 315;
                public static final int CON_TITLE_1	  = BASE + 320;

                public static final int ETC_TITLE_1	  = BASE + 330;
                public static final int ETC_ELEC_1	  = BASE + 340;

                /**
                 * OUR_HOME_ELEC and WARNING, at 50350 and 50351, are the highest values in this
                 * group.
                 */
                public static final int OUR_HOME_ELEC	  = BASE + 350;
                public static final int WARNING	  = BASE + 351;
            }

        /**
         * Four actions, each ending in (50000). BR_SMARTDISTRIBUTION here and the same-named
         * constants in SmarConcent and SmartLight end in (50000), (51000) and (53000), so they are
         * three different strings.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(50000)";
        public static final String BR_INTPOWERCONT = BR_ACTION_BASE + "INTPOWERCONT(50000)";
        public static final String BR_SMARTDISTRIBUTION = BR_ACTION_BASE + "SMARTDISTRIBUTION(50000)";
        public static final String BR_REALTIMEMETER = BR_ACTION_BASE + "REALTIMEMETER(50000)";


    }


    /**
     * Warning popup on BASE 50100. Its buttons are OK 50300 and CANCEL 50301, its images
     * 50200-50201 and its texts 50400-50402. OK, CANCEL and image BACKGROUND hold the same numbers
     * as SmartDistributionMain's text PART_TITLE_1, text PART_TITLE_2 and button DETAILS_SCREEN.
     */
    public static final class SmartDistributionWarningPopUp {
        static final int BASE = screen.SmartDistributionWarningPopUp;



        public static final class layout {
        }

        public static final class button {
            public static final int CANCEL                          = BASE + 201;
            public static final int OK                          = BASE + 200;
        }

        public static final class image {
            public static final int BACKGROUND                           	= BASE + 100;
            public static final int IMAGE                           	= BASE + 101;
        }

        public static final class text {
            public static final int TEXT1	  = BASE + 300;
            public static final int TEXT2	  = BASE + 301;
            public static final int TEXT3	  = BASE + 302;

        }

    }

    /*-----------------------------------------------------------------------
                    SMART 강제 절전
    -----------------------------------------------------------------------*/
    public static final class SmarConcent {
        /**
         * BASE 51000, for ten room slots together with Prev_Button/Next_Button,
         * NOW_BUTTON/MONTH_BUTTON and a PAGE_NUM_TEXT.
         */
        static final int BASE = screen.SmartConcentScreen;

        public static final class layout {
        }

        public static final class button {
            /**
             * Room n's title button is 51209 + n (51210-51219), and its text title is 100 higher,
             * at 51309 + n. Prev_Button (51220) has a lower value than Next_Button (51221)
             * although it is declared after it, and NOW_BUTTON and MONTH_BUTTON follow at
             * 51230-51231.
             */
            public static final int Room_TITLE_1                          = BASE + 210;
            public static final int Room_TITLE_2                          = BASE + 211;
            public static final int Room_TITLE_3                          = BASE + 212;
            public static final int Room_TITLE_4                          = BASE + 213;
            public static final int Room_TITLE_5                          = BASE + 214;
            public static final int Room_TITLE_6                          = BASE + 215;
            public static final int Room_TITLE_7                          = BASE + 216;
            public static final int Room_TITLE_8                          = BASE + 217;
            public static final int Room_TITLE_9                          = BASE + 218;
            public static final int Room_TITLE_10                          = BASE + 219;
            public static final int Next_Button                          = BASE + 221;
            public static final int Prev_Button                          = BASE + 220;
            public static final int NOW_BUTTON                          = BASE + 230;
            public static final int MONTH_BUTTON                          = BASE + 231;

        }

        public static final class image {
            public static final int BACKGROUND                           	= BASE + 100;

            public static final int MENT_WARNING                           	= BASE + 101;
            public static final int MENT_WARNING2                           	= BASE + 102;


            /**
             * Room n's background is 51109 + n, 100 below its title button and 200 below its text
             * title. The tenth room's background is 51119.
             */
            public static final int Room_BACKGROUND_1                           	= BASE + 110;
            public static final int Room_BACKGROUND_2                           	= BASE + 111;
            public static final int Room_BACKGROUND_3                           	= BASE + 112;
            public static final int Room_BACKGROUND_4                           	= BASE + 113;
            public static final int Room_BACKGROUND_5                           	= BASE + 114;
            public static final int Room_BACKGROUND_6                           	= BASE + 115;
            public static final int Room_BACKGROUND_7                           	= BASE + 116;
            public static final int Room_BACKGROUND_8                           	= BASE + 117;
            public static final int Room_BACKGROUND_9                           	= BASE + 118;
            public static final int Room_BACKGROUND_10                           	= BASE + 119;

            /**
             * Three number images take 51120-51122, and four CONCENT_ELEC images take 51130-51133.
             */
            public static final int Concent_number1                           	= BASE + 120;
            public static final int Concent_number2                           	= BASE + 121;
            public static final int Concent_number3                           	= BASE + 122;

            public static final int CONCENT_ELEC_1                           	= BASE + 130;
            public static final int CONCENT_ELEC_2                           	= BASE + 131;
            public static final int CONCENT_ELEC_3                           	= BASE + 132;
            public static final int CONCENT_ELEC_4                           	= BASE + 133;



        }

        public static final class text {
            public static final int Room_TITLE_1	  = BASE + 310;
            public static final int Room_TITLE_2	  = BASE + 311;
            public static final int Room_TITLE_3	  = BASE + 312;
            public static final int Room_TITLE_4	  = BASE + 313;
            public static final int Room_TITLE_5	  = BASE + 314;
            public static final int Room_TITLE_6	  = BASE + 315;
            public static final int Room_TITLE_7	  = BASE + 316;
            public static final int Room_TITLE_8	  = BASE + 317;
            public static final int Room_TITLE_9	  = BASE + 318;
            public static final int Room_TITLE_10	  = BASE + 319;

            public static final int PAGE_NUM_TEXT	  = BASE + 350;

            /**
             * CONCENT_ELECr_c is 51320 + 4(r - 1) + (c - 1) for room r from 1 to 10 and column c
             * from 1 to 4, so the forty names span 51320-51359. CONCENT_ELEC3_2, for example, is
             * 51320 + 8 + 1 = 51329. Going back, r = (id - 51320) / 4 + 1 and c = (id - 51320) % 4
             * + 1, using integer division.
             */
            public static final int CONCENT_ELEC1_1	  = BASE + 320;
            public static final int CONCENT_ELEC1_2	  = BASE + 321;
            public static final int CONCENT_ELEC1_3	  = BASE + 322;
            public static final int CONCENT_ELEC1_4	  = BASE + 323;
            public static final int CONCENT_ELEC2_1	  = BASE + 324;
            public static final int CONCENT_ELEC2_2	  = BASE + 325;
            public static final int CONCENT_ELEC2_3	  = BASE + 326;
            public static final int CONCENT_ELEC2_4	  = BASE + 327;
            public static final int CONCENT_ELEC3_1	  = BASE + 328;
            public static final int CONCENT_ELEC3_2	  = BASE + 329;
            public static final int CONCENT_ELEC3_3	  = BASE + 330;
            public static final int CONCENT_ELEC3_4	  = BASE + 331;
            public static final int CONCENT_ELEC4_1	  = BASE + 332;
            public static final int CONCENT_ELEC4_2	  = BASE + 333;
            public static final int CONCENT_ELEC4_3	  = BASE + 334;
            public static final int CONCENT_ELEC4_4	  = BASE + 335;

            public static final int CONCENT_ELEC5_1	  = BASE + 336;
            public static final int CONCENT_ELEC5_2	  = BASE + 337;
            public static final int CONCENT_ELEC5_3	  = BASE + 338;
            public static final int CONCENT_ELEC5_4	  = BASE + 339;
            public static final int CONCENT_ELEC6_1	  = BASE + 340;
            public static final int CONCENT_ELEC6_2	  = BASE + 341;
            public static final int CONCENT_ELEC6_3	  = BASE + 342;
            public static final int CONCENT_ELEC6_4	  = BASE + 343;
            public static final int CONCENT_ELEC7_1	  = BASE + 344;
            public static final int CONCENT_ELEC7_2	  = BASE + 345;
            public static final int CONCENT_ELEC7_3	  = BASE + 346;
            public static final int CONCENT_ELEC7_4	  = BASE + 347;
            public static final int CONCENT_ELEC8_1	  = BASE + 348;
            public static final int CONCENT_ELEC8_2	  = BASE + 349;
            public static final int CONCENT_ELEC8_3	  = BASE + 350;
            public static final int CONCENT_ELEC8_4	  = BASE + 351;

            public static final int CONCENT_ELEC9_1	  = BASE + 352;
            public static final int CONCENT_ELEC9_2	  = BASE + 353;
            public static final int CONCENT_ELEC9_3	  = BASE + 354;
            public static final int CONCENT_ELEC9_4	  = BASE + 355;
            public static final int CONCENT_ELEC10_1	  = BASE + 356;
            public static final int CONCENT_ELEC10_2	  = BASE + 357;
            public static final int CONCENT_ELEC10_3	  = BASE + 358;
            public static final int CONCENT_ELEC10_4	  = BASE + 359;


        }

        /**
         * Five actions ending in (51000). ENERGYMETER, ENERGYMODULE, CUTOFFCONCENT and
         * REALTIMEMETER reuse the per-room screens' names with this screen's number, and
         * SMARTDISTRIBUTION reuses SmartDistributionMain's.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(51000)";
        public static final String BR_ENERGYMODULE = BR_ACTION_BASE + "ENERGYMODULE(51000)";
        public static final String BR_CUTOFFCONCENT = BR_ACTION_BASE + "CUTOFFCONCENT(51000)";
        public static final String BR_REALTIMEMETER = BR_ACTION_BASE + "REALTIMEMETER(51000)";
        public static final String BR_SMARTDISTRIBUTION = BR_ACTION_BASE + "SMARTDISTRIBUTION(51000)";
    }

    /**
     * Room popup on BASE 52000, with four numbered CONCENT positions. Each position has IDs spread
     * over the button, image and text classes at fixed distances.
     */
    public static final class SmartConcentRoomPopUp {
        static final int BASE = screen.SmartConcentRoomPopUp;

        public static final class layout {
        }

        public static final class button {

            /**
             * ROOM_NEXT 52201, ROOM_PREV 52202, NEXT 52203 and CLOSE 52200 use the same offsets as
             * SmartLightRoomPopUp's four namesakes, so each pair differs by exactly 2000.
             */
            public static final int ROOM_NEXT                          = BASE + 201;
            public static final int ROOM_PREV                          = BASE + 202;
            public static final int NEXT                          = BASE + 203;

            /**
             * Position p (1 to 4) has button CONCENT_CUT 52219 + p, CUT_SET 52229 + p and CUT_ACT
             * 52239 + p. Texts CONCENT_CUT and CUT_SET are their buttons + 100, so position 3 uses
             * 52222, 52232 and 52242 for buttons and 52322 and 52332 for texts. CUT_ACT has no
             * text namesake.
             */
            public static final int CONCENT_CUT1                          = BASE + 220;
            public static final int CONCENT_CUT2                          = BASE + 221;
            public static final int CONCENT_CUT3                          = BASE + 222;
            public static final int CONCENT_CUT4                          = BASE + 223;

            public static final int CUT_SET1                          = BASE + 230;
            public static final int CUT_SET2                          = BASE + 231;
            public static final int CUT_SET3                          = BASE + 232;
            public static final int CUT_SET4                          = BASE + 233;

            public static final int CUT_ACT1                          = BASE + 240;
            public static final int CUT_ACT2                          = BASE + 241;
            public static final int CUT_ACT3                          = BASE + 242;
            public static final int CUT_ACT4                          = BASE + 243;

            public static final int CLOSE                          = BASE + 200;
        }

        public static final class image {
            public static final int BACKGROUND                           	= BASE + 100;
            public static final int IMAGE                           	= BASE + 101;

            /**
             * Position p has images EACH_CONNUM 52119 + p, EACH_CONCENT 52102 + p and CONCENT_AL
             * 52109 + p, and text CONCENT_AL is 200 above its image (52309 + p). EACH_CONCENT
             * fills 52103-52106, between WARN_IMAGE (52102) and WARN_IMAGE2 (52107).
             */
            public static final int EACH_CONNUM1                           	= BASE + 120;
            public static final int EACH_CONNUM2                           	= BASE + 121;
            public static final int EACH_CONNUM3                           	= BASE + 122;
            public static final int EACH_CONNUM4                           	= BASE + 123;

            public static final int EACH_CONCENT1                           	= BASE + 103;
            public static final int EACH_CONCENT2                           	= BASE + 104;
            public static final int EACH_CONCENT3                           	= BASE + 105;
            public static final int EACH_CONCENT4                           	= BASE + 106;

            public static final int CONCENT_AL1                           	= BASE + 110;
            public static final int CONCENT_AL2                           	= BASE + 111;
            public static final int CONCENT_AL3                           	= BASE + 112;
            public static final int CONCENT_AL4                           	= BASE + 113;

            public static final int WARN_IMAGE                          	= BASE + 102;
            public static final int WARN_IMAGE2                          = BASE + 107;

        }

        public static final class text {

            public static final int ROOM_TITLE	  = BASE + 300;

            public static final int CONCENT_CUT1	  = BASE + 320;
            public static final int CONCENT_CUT2	  = BASE + 321;
            public static final int CONCENT_CUT3	  = BASE + 322;
            public static final int CONCENT_CUT4	  = BASE + 323;

            public static final int CUT_SET1	  = BASE + 330;
            public static final int CUT_SET2	  = BASE + 331;
            public static final int CUT_SET3	  = BASE + 332;
            public static final int CUT_SET4	  = BASE + 333;

            public static final int CONCENT_AL1	  = BASE + 310;
            public static final int CONCENT_AL2	  = BASE + 311;
            public static final int CONCENT_AL3	  = BASE + 312;
            public static final int CONCENT_AL4	  = BASE + 313;
        }

        /**
         * The single action of this popup, joined as
         * "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(52000)".
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(52000)";
    }

    /*-----------------------------------------------------------------------
                    SMART 절전
    -----------------------------------------------------------------------*/
    public static final class SmartLight {
        /**
         * BASE 53000. It holds ten room title buttons with one light button each, paging and
         * period buttons, and three elec texts per room for rooms 1 to 9.
         */
        static final int BASE = screen.SmartLightScreen;

        public static final class layout {
        }

        public static final class button {
            /**
             * Room n's title button is 53209 + n and its Light_Btn is ten higher, 53219 + n; room
             * 7 uses 53216 and 53226. Prev_Button (53230) again has a lower value than Next_Button
             * (53231), and NOW_BUTTON/MONTH_BUTTON take 53240-53241.
             */
            public static final int Room_TITLE_1                          = BASE + 210;
            public static final int Room_TITLE_2                          = BASE + 211;
            public static final int Room_TITLE_3                          = BASE + 212;
            public static final int Room_TITLE_4                          = BASE + 213;
            public static final int Room_TITLE_5                          = BASE + 214;
            public static final int Room_TITLE_6                          = BASE + 215;
            public static final int Room_TITLE_7                          = BASE + 216;
            public static final int Room_TITLE_8                          = BASE + 217;
            public static final int Room_TITLE_9                          = BASE + 218;
            public static final int Room_TITLE_10                          = BASE + 219;
            public static final int Light_Btn_1                          = BASE + 220;
            public static final int Light_Btn_2                          = BASE + 221;
            public static final int Light_Btn_3                          = BASE + 222;
            public static final int Light_Btn_4                          = BASE + 223;
            public static final int Light_Btn_5                          = BASE + 224;
            public static final int Light_Btn_6                          = BASE + 225;
            public static final int Light_Btn_7                          = BASE + 226;
            public static final int Light_Btn_8                          = BASE + 227;
            public static final int Light_Btn_9                          = BASE + 228;
            public static final int Light_Btn_10                          = BASE + 229;
            public static final int Next_Button                          = BASE + 231;
            public static final int Prev_Button                          = BASE + 230;

            public static final int NOW_BUTTON                          = BASE + 240;
            public static final int MONTH_BUTTON                          = BASE + 241;

        }

        public static final class image {
            public static final int BACKGROUND                           	= BASE + 100;

            public static final int MENT_WARNING                           	= BASE + 101;
            public static final int MENT_WARNING_ELEC                           	= BASE + 102;


            /**
             * Room n's background is 53109 + n for all ten rooms, and Led_Converter follows at
             * 53120.
             */
            public static final int Room_BACKGROUND_1                           	= BASE + 110;
            public static final int Room_BACKGROUND_2                           	= BASE + 111;
            public static final int Room_BACKGROUND_3                           	= BASE + 112;
            public static final int Room_BACKGROUND_4                           	= BASE + 113;
            public static final int Room_BACKGROUND_5                           	= BASE + 114;
            public static final int Room_BACKGROUND_6                           	= BASE + 115;
            public static final int Room_BACKGROUND_7                           	= BASE + 116;
            public static final int Room_BACKGROUND_8                           	= BASE + 117;
            public static final int Room_BACKGROUND_9                           	= BASE + 118;
            public static final int Room_BACKGROUND_10                           	= BASE + 119;

            public static final int Led_Converter                           	= BASE + 120;



        }

        public static final class text {
             /**
              * Text titles take 53310-53318, with room n at 53309 + n, 100 above its title button.
              */
             public static final int Room_TITLE_1	  = BASE + 310;
            public static final int Room_TITLE_2	  = BASE + 311;
            public static final int Room_TITLE_3	  = BASE + 312;
            public static final int Room_TITLE_4	  = BASE + 313;
            public static final int Room_TITLE_5	  = BASE + 314;
            public static final int Room_TITLE_6	  = BASE + 315;
            public static final int Room_TITLE_7	  = BASE + 316;
            public static final int Room_TITLE_8	  = BASE + 317;
            public static final int Room_TITLE_9	  = BASE + 318;

            public static final int PAGE_NUM_TEXT	  = BASE + 340;

            /**
             * The 27 CONCENT_ELECr_c values, PAGE_NUM_TEXT and the titles take distinct values
             * between 53310 and 53349, but not in name order. Rooms 1 to 3 take 53341-53349, room
             * 4 takes 53319-53321, room 5 is 53336, 53322 and 53323, and rooms 6 to 9 take
             * 53324-53335. No single formula maps r and c to these IDs.
             */
            public static final int CONCENT_ELEC1_1	  = BASE + 341;
            public static final int CONCENT_ELEC1_2	  = BASE + 342;
            public static final int CONCENT_ELEC1_3	  = BASE + 343;
            public static final int CONCENT_ELEC2_1	  = BASE + 344;
            public static final int CONCENT_ELEC2_2	  = BASE + 345;
            public static final int CONCENT_ELEC2_3	  = BASE + 346;
            public static final int CONCENT_ELEC3_1	  = BASE + 347;
            public static final int CONCENT_ELEC3_2	  = BASE + 348;
            public static final int CONCENT_ELEC3_3	  = BASE + 349;
            public static final int CONCENT_ELEC4_1	  = BASE + 319;
            public static final int CONCENT_ELEC4_2	  = BASE + 320;
            public static final int CONCENT_ELEC4_3	  = BASE + 321;

            public static final int CONCENT_ELEC5_1	  = BASE + 336;
            public static final int CONCENT_ELEC5_2	  = BASE + 322;
            public static final int CONCENT_ELEC5_3	  = BASE + 323;
            public static final int CONCENT_ELEC6_1	  = BASE + 324;
            public static final int CONCENT_ELEC6_2	  = BASE + 325;
            public static final int CONCENT_ELEC6_3	  = BASE + 326;
            public static final int CONCENT_ELEC7_1	  = BASE + 327;
            public static final int CONCENT_ELEC7_2	  = BASE + 328;
            public static final int CONCENT_ELEC7_3	  = BASE + 329;
            public static final int CONCENT_ELEC8_1	  = BASE + 330;
            public static final int CONCENT_ELEC8_2	  = BASE + 331;
            public static final int CONCENT_ELEC8_3	  = BASE + 332;

            public static final int CONCENT_ELEC9_1	  = BASE + 333;
            public static final int CONCENT_ELEC9_2	  = BASE + 334;
            public static final int CONCENT_ELEC9_3	  = BASE + 335;
        }

        /**
         * Four actions ending in (53000). LIVENERGYMETER appears again in SmartLightRoomPopUp,
         * ending in (54000), while DCAPU appears only here.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(53000)";
        public static final String BR_LIV_ENERGYMETER = BR_ACTION_BASE + "LIVENERGYMETER(53000)";
        public static final String BR_SMARTDISTRIBUTION = BR_ACTION_BASE + "SMARTDISTRIBUTION(53000)";
        public static final String BR_DC_APU = BR_ACTION_BASE + "DCAPU(53000)";
    }

    /**
     * Light popup on BASE 54000, with ten light buttons, paging and close buttons, one elec text
     * and three name texts.
     */
    public static final class SmartLightRoomPopUp {
        static final int BASE = screen.SmartLightRoomPopUp;

        public static final class layout {
            /**
             * LIGHT is 54001, the same offset as ienergyPopup_Default.layout.LIGHT (42001).
             */
            public static final int LIGHT = BASE + 1;
        }

        public static final class button {

            public static final int ROOM_NEXT                          = BASE + 201;
            public static final int ROOM_PREV                          = BASE + 202;
            public static final int NEXT                          = BASE + 203;

            public static final int CLOSE                          = BASE + 200;

            /**
             * LIGHTn is 54209 + n for n from 1 to 10 (54210-54219), with MANUAL directly after at
             * 54220. A range check for light buttons must therefore end at 54219.
             */
            public static final int LIGHT1                        = BASE + 210;
            public static final int LIGHT2                        = BASE + 211;
            public static final int LIGHT3                        = BASE + 212;
            public static final int LIGHT4                        = BASE + 213;
            public static final int LIGHT5                        = BASE + 214;
            public static final int LIGHT6                        = BASE + 215;
            public static final int LIGHT7                        = BASE + 216;
            public static final int LIGHT8                        = BASE + 217;
            public static final int LIGHT9                        = BASE + 218;
            public static final int LIGHT10                        = BASE + 219;

            public static final int MANUAL                          = BASE + 220;
        }

        public static final class image {
            public static final int IMAGE                           	= BASE + 101;

            public static final int BACKGROUND                           	= BASE + 100;

            public static final int WARN_IMAGE                           	= BASE + 102;
            public static final int WARN_IMAGE2                           	= BASE + 103;

            /**
             * Sorted, the LIGHT_NUM images are 54110-54114 for LIGHT_NUM1 to LIGHT_NUM5 and
             * 54120-54123 for LIGHT_NUM2_1 to LIGHT_NUM2_4. The 2_x entries are declared between
             * LIGHT_NUM2 and LIGHT_NUM3 but are numbered in the next ten.
             */
            public static final int LIGHT_NUM1                           	= BASE + 110;
            public static final int LIGHT_NUM2                           	= BASE + 111;

            public static final int LIGHT_NUM2_1                           	= BASE + 120;
            public static final int LIGHT_NUM2_2                           	= BASE + 121;
            public static final int LIGHT_NUM2_3                           	= BASE + 122;
            public static final int LIGHT_NUM2_4                           	= BASE + 123;

            public static final int LIGHT_NUM3                           	= BASE + 112;
            public static final int LIGHT_NUM4                           	= BASE + 113;
            public static final int LIGHT_NUM5                           	= BASE + 114;



        }

        public static final class text {

            public static final int ROOM_TITLE	  = BASE + 300;

            public static final int LIGHT_ELEC	  = BASE + 310;

            /**
             * The three name texts take 54320-54322, after ROOM_TITLE (54300) and LIGHT_ELEC
             * (54310).
             */
            public static final int LIGHT_LIVNAME_LIV	  = BASE + 320;
            public static final int LIGHT_LIVNAME_INDIRECT	  = BASE + 321;
            public static final int LIGHT_LIVNAME_HALLWAY	  = BASE + 322;
        }
        /**
         * Two actions, ending in (54000). BR_LIV_ENERGYMETER here and in SmartLight differ only in
         * that number, so they are distinct strings.
         */
        public static final String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(54000)";
        public static final String BR_LIV_ENERGYMETER = BR_ACTION_BASE + "LIVENERGYMETER(54000)";
    }




    /*-----------------------------------------------------------------------
                    에너지 매뉴얼
    -----------------------------------------------------------------------*/
    public static final class MANUAL {
        /**
         * Each MANUAL_ value equals the literal BASE of one nested manual group below;
         * MANUAL_RemoteMeter (51000) matches RemoteMeter_MANUAL, and so on through
         * MANUAL_SmartConcentPop (55500). The bases do not refer to these fields, so changing one
         * side leaves the other unchanged. Because 51000-54000 also equal
         * screen.SmartConcentScreen through screen.SmartLightRoomPopUp, 51100 is both
         * RemoteMeter_MANUAL's IMAGE.BACKGROUND and SmarConcent.image.BACKGROUND.
         */
        public static final int MANUAL_RemoteMeter = 51000;
        public static final int MANUAL_HEMS = 52000;
        public static final int MANUAL_SmartDist = 53000;
        public static final int MANUAL_SmartLight = 54000;
        /**
         * Each popup manual sits 500 above its screen manual (54500 over 54000, 55500 over 55000).
         * With offsets of at most 205, each manual group stays within its own 500 span.
         */
        public static final int MANUAL_SmartLightPop = 54500;
        public static final int MANUAL_SmartConcent = 55000;
        public static final int MANUAL_SmartConcentPop = 55500;

    //에너지 원격 검침
    public static final class RemoteMeter_MANUAL {
        static final int BASE = 51000;

        public static final class ELEMENT {
            /**
             * Manual groups put IMAGE at offsets of 100 and up and TEXT at 200 and up, where the
             * screen groups use 300 and up for text. Here each TEXT entry is its IMAGE namesake +
             * 100 (Date_Line 51102 becomes 51202), and BACKGROUND (51100) has no TEXT partner.
             */
            public static final class IMAGE {
                public static final int BACKGROUND                   = BASE + 100;
                public static final int Targer_Btn_Line                   = BASE + 101; // 목표량 설정위치 Line
                public static final int Date_Line                   = BASE + 102; // 날짜 설정위치 Line
                public static final int Select_Btn_Line                   = BASE + 103; // 검침치 선택 위치 Line
                public static final int DayView_IMG                   = BASE + 104; // 일별 보기위치 Line
                public static final int Mon3View_IMG                   = BASE + 105; // 3개월 보기위치 Line
                public static final int YearView_IMG                   = BASE + 106; // 연별 보기위치 Line
                public static final int MENU_LINE                    = BASE + 107; // 상단 Menu Line

            }

            public static final class TEXT {
                public static final int Targer_Btn_Line                   = BASE + 201; // 목표량 설정위치 Line
                public static final int Date_Line                   = BASE + 202; // 날짜 설정위치 Line
                public static final int Select_Btn_Line                   = BASE + 203; // 검침 설정 위치 Line
                public static final int DayView_IMG                   = BASE + 204; // 일별 보기위치 Line
                public static final int Mon3View_IMG                   = BASE + 205; // 3개월 보기위치 Line
                public static final int YearView_IMG                   = BASE + 206; // 연별 보기위치 Line
                public static final int MENU_LINE                    = BASE + 207; // 상단 Menu Line
            }
        }
    }
    //에너지 HEMS
    public static final class HEMS_MANUAL {
        /**
         * BASE 52000, with IMAGE at 52100-52105 and TEXT at 52201-52205. Each TEXT entry is again
         * its IMAGE namesake + 100, for example DATAKIND_LINE 52104 becomes 52204.
         */
        static final int BASE = 52000;

        public static final class ELEMENT {
            public static final class IMAGE {
                public static final int BACKGROUND                   = BASE + 100;
                public static final int CIR_GRAPH_LINE                   = BASE + 101; // 원형 그래프 위치 Line
                public static final int STICK_GRAPH_LINE                   = BASE + 102; // 막대 그래프 위치 Line
                public static final int LINE_GRAPH_LINE                   = BASE + 103; // 선형 그래프 위치 Line
                public static final int DATAKIND_LINE                   = BASE + 104; // 데이터 종류 선택 Line
                public static final int MENU_LINE                    = BASE + 105; // 상단 Menu Line

            }

            public static final class TEXT {
                public static final int CIR_GRAPH_LINE                   = BASE + 201; // 원형 그래프 위치 Line
                public static final int STICK_GRAPH_LINE                   = BASE + 202; // 막대 그래프 위치 Line
                public static final int LINE_GRAPH_LINE                   = BASE + 203; // 선형 그래프 위치 Line
                public static final int DATAKIND_LINE                   = BASE + 204; // 데이터 종류 선택 Line
                public static final int MENU_LINE                    = BASE + 205; // 상단 Menu Line
            }
        }
    }

    public static final class SmartDIst_MANUAL {
        /**
         * BASE 53000. NOWMON_BTN_LINE is offset 104 and CLOSE_POP_LINE is 103, although they are
         * declared in the reverse order. The +100 link between IMAGE and TEXT still holds by name:
         * 53104 becomes 53204 and 53103 becomes 53203.
         */
        static final int BASE = 53000;

        public static final class ELEMENT {
            public static final class IMAGE {
                public static final int BACKGROUND                   = BASE + 100;
                public static final int HOME_USING_LINE                   = BASE + 101; // 우리집 사용량 위치 Line
                public static final int ELB_BLOCK_LINE                   = BASE + 102; // ELB 차단기 위치 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 104; // 당월 버튼 위치 Line
                public static final int CLOSE_POP_LINE                   = BASE + 103; // 닫기 팝업 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 105; // 상단 Menu Line
            }

            public static final class TEXT {
                public static final int HOME_USING_LINE                   = BASE + 201; // 우리집 사용량 위치 Line
                public static final int ELB_BLOCK_LINE                   = BASE + 202; // ELB 차단기 위치 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 204; // 당월 버튼 위치 Line
                public static final int CLOSE_POP_LINE                   = BASE + 203; // 닫기 팝업 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 205; // 상단 Menu Line
            }
        }
    }

    public static final class SmartLight_MANUAL {
        /**
         * BASE 54000. TEXT has no LEDCON_STAT_LINE, so the +100 link holds for ROOM_LINE and
         * LEDCON_LINE (54101 to 54201, 54102 to 54202) but not after them. NOWMON_BTN_LINE is
         * 54104 in IMAGE and 54203 in TEXT, and MENU_LINE is 54105 and 54204.
         */
        static final int BASE = 54000;

        public static final class ELEMENT {
            public static final class IMAGE {
                public static final int BACKGROUND                   = BASE + 100;
                public static final int ROOM_LINE                   = BASE + 101; // 방 위치 표시 Line
                public static final int LEDCON_LINE                   = BASE + 102; // LED 컨버터 위치 Line
                public static final int LEDCON_STAT_LINE                   = BASE + 103; // LED 컨버터 상태 위치 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 104; // 당월 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 105; // 상단 Menu Line
            }

            public static final class TEXT {
                public static final int ROOM_LINE                   = BASE + 201; // 방 위치 표시 Line
                public static final int LEDCON_LINE                   = BASE + 202; // LED 컨버터 위치 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 203; // 당월 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 204; // 상단 Menu Line
            }
        }
    }


    /*-----------------------------------------------------------------------
               에너지 팝업 매뉴얼
    -----------------------------------------------------------------------*/

    public static final class SmartConcent_MANUAL {
        /**
         * BASE 55000, with IMAGE at 55100-55103 and TEXT at 55201-55203. Each of the three named
         * lines keeps TEXT equal to its IMAGE namesake + 100.
         */
        static final int BASE = 55000;

        public static final class ELEMENT {
            public static final class IMAGE {
                public static final int BACKGROUND                   = BASE + 100;
                public static final int ROOM_LINE                   = BASE + 101; // 방 위치 표시 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 102; // 당월 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 103; // 상단 Menu Line
            }

            public static final class TEXT {
                public static final int ROOM_LINE                   = BASE + 201; // 방 위치 표시 Line
                public static final int NOWMON_BTN_LINE                   = BASE + 202; // 당월 버튼 위치 Line
                public static final int MENU_LINE                    = BASE + 203; // 상단 Menu Line
            }
        }
    }

    public static final class SmartLightPop_MANUAL {
        /**
         * 54500. IMAGE.MENU_LINE is 54604 and TEXT.MENU_LINE is 54704.
         */
        static final int BASE = 54500;

        public static final class ELEMENT {
            public static final class IMAGE {
                /**
                 * IMAGE takes 54600-54604 and TEXT takes 54701-54704. TITLE_LINE, LIGHT_DOT_LINE
                 * and LIGHT_BTN_LINE also follow the +100 rule, for example 54601 becomes 54701.
                 */
                public static final int BACKGROUND                   = BASE + 100;
                public static final int TITLE_LINE                   = BASE + 101;
                public static final int LIGHT_DOT_LINE                   = BASE + 102;
                public static final int LIGHT_BTN_LINE                   = BASE + 103;
                public static final int MENU_LINE                    = BASE + 104; // 상단 Menu Line
            }

            public static final class TEXT {
                public static final int TITLE_LINE                   = BASE + 201;
                public static final int LIGHT_DOT_LINE                   = BASE + 202;
                public static final int LIGHT_BTN_LINE                   = BASE + 203;
                public static final int MENU_LINE                    = BASE + 204; // 상단 Menu Line
            }
        }
    }

    public static final class SmartConcentPop_MANUAL {
            /**
             * BASE 55500, with IMAGE at 55600-55605 and TEXT at 55701-55705. Each TEXT entry is
             * its IMAGE namesake + 100 (RUN_CUTOFF_LINE 55604 becomes 55704), and 55705 is the
             * largest value inside MANUAL.
             */
            static final int BASE = 55500;

            public static final class ELEMENT {
                public static final class IMAGE {
                    public static final int BACKGROUND                   = BASE + 100;
                    public static final int TITLE_LINE                   = BASE + 101;
                    public static final int CONCENT_LINE                   = BASE + 102;
                    public static final int SET_BTN_LINE                   = BASE + 103;
                    public static final int RUN_CUTOFF_LINE                   = BASE + 104;
                    public static final int MENU_LINE                    = BASE + 105; // 상단 Menu Line
                }

                public static final class TEXT {
                    public static final int TITLE_LINE                   = BASE + 201;
                    public static final int CONCENT_LINE                   = BASE + 202;
                    public static final int SET_BTN_LINE                   = BASE + 203;
                    public static final int RUN_CUTOFF_LINE                   = BASE + 204;
                    public static final int MENU_LINE                    = BASE + 205; // 상단 Menu Line
                }
            }
        }

        }


    /**
     * The prefix of every BR_ action name in this file. It is a constant String, so the nested
     * classes above can read it even though it is declared after them. Each name is joined at
     * compile time, for example "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(40000)".
     */
    public static final String BR_ACTION_BASE = "kr.co.evnoto.wallpadenergyctrl.BR_";
}
