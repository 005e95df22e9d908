/*
 * Stand-in for the camera XMPP service: a camera's answer, from its device id.
 */
package cn.vlang.xmpp.service;

public interface ReceiveMessageListener {
    void receivedMessage(String from, String message);
}
