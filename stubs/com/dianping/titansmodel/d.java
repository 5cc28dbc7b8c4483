// Stand-in for the Titans model beans (com.dianping.titansmodel): the answer of the page bridge call "getCityInfo".
package com.dianping.titansmodel;

public class d {
}
