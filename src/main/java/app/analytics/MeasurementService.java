/*
 * Binder interface for the measurement service; extending IInterface lets an implementation be
 * handed across processes. MeasurementServiceStub decodes each incoming transaction code into
 * exactly one of these methods, and every method here has such a code. Adding, removing or
 * reordering parameters must therefore be matched in the stub's argument reading.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.ae_2;
import com.google.android.gms.measurement.internal.g_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.ud_2;

import java.util.List;

public interface MeasurementService extends IInterface {
    byte[] fetchBytes(h0_2 eventParcel, String first);
    void clearConditionalProperty(h0_2 eventParcel, String first, String second);
    void registerCallback(ae_2 appInfo, g_2 options);
    void resetAnalyticsData(ae_2 appInfo);
    void startInitialization(ae_2 appInfo);
    void logTimedEvent(long timestamp, String first, String second, String third);
    /**
     * The stub writes each List result back with writeTypedList, so the elements must be
     * Parcelable.
     */
    List getUserProperties(ae_2 appInfo, boolean flag);
    List getConditionalProperties(String first, String second, String third, boolean flag);
    void beginSession(ae_2 appInfo);
    void processInstallReferrer(i_2 record);
    void storeEventWithOrigin(i_2 record, ae_2 appInfo);
    List getEvents(String first, String second, boolean flag, ae_2 appInfo);
    void logAppEvent(ud_2 appEvent, ae_2 appInfo);
    void deleteAllData(ae_2 appInfo);
    /**
     * A null return is allowed: the stub then writes a 0 marker, and otherwise a 1 followed by the
     * parceled ParcelableBundle.
     */
    ParcelableBundle getAppInstanceInfo(ae_2 appInfo);
    void setDefaultEventParameters(h0_2 eventParcel, ae_2 appInfo);
    List getTriggerUris(ae_2 appInfo, Bundle bundle);
    /**
     * uploadBatchesCallback is null when the caller sent no binder; otherwise it is either a local
     * UploadBatchesCallback or an UploadBatchesCallbackProxy around the remote binder.
     */
    void uploadBatches(ae_2 appInfo, UploadParams uploadParams, UploadBatchesCallback uploadBatchesCallback);
    void setParameters(Bundle bundle, ae_2 appInfo);
    String getAppIdentifier(ae_2 appInfo);
    List getUserPropertyHistory(String first, String second, String third);
    List getEventHistory(String first, String second, ae_2 appInfo);
    void flushEvents(ae_2 appInfo);
    /**
     * Same callback handling as uploadBatches: null, a local TriggerUrisCallback, or a
     * TriggerUrisCallbackProxy.
     */
    void registerTriggerUrisCallback(ae_2 appInfo, Bundle bundle, TriggerUrisCallback triggerUrisCallback);
    void resetEventCache(ae_2 appInfo);
    void startUploadService(ae_2 appInfo);
}
