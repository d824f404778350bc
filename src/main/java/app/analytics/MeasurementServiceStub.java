/*
 * Server side of MeasurementService. y receives a transaction code with an input parcel and a
 * reply parcel, reads that code's arguments in the caller's order, and calls the matching abstract
 * method that a subclass implements. It then writes a no-exception header and any result into the
 * reply. Callback arguments arrive as binders and are turned into local objects or proxies before
 * the call, and unknown codes make y return false without reading or writing either parcel.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.measurement.internal.ae_2;
import com.google.android.gms.measurement.internal.g_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.ud_2;

import java.util.List;

public abstract class MeasurementServiceStub extends f9_2 implements MeasurementService {
    /**
     * Passes the service's interface descriptor string to f9_2; the callback proxies in this
     * package pass their own descriptors the same way.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Dispatches one incoming transaction. It returns true once a case has read its arguments, run
     * the method and written the reply, and false only from default. The sender fixes the parcel
     * layout for each code, so each case must read fields in exactly the order they were written;
     * for example, code 10 reads a long and then three strings.
     */
    @Override
    protected final boolean y(int code, Parcel parcel, Parcel reply, int flags) {
        // Both callback locals start as null and are replaced only in cases 29 and 31, so a caller
        // that sends a null binder gets null passed through to the method.
        TriggerUrisCallback triggerUrisCallback = null;
        UploadBatchesCallback uploadBatchesCallback = null;
        // Codes 3, 8, 22, 23 and 28, like any code below 1 or above 31, have no case and fall to
        // default.
        switch (code) {
            case 1: {
                // Typed arguments are taken with each type's CREATOR in the order the caller wrote
                // them; swapping these two lines would decode the event parcel's bytes as app
                // info.
                h0_2 eventParcel = (h0_2) g9_2.b(parcel, h0_2.CREATOR);
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                // In every case, g9_2.f runs after the last argument is read and before the
                // service method is called.
                g9_2.f(parcel);
                setDefaultEventParameters(eventParcel, appInfo);
                // writeNoException goes first so the caller reads the exception header before any
                // result; this case has no result to add.
                reply.writeNoException();
                return true;
            }
            case 2: {
                ud_2 appEvent = (ud_2) g9_2.b(parcel, ud_2.CREATOR);
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                logAppEvent(appEvent, appInfo);
                reply.writeNoException();
                return true;
            }
            case 4: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                deleteAllData(appInfo);
                reply.writeNoException();
                return true;
            }
            case 5: {
                h0_2 eventParcel = (h0_2) g9_2.b(parcel, h0_2.CREATOR);
                String first = parcel.readString();
                String second = parcel.readString();
                g9_2.f(parcel);
                clearConditionalProperty(eventParcel, first, second);
                reply.writeNoException();
                return true;
            }
            case 6: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                flushEvents(appInfo);
                reply.writeNoException();
                return true;
            }
            case 7: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                boolean flag = g9_2.a(parcel);
                g9_2.f(parcel);
                // The flag read just before is passed through unchanged, and the returned list is
                // written after the no-exception header with writeTypedList.
                List userProperties = getUserProperties(appInfo, flag);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            }
            case 9: {
                h0_2 eventParcel = (h0_2) g9_2.b(parcel, h0_2.CREATOR);
                String first = parcel.readString();
                g9_2.f(parcel);
                byte[] fetchBytes = fetchBytes(eventParcel, first);
                reply.writeNoException();
                // writeByteArray also accepts a null array, so fetchBytes may return null.
                reply.writeByteArray(fetchBytes);
                return true;
            }
            case 10: {
                // Layout for this code is one long followed by three strings, in that order.
                long readLong = parcel.readLong();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                g9_2.f(parcel);
                logTimedEvent(readLong, first, second, third);
                reply.writeNoException();
                return true;
            }
            case 11: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                String appIdentifier = getAppIdentifier(appInfo);
                reply.writeNoException();
                reply.writeString(appIdentifier);
                return true;
            }
            case 12: {
                i_2 record = (i_2) g9_2.b(parcel, i_2.CREATOR);
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                storeEventWithOrigin(record, appInfo);
                reply.writeNoException();
                return true;
            }
            case 13: {
                i_2 record = (i_2) g9_2.b(parcel, i_2.CREATOR);
                g9_2.f(parcel);
                processInstallReferrer(record);
                reply.writeNoException();
                return true;
            }
            case 14: {
                String first = parcel.readString();
                String second = parcel.readString();
                // Here the flag sits between the two strings and the app info, matching the
                // parameter order of getEvents.
                boolean flag = g9_2.a(parcel);
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                List events = getEvents(first, second, flag, appInfo);
                reply.writeNoException();
                reply.writeTypedList(events);
                return true;
            }
            case 15: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                boolean flag = g9_2.a(parcel);
                g9_2.f(parcel);
                List conditionalProperties = getConditionalProperties(first, second, third, flag);
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            }
            case 16: {
                String first = parcel.readString();
                String second = parcel.readString();
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                List eventHistory = getEventHistory(first, second, appInfo);
                reply.writeNoException();
                reply.writeTypedList(eventHistory);
                return true;
            }
            case 17: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                g9_2.f(parcel);
                List userPropertyHistory = getUserPropertyHistory(first, second, third);
                reply.writeNoException();
                reply.writeTypedList(userPropertyHistory);
                return true;
            }
            case 18: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                beginSession(appInfo);
                reply.writeNoException();
                return true;
            }
            case 19: {
                Bundle bundle = (Bundle) g9_2.b(parcel, Bundle.CREATOR);
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                setParameters(bundle, appInfo);
                reply.writeNoException();
                return true;
            }
            case 20: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                startInitialization(appInfo);
                reply.writeNoException();
                return true;
            }
            case 21: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                // ParcelableBundle is handled through the Parcelable interface so it can be
                // written by hand below.
                Parcelable appInstanceInfo = getAppInstanceInfo(appInfo);
                reply.writeNoException();
                // Presence marker: a null result becomes a single int 0 with no body, so the
                // caller must check this int before reading an object.
                if (appInstanceInfo == null) {
                    reply.writeInt(0);
                    return true;
                }
                reply.writeInt(1);
                // Otherwise a 1 is written, then the object itself; the flag value 1 is
                // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return
                // value.
                appInstanceInfo.writeToParcel(reply, 1);
                return true;
            }
            case 24: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                // Unlike case 19, the app info comes before the bundle here.
                Bundle bundle = (Bundle) g9_2.b(parcel, Bundle.CREATOR);
                g9_2.f(parcel);
                List triggerUris = getTriggerUris(appInfo, bundle);
                reply.writeNoException();
                reply.writeTypedList(triggerUris);
                return true;
            }
            case 25: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                resetAnalyticsData(appInfo);
                reply.writeNoException();
                return true;
            }
            case 26: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                resetEventCache(appInfo);
                reply.writeNoException();
                return true;
            }
            case 27: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g9_2.f(parcel);
                startUploadService(appInfo);
                reply.writeNoException();
                return true;
            }
            case 29: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                UploadParams uploadParams = (UploadParams) g9_2.b(parcel, UploadParams.CREATOR);
                // The callback arrives as a raw binder; readStrongBinder yields null if the caller
                // sent none, and in that case the callback stays null.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    // queryLocalInterface returns the object itself when the callback lives in
                    // this process; the descriptor is the same string that
                    // UploadBatchesCallbackProxy passes to its superclass.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
                    if (localInterface instanceof UploadBatchesCallback) {
                        uploadBatchesCallback = (UploadBatchesCallback) localInterface;
                    } else {
                        // Any other result, including null for a binder in another process, is
                        // wrapped in a proxy that forwards calls over that binder.
                        uploadBatchesCallback = new UploadBatchesCallbackProxy(binder);
                    }
                }
                g9_2.f(parcel);
                uploadBatches(appInfo, uploadParams, uploadBatchesCallback);
                reply.writeNoException();
                return true;
            }
            case 30: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                g_2 options = (g_2) g9_2.b(parcel, g_2.CREATOR);
                g9_2.f(parcel);
                registerCallback(appInfo, options);
                reply.writeNoException();
                return true;
            }
            case 31: {
                ae_2 appInfo = (ae_2) g9_2.b(parcel, ae_2.CREATOR);
                Bundle bundle = (Bundle) g9_2.b(parcel, Bundle.CREATOR);
                // Same resolution as case 29, but for a TriggerUrisCallback with its own
                // descriptor.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
                    if (localInterface instanceof TriggerUrisCallback) {
                        triggerUrisCallback = (TriggerUrisCallback) localInterface;
                    } else {
                        triggerUrisCallback = new TriggerUrisCallbackProxy(binder);
                    }
                }
                g9_2.f(parcel);
                registerTriggerUrisCallback(appInfo, bundle, triggerUrisCallback);
                reply.writeNoException();
                return true;
            }
            // Returns false for any code without a case, leaving both parcels untouched.
            default:
                return false;
        }
    }
}
