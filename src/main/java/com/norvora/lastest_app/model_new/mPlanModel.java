/*
 * Gson maps a reply whose data.records object groups rows under category keys, each key becoming
 * its own typed list. Every row type extends Plan, so each row carries the price, description and
 * validity strings. A category key missing from the reply leaves its list null, so a caller reads
 * each getter separately and checks it before use.
 */
package com.norvora.lastest_app.model_new;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class mPlanModel {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("records")
        private Records records;

        public Records getRecords() {
            return records;
        }

        public static class Records {
            @SerializedName("FULLTT")
            private List<FULLTT> fullTT;
            @SerializedName("TOPUP")
            private List<TOPUP> topup;
            @SerializedName("3G/4G")
            private List<_3G4G> threeGFourG;
            @SerializedName("RATE CUTTER")
            private List<RATECUTTER> rateCutter;
            @SerializedName("2G")
            private List<_2G> twoG;
            @SerializedName("SMS")
            private List<SM> sms;
            @SerializedName("COMBO")
            private List<COMBO> combo;
            /**
             * The JSON key is spelled "Romaing" and must keep that spelling for this list to be
             * filled.
             */
            @SerializedName("Romaing")
            private List<Romaing> romaing;

            public List<FULLTT> getFULLTT() {
                return fullTT;
            }

            public List<TOPUP> getTOPUP() {
                return topup;
            }

            public List<_3G4G> get3G4G() {
                return threeGFourG;
            }

            public List<RATECUTTER> getRATECUTTER() {
                return rateCutter;
            }

            public List<_2G> get2G() {
                return twoG;
            }

            public List<SM> getSMS() {
                return sms;
            }

            public List<COMBO> getCOMBO() {
                return combo;
            }

            public List<Romaing> getRomaing() {
                return romaing;
            }

            /** A plan of any category: its price, description and validity. */
            public static class Plan {
                @SerializedName("rs")
                private String rs;
                @SerializedName("desc")
                private String desc;
                @SerializedName("validity")
                private String validity;

                public String getRs() {
                    return rs;
                }

                public String getDesc() {
                    return desc;
                }

                public String getValidity() {
                    return validity;
                }
            }

            /**
             * The empty subclasses add no fields; Gson fills the inherited Plan fields, so each
             * category list holds rows with the same three values under a distinct type.
             */
            public static class FULLTT extends Plan {
            }

            public static class TOPUP extends Plan {
            }

            public static class _3G4G extends Plan {
            }

            public static class RATECUTTER extends Plan {
            }

            public static class _2G extends Plan {
            }

            public static class SM extends Plan {
            }

            public static class COMBO extends Plan {
            }

            public static class Romaing extends Plan {
            }
        }
    }
}
