/*
 * One city level with its id, name, area code and level number, filled by deserialization.
 */
package com.sankuai.waimai.foundation.location.model;

import java.io.Serializable;

/**
 * One administrative level of the city a location falls in (level 2 is the city itself).
 */
public class MtBackCityInfo implements Serializable {
    public String id;
    public String name;
    public String adcode;
    public int level;
}
