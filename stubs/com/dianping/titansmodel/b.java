// Stand-in for the Titans model beans (com.dianping.titansmodel): the answer of the page bridge call "bind".
package com.dianping.titansmodel;

public class b {
}
