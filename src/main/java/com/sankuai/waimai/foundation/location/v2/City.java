/*
 * A plain city record of code and name, set through setters and serialized with Gson by the
 * address store.
 */
package com.sankuai.waimai.foundation.location.v2;

import java.io.Serializable;

/**
 * A city by code and name.
 */
public class City implements Serializable {
    public String cityCode;
    public String cityName;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
