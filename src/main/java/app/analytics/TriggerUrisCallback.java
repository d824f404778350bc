/*
 * Binder callback that receives a list of trigger URIs; calls may throw RemoteException because
 * the receiver can be in another process.
 */
package app.analytics;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TriggerUrisCallback extends IInterface {
    void onTriggerUrisReceived(List list) throws RemoteException;
}
