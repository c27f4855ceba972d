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

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public String getMobileSystem() {
        return mobileSystem;
    }

    public void setMobileSystem(String mobileSystem) {
        this.mobileSystem = mobileSystem;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsRePlay() {
        return isRePlay;
    }

    public void setIsRePlay(String isRePlay) {
        this.isRePlay = isRePlay;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBidMediumId() {
        return bidMediumId;
    }

    public void setBidMediumId(String bidMediumId) {
        this.bidMediumId = bidMediumId;
    }

    public String getBidSdkId() {
        return bidSdkId;
    }

    public void setBidSdkId(String bidSdkId) {
        this.bidSdkId = bidSdkId;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public List<AdV3DtoBean> getAdV3Dto() {
        return adV3Dto;
    }

    public void setAdV3Dto(List<AdV3DtoBean> adV3Dto) {
        this.adV3Dto = adV3Dto;
    }

    public static class AdV3DtoBean {
        private String medium;
        private String sdkId;
        private String adNo;

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getSdkId() {
            return sdkId;
        }

        public void setSdkId(String sdkId) {
            this.sdkId = sdkId;
        }

        public String getAdNo() {
            return adNo;
        }

        public void setAdNo(String adNo) {
            this.adNo = adNo;
        }
    }
}
