/*
 * Plain data holders for the smart distribution board, filled by SdbAPI from its replies. They
 * cover energy meters with LED lights and outlets, a living-room meter variant, the integrated
 * power controller's circuits and the DC power unit's SMPS list. Each holder splits into Info
 * (install flags and counts) and Data (live state and power), with defaults set in the field
 * initializers. Arrays start empty. A set... allocator swaps in a new array sized by a count byte,
 * so the count must be read before the per-element values. The CONCENT_STATUS, CONCENT_MODE and
 * CIRCUIT_STATUS constants give the byte values held in the Status and Mode fields.
 */
package com.braletor.commons;

/**
 * Data of the smart distribution board (SdbAPI, Sdb_LivingRoomLightAPI): the living-room and
 * bedroom energy meters with their LED lights and outlets, the integrated power controller and the
 * DC power unit. Every array element is created by the set... allocators.
 */
public class Sdb_DataClasses {

    /**
     * Byte codes stored in LedLightClass.Info.Code.Usage; every new light starts as LIVINGROOM.
     */
    public static class LEDLIGHT_USAGE_CODE {
        public static final byte LIVINGROOM = 0;
        public static final byte HALLWAY = 1;
    }

    public static class LedLightClass {
        public static class InfoClass {
            public static class CodeClass {
                public byte Usage = LEDLIGHT_USAGE_CODE.LIVINGROOM;
            }

            public static class SupportClass {
                public boolean OnOff = false;
            }

            public boolean Install = false;
            public CodeClass Code = new CodeClass();
            public SupportClass Support = new SupportClass();
        }

        public static class DataClass {
            public boolean OnOff = false;
        }

        public InfoClass Info = new InfoClass();
        public DataClass Data = new DataClass();
    }

    /**
     * Package-private helper behind both setLedLight methods. It builds n lights, each a fresh
     * LedLightClass with all flags false. An n of 0 yields an empty array; a negative n throws
     * NegativeArraySizeException.
     */
    static LedLightClass[] newLedLights(byte n) {
        LedLightClass[] lights = new LedLightClass[n];
        for (int i = 0; i < n; i++) lights[i] = new LedLightClass();
        return lights;
    }

    // region EnergyMeterClass
    public static class EnergyMeterClass {
        public static class InfoClass {
            public boolean Install = false;
            public byte LightCount = 0;
            public byte ConcentCount = 0;
        }

        public static class ConcentClass {
            public static class InfoClass {
                public boolean Install = false;
            }

            public static class DataClass {
                /**
                 * Values of CutOffConcentClass.Status. SdbAPI stores the reply byte as it arrives,
                 * so values outside 0..3 are kept as they are.
                 */
                public static class CONCENT_STATUS {
                    public static final byte Off = 0;
                    public static final byte On = 1;
                    public static final byte CutOff = 2;
                    public static final byte OverLoadOff = 3;
                }

                /**
                 * Values of CutOffConcentClass.Mode. SdbAPI.SetConcentMode sends Auto (1) for true
                 * and Always (0) for false.
                 */
                public static class CONCENT_MODE {
                    public static final byte Always = 0;
                    public static final byte Auto = 1;
                }

                public static class CutOffConcentClass {
                    public byte Status = CONCENT_STATUS.Off;
                    public byte Mode = CONCENT_MODE.Always;
                    public double NowPw = 0;
                    public int AccPw = 0;
                    public double CutOffVal = 0;

                    /**
                     * Named ToString, so callers must invoke it by name; string concatenation of
                     * the object still uses Object.toString. Example: Status 1, Mode 1, NowPw 3.5,
                     * AccPw 120 and CutOffVal 2.0 give "Status:1 Mode:1 NowPw:3.5 AccPw:120
                     * CutOffVal:2.0".
                     */
                    public String ToString() {
                        return "Status:" + Status + " Mode:" + Mode + " NowPw:" + NowPw + " AccPw:" + AccPw + " CutOffVal:" + CutOffVal;
                    }
                }

                /**
                 * Power of the outlet's always-on side, kept next to the cut-off side. AccPw is an
                 * int here, while the circuit AccPw is a double.
                 */
                public static class AlwaysConcentClass {
                    public double NowPw = 0;
                    public int AccPw = 0;
                }

                public CutOffConcentClass CutOffConcent = new CutOffConcentClass();
                public AlwaysConcentClass AlwaysConcent = new AlwaysConcentClass();
            }

            public InfoClass Info = new InfoClass();
            public DataClass Data = new DataClass();
        }

        /**
         * Shared shape of the living-room and bedroom meters in SdbAPI. LightElecNow and
         * LightElecAcc hold the meter's lighting power, now and accumulated.
         */
        public static class EmDataClass {
            public ConcentClass[] Concent = new ConcentClass[0];
            public LedLightClass[] LedLight = new LedLightClass[0];
            public double LightElecNow = 0;
            public int LightElecAcc = 0;

            /**
             * Discards any previous outlets and creates n new ones in their default state: Off,
             * Always and zero power.
             */
            public void setConcent(byte n) {
                Concent = new ConcentClass[n];
                for (int i = 0; i < n; i++) Concent[i] = new ConcentClass();
            }

            public void setLedLight(byte n) {
                LedLight = newLedLights(n);
            }
        }

        public InfoClass Info = new InfoClass();
        public EmDataClass Data = new EmDataClass();
    }
    // endregion

    // region LivingEnergyMeterClass
    public static class LivingEnergyMeterClass {
        public static class InfoClass {
            public static class LightGroupClass {
                public boolean Exist_Hallway = false;
                public boolean Exist_Indirect = false;
            }

            public boolean Install = false;
            public byte LightCount = 0;
            public LightGroupClass LightGroup = new LightGroupClass();
        }

        /**
         * Same light fields as EmDataClass, but without outlets.
         */
        public static class LivDataClass {
            public LedLightClass[] LedLight = new LedLightClass[0];
            public double LightElecNow = 0;
            public int LightElecAcc = 0;

            public void setLedLight(byte n) {
                LedLight = newLedLights(n);
            }
        }

        public InfoClass Info = new InfoClass();
        public LivDataClass Data = new LivDataClass();
    }
    // endregion

    // region IntPowerControllerClass
    public static class IntPowerControllerClass {
        public static class InfoClass {
            public byte CircuitCount = 0;

            /**
             * Example: CircuitCount 5 gives "CircuitCount:5". It is not Object.toString, so it
             * must be called by name.
             */
            public String ToString() {
                return "CircuitCount:" + CircuitCount;
            }
        }

        public static class DataClass {
            public static class CIRCUIT_STATUS {
                public static final byte Off = 0;
                public static final byte On = 1;
            }

            public static class CircuitClass {
                public byte Status = CIRCUIT_STATUS.Off;
                public double NowPw = 0;
                public double AccPw = 0;
            }

            /**
             * Indexed by SdbAPI.CIRCUIT_KIND. For example, Circuit[4] is the LED light circuit
             * when the reply lists at least five circuits.
             */
            public CircuitClass[] Circuit = new CircuitClass[0];

            public void setCircuit(byte n) {
                Circuit = new CircuitClass[n];
                for (int i = 0; i < n; i++) Circuit[i] = new CircuitClass();
            }

            /**
             * Walks Circuit in order and writes one bracketed entry per circuit, each with a
             * trailing space; with no circuits it returns an empty string. Example: one circuit
             * with Status 1, NowPw 12.5 and AccPw 3.0 gives "[0] Status:1 NowPw:12.5 AccPw:3.0 ".
             */
            public String ToString() {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Circuit.length; i++)
                    sb.append("[").append(i).append("] Status:").append(Circuit[i].Status).append(" NowPw:").append(Circuit[i].NowPw)
                            .append(" AccPw:").append(Circuit[i].AccPw).append(' ');
                return sb.toString();
            }
        }

        public InfoClass Info = new InfoClass();
        public DataClass Data = new DataClass();
    }
    // endregion

    public static class EnergyControllerClass {
    }

    // region DcApuClass
    public static class DcApuClass {
        public static class InfoClass {
            public boolean Install = false;
            public byte SMPSCnt = 0;
        }

        public static class SmpsClass {
            public boolean OnOff = false;
            public boolean Overload_Fault = false;
            public boolean Volt_Fault = false;
        }

        public static class DcDataClass {
            public SmpsClass[] SMPS = new SmpsClass[0];

            /**
             * Replaces the SMPS list with n entries, all off and fault-free until SdbAPI fills
             * them from the reply.
             */
            public void setSMPS(byte n) {
                SMPS = new SmpsClass[n];
                for (int i = 0; i < n; i++) SMPS[i] = new SmpsClass();
            }
        }

        public InfoClass Info = new InfoClass();
        public DcDataClass Data = new DcDataClass();
    }
    // endregion
}
