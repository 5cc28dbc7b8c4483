// Stand-in for the Titans model beans (com.dianping.titansmodel.apimodel): the page's arguments of the bridge call "pay".
package com.dianping.titansmodel.apimodel;

public class e {
}
