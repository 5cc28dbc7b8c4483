/*
 * Fields of one administrative division as the city lookup returns it, filled by deserialization.
 */
package com.sankuai.waimai.foundation.location.model;

import java.io.Serializable;

/**
 * One administrative division (national standard code) of a location.
 */
public class AdminInfo implements Serializable {
    public String adminCode;
    public int adminLevel;
    public String name;
    public String levelDesc;
}
