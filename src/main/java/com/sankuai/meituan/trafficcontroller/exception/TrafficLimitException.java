/*
 * Being an IOException, it reaches callers along the same path as network failures.
 */
package com.sankuai.meituan.trafficcontroller.exception;

import java.io.IOException;

/**
 * A request was refused because its URL is under a hard traffic limit.
 */
public class TrafficLimitException extends IOException {
    public TrafficLimitException() {
        super("request blocked by traffic limit");
    }
}
