// Stand-in for the EPassport SDK (com.meituan.epassport.base.login.model): the phone of an account that must choose among accounts (never sent by this stand-in).
package com.meituan.epassport.base.login.model;

import java.io.Serializable;

public class MobileInfoNew implements Serializable {
}
