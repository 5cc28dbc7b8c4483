// Stand-in for the Dianping push SDK's Vivo channel (com.dianping.vivopush): needs no credentials.
package com.dianping.vivopush;

public class VivoPushAdapter {
}
