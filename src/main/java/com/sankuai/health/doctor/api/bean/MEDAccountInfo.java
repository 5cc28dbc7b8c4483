/*
 * Gson-mapped account profile holding name, hospital and doctor identifiers, account type and id,
 * and a list of Role entries, each pairing a doctorId with an int roleType. The no-arg
 * constructors set every String to "" and roleList to an empty list. As a result, fields absent
 * from the JSON keep these defaults rather than null, though an explicit JSON null still
 * overwrites them. Both toString methods are for readable dumps only.
 */
package com.sankuai.health.doctor.api.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MEDAccountInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("name")
    public String name;
    @SerializedName("hospitalName")
    public String hospitalName;
    @SerializedName("hospitalId")
    public String hospitalId;
    @SerializedName("doctorId")
    public String doctorId;
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("roleList")
    public List<Role> roleList;

    public MEDAccountInfo() {
        this.name = "";
        this.hospitalName = "";
        this.hospitalId = "";
        this.doctorId = "";
        this.accountType = "";
        this.accountId = "";
        this.roleList = new ArrayList<>();
    }

    @Keep
    public static class Role implements Serializable {
        public static final long serialVersionUID = 1L;

        public Role() {
            this.doctorId = "";
            // A Role whose JSON lacks roleType keeps 20 instead of int's default 0.
            this.roleType = 20;
        }

        @SerializedName("doctorId")
        public String doctorId;
        @SerializedName("roleType")
        public int roleType;

        @Override
        public String toString() {
            // The label reads RoleList and roleType is quoted although it is an int, e.g.
            // RoleList{doctorId='7', roleType='20'}.
            return "RoleList{" +
                    "doctorId='" + doctorId + '\'' +
                    ", roleType='" + roleType + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // roleList is printed through List.toString, which calls each Role's toString, giving e.g.
        // roleList='[RoleList{...}, RoleList{...}]'.
        return "MEDAccountInfo{" +
                "name='" + name + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", accountType='" + accountType + '\'' +
                ", accountId='" + accountId + '\'' +
                ", roleList='" + roleList + '\'' +
                '}';
    }
}
