/* Stand-in for the Baidu location SDK, which no registry serves. */
package com.baidu.location;

/** The stand-in's one source is Android's LocationManager, whatever the mode or GPS setting. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private String coorType;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }
}
