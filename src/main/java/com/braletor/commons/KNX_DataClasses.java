/*
 * Plain data holders for a KNX distribution board: a master controller, energy meters with living
 * and bed room lights and outlets, and light switches. Each holder is split into an Info part and
 * a Data part. Every holder starts with default values and empty arrays, so a reader can walk it
 * before any reply has been stored. The count-driven arrays are replaced whole by the set...
 * allocators, which put a fresh object in every slot. VersionClass.setData is the only parser
 * here, and it keeps its old value when the input fails.
 */
package com.braletor.commons;

/**
 * Data of the KNX distribution board (KnxAPI): master controller, energy meters and light switches.
 */
public class KNX_DataClasses {

    /** 8 version fields of a KNX device, in reply order. */
    public static class VersionClass {
        /**
         * Holds eight bytes from the start, and keeps them until a setData call fully succeeds.
         */
        public byte[] Value = new byte[8];

        /** Reads fields[start..start+7]; false when they are missing or not numbers. */
        public boolean setData(String[] fields, int start) {
            // Parses into a local array and assigns Value only after all eight fields parse, so a
            // failure leaves the previous Value unchanged. Example: start 2 with 9 fields reaches
            // fields[9] and throws. A field of "200" is outside Byte.parseByte's -128..127 range.
            // Both cases return false and leave Value as it was.
            try {
                byte[] v = new byte[8];
                for (int i = 0; i < 8; i++) v[i] = Byte.parseByte(fields[start + i]);
                Value = v;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    // region MasterControllerClass
    public static class MasterControllerClass {
        public static class InfoClass {
            public boolean Install;
            public VersionClass Version = new VersionClass();
            public byte Liv_EnergyMeterCount, Bad_EnergyMeterCount, Light_SwitchCount;
        }

        public static class DataClass {
            public boolean PowerFault_Status, Fault_KnxGwComm, Fault_KnxGwSet, Fault_EmComm, Fault_LightSwitchComm;
            public byte OutingStatus, BatchOffStatus, AllConcentStatus;
        }

        public InfoClass Info = new InfoClass();
        public DataClass Data = new DataClass();
    }
    // endregion

    // region EnergyMeterClass
    public static class EnergyMeterClass {
        public static class LightClass {
            public static class InfoClass {
                public static class SupportClass {
                    public boolean OnOff, Dimming, Color;
                }

                public boolean Install;
                public SupportClass Support = new SupportClass();
            }

            public static class DataClass {
                public boolean CommFault, OnOff;
                public byte Dimming, Color;
            }

            public InfoClass Info = new InfoClass();
            public DataClass Data = new DataClass();
        }

        public static class ConcentClass {
            public static class InfoClass {
                public boolean Install;
                public VersionClass Version = new VersionClass();
            }

            public static class DataClass {
                public static class CutOffConcentClass {
                    public byte Status, Mode;
                    public double NowPw;
                    public int AccPw;
                    public double CutOffVal;
                }

                public static class AlwaysConcentClass {
                    public double NowPw;
                    public int AccPw;
                }

                public boolean CommFault;
                public CutOffConcentClass CutOffConcent = new CutOffConcentClass();
                public AlwaysConcentClass AlwaysConcent = new AlwaysConcentClass();
            }

            public InfoClass Info = new InfoClass();
            public DataClass Data = new DataClass();
        }

        public static class InfoClass {
            public boolean Install;
            public VersionClass Version = new VersionClass();
            public byte LightCount, LightType_1, LightType_2, LightType_3, LightType_4, ConcentCount;
        }

        public static class DataClass {
            public boolean CommFault, AlmostSenFault, WifiModuleFault, TempSenFault;
            /**
             * Empty, never null, until setLivingLight replaces it, so loops over it run zero times
             * before allocation.
             */
            public LightClass[] LivingLight = new LightClass[0];
            public LightClass[] BadLight = new LightClass[0];
            public ConcentClass[] Concent = new ConcentClass[0];

            /**
             * Replaces the array with n fresh ConcentClass objects, dropping the old ones and
             * their data. An n of 0 gives an empty array; a negative n throws
             * NegativeArraySizeException.
             */
            public void setConcent(byte n) {
                Concent = new ConcentClass[n];
                for (int i = 0; i < n; i++) Concent[i] = new ConcentClass();
            }

            public void setLivingLight(byte n) {
                LivingLight = newLights(n);
            }

            public void setBadLight(byte n) {
                BadLight = newLights(n);
            }

            /**
             * Shared by setLivingLight and setBadLight, so both arrays are built the same way and
             * every slot is non-null.
             */
            private static LightClass[] newLights(byte n) {
                LightClass[] lights = new LightClass[n];
                for (int i = 0; i < n; i++) lights[i] = new LightClass();
                return lights;
            }
        }

        public InfoClass Info = new InfoClass();
        public DataClass Data = new DataClass();
    }
    // endregion

    // region LightSwithcClass
    public static class LightSwithcClass {
        public static class SwitchLightClass {
            public static class InfoClass {
                public static class SupportClass {
                    public boolean OnOff;
                }

                public boolean Install;
                public SupportClass Support = new SupportClass();
            }

            public static class DataClass {
                public boolean CommFault, OnOff;
            }

            public InfoClass Info = new InfoClass();
            public DataClass Data = new DataClass();
        }

        public static class InfoClass {
            public boolean Install;
            public VersionClass Version = new VersionClass();
            public byte LightCount, LightType_1, LightType_2, LightType_3, LightType_4;
        }

        public static class DataClass {
            public boolean CommFault;
            /**
             * Starts empty. setLightSwitch replaces it with n fresh switches; an n of 0 gives an
             * empty array, and a negative n throws NegativeArraySizeException.
             */
            public SwitchLightClass[] LightSwitch = new SwitchLightClass[0];

            public void setLightSwitch(byte n) {
                LightSwitch = new SwitchLightClass[n];
                for (int i = 0; i < n; i++) LightSwitch[i] = new SwitchLightClass();
            }
        }

        public InfoClass Info = new InfoClass();
        public DataClass Data = new DataClass();
    }
    // endregion
}
