/*
 * Enum entry that adds an int value to the name and ordinal kept by MapEnumBase.
 */
package com.sankuai.meituan.mapsdk.maps;

public class EnumItem extends MapEnumBase {

    public EnumItem(int value, String s, int ordinal) {
        super(s, ordinal);
        this.value = value;
    }
}
