// Stand-in for the EPassport SDK (com.meituan.epassport.base.network.model): extra data of an account offered for switching (NeedAcctSwitch.exData).
package com.meituan.epassport.base.network.model;

import java.io.Serializable;

public class AccountExData implements Serializable {
}
