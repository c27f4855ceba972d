// Stand-in for the AMap location SDK: one fix, an android.location.Location with the error state
// and the reverse-geocoded names (address line, city, district, place) of android.location.Address.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String address = "";
    private String city = "";
    private String district = "";
    private String poiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    /**
     * Here these names come from an android.location.Address rather than the SDK's own reverse
     * geocoding. If that Address has no address line, the address stays empty.
     */
    void setAddress(Address found) {
        address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : "";
        city = found.getLocality();
        district = found.getSubLocality();
        poiName = found.getFeatureName();
    }

    void setLocationDetail(String detail) {
        locationDetail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }
}
