// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike.message): one message pushed to the client.
package com.dianping.sdk.pike.message;

public class e {
}
