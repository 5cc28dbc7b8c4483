package com.sankuai.waimai.foundation.location.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reverse-geocode answer: the city of a location and its administrative levels.
 */
public class CityResponse implements Serializable {
    public long id;
    public String city;
    public List<MtBackCityInfo> mtBackCityInfo;
}
