/*
 * Stand-in for Tencent MTA statistics: the sending strategies that the app chooses between.
 */
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT, BATCH
}
