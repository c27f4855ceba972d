/*
 * Gson fills one AdverBean per ad slot returned by getAllAd. The status-like values are strings,
 * bidPrice is an int that reads 0 when its key is missing, and adV3Dto is null rather than empty
 * when absent.
 */
package com.dalmelor.news.bean;

import java.util.List;

/** Ad slot configuration with its per-medium ad entries. */
public class AdverBean {
    private String positionNo;
    private String mobileSystem;
    private String status;
    private String isRePlay;
    private String bidStatus;
    private String bidMediumId;
    private String bidSdkId;
    private int bidPrice;
    private List<AdV3DtoBean> adV3Dto;

    public String getPositionNo() {
        return positionNo;
    }

    public String getMobileSystem() {
        return mobileSystem;
    }

    public String getStatus() {
        return status;
    }

    public String getIsRePlay() {
        return isRePlay;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public String getBidMediumId() {
        return bidMediumId;
    }

    public String getBidSdkId() {
        return bidSdkId;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public List<AdV3DtoBean> getAdV3Dto() {
        return adV3Dto;
    }

    /**
     * One ad entry of a slot; adNo has the same name as the adNo query of
     * ApiService.collectionAction.
     */
    public static class AdV3DtoBean {
        private String medium;
        private String sdkId;
        private String adNo;

        public String getMedium() {
            return medium;
        }

        public String getSdkId() {
            return sdkId;
        }

        public String getAdNo() {
            return adNo;
        }
    }
}
