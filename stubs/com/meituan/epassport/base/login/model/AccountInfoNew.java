// Stand-in for the EPassport SDK (com.meituan.epassport.base.login.model): an account that must bind a phone (never sent by this stand-in).
package com.meituan.epassport.base.login.model;

import java.io.Serializable;

public class AccountInfoNew implements Serializable {
}
