/*
 * Stand-in for the camera XMPP service: the state of its connection, 0 when connected.
 */
package cn.vlang.xmpp.service;

public interface IConnectionStatusCallback {
    void connectionStatusChanged(int connectedState, String reason);
}
