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

            public static class FULLTT {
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

            public static class TOPUP {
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

            public static class _3G4G {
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

            public static class RATECUTTER {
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

            public static class _2G {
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

            public static class SM {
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

            public static class COMBO {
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

            public static class Romaing {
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
        }
    }
}
