/*
 * The city lookup answer: the city id and name, plus optional lists of back-city levels and
 * administrative divisions.
 */
package com.sankuai.waimai.foundation.location.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reverse-geocode answer: the city of a location, its city levels and its administrative divisions
 * (national standard codes).
 */
public class CityResponse implements Serializable {
    public long id;
    public String city;
    public List<MtBackCityInfo> mtBackCityInfo;
    public List<AdminInfo> adminInfo;
}
