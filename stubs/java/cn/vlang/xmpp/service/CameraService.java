/*
 * Stand-in for the camera XMPP service (cn.vlang.xmpp.service). The real one logs in to the camera
 * maker's server and sends commands to the cameras over XMPP; that server and its cameras can't be
 * had. This service binds and keeps its listeners as the app expects, but its login is always
 * refused and no camera answers a command.
 */
package cn.vlang.xmpp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CameraService extends Service {

    private static CameraService sInstance;

    private final List<ReceiveMessageListener> mListeners = new ArrayList<>();

    private IConnectionStatusCallback mStatusCallback;

    public static CameraService getInstance() {
        return sInstance;
    }

    public static void init(CameraService service) {
        sInstance = service;
    }

    public class CameraBinder extends Binder {
        public CameraService getService() {
            return CameraService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CameraBinder();
    }

    public void addReceiveMessageListener(ReceiveMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeReceiveMessageListener(ReceiveMessageListener listener) {
        mListeners.remove(listener);
    }

    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        mStatusCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        mStatusCallback = null;
    }

    public boolean isAuthenticated() {
        return false;
    }

    /**
     * There is no camera server to log in to: the attempt fails at once.
     */
    public void Login(String apiKey, String secretKey) {
        if (mStatusCallback != null) {
            mStatusCallback.connectionStatusChanged(-1, "no camera server");
        }
    }

    public void sendCommand(String deviceId, String command) {
        Log.i("CameraService", "no camera answers " + deviceId + ": " + command);
    }
}
