/*
 * Defines a binder interface, identified by the descriptor string used in Stub, that declares no
 * calls of its own and only carries an object across process boundaries. Stub is the local binder
 * side. asInterface returns the local object when the binder lives in the same process and
 * otherwise wraps it in Proxy, which only keeps the remote binder.
 */
package com.google.android.gms.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IObjectWrapper extends IInterface {

  abstract class Stub extends Binder implements IObjectWrapper {

    public Stub() {
      attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static IObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localIInterface =
          binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      // The instanceof check keeps a local interface registered under the same descriptor but of
      // another type from being cast; such binders fall through to Proxy.
      if ((localIInterface != null) && ((localIInterface instanceof IObjectWrapper))) {
        return (IObjectWrapper) localIInterface;
      }
      return new Stub.Proxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      switch (paramInt1) {
        default:
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        // IBinder.INTERFACE_TRANSACTION
        case 1598968902:
          paramParcel2.writeString("com.google.android.gms.dynamic.IObjectWrapper");
          return true;
      }
    }

    private static class Proxy implements IObjectWrapper {

      private IBinder a;

      Proxy(IBinder paramIBinder) {
        this.a = paramIBinder;
      }

      public IBinder asBinder() {
        return this.a;
      }
    }
  }
}
