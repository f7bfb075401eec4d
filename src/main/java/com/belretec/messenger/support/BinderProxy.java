/*
 * A base for client-side Binder proxies that write requests to a remote IBinder and read back
 * replies. A request starts from newRequestParcel or newParcel, which write the descriptor as the
 * interface token. One transact method then sends it and always recycles the request. Methods that
 * return a reply Parcel hand it to the caller, who must recycle it, while the void and one-way
 * methods release everything themselves. Checked exceptions escape without being declared through
 * rethrow.
 */
package com.belretec.messenger.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    /**
     * Fixed at construction; only the switches in transactByType and transactVoidByType read it.
     */
    public final int transactionType;
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor, int mode) {
        this.transactionType = mode;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * The caller appends arguments after the token and then passes the parcel to a transact
     * method, which takes over recycling it.
     */
    public Parcel newRequestParcel() {
        Parcel object = android.os.Parcel.obtain();
        object.writeInterfaceToken(this.descriptor);
        return object;
    }

    /**
     * readException rethrows an exception the remote side wrote into the reply. The finally block
     * recycles both parcels whether the call succeeds or fails.
     */
    public void transactVoid(Parcel parcel, int i) {
        try {
            Parcel nextParcel = Parcel.obtain();
            try {
                remote.transact(i, parcel, nextParcel, 0);
                nextParcel.readException();
            } finally {
                parcel.recycle();
                nextParcel.recycle();
            }
        } catch (Throwable th) {
            // Lets a RemoteException from transact leave a method that declares no checked
            // exceptions.
            throw rethrow(th);
        }
    }

    /**
     * On success the reply is returned unrecycled for the caller to read and recycle. On a
     * RuntimeException, including one raised by readException, the reply is recycled before the
     * exception is rethrown. The request is recycled in every case.
     */
    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Every branch performs the same transact, readException and recycle steps, so the result does
     * not depend on transactionType.
     */
    public Parcel transactByType(Parcel parcel, int i) {
        try {
            switch (this.transactionType) {
                case 3: {
                    Parcel reply = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, reply, 0);
                        reply.readException();
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        parcel.recycle();
                    }
                    return reply;
                }
                case 4: {
                    Parcel reply = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, reply, 0);
                        reply.readException();
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        parcel.recycle();
                    }
                    return reply;
                }
                default: {
                    Parcel reply = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, reply, 0);
                        reply.readException();
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        parcel.recycle();
                    }
                    return reply;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Both branches send the request, check the reply for an exception and recycle both parcels.
     */
    public void transactVoidByType(Parcel parcel, int i) {
        try {
            switch (this.transactionType) {
                case 3: {
                    Parcel obtain = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain, 0);
                        obtain.readException();
                    } finally {
                        parcel.recycle();
                        obtain.recycle();
                    }
                    return;
                }
                default: {
                    Parcel obtain = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain, 0);
                        obtain.readException();
                    } finally {
                        parcel.recycle();
                        obtain.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no reply parcel is
     * used. Transaction code 2 is fixed for every one-way call.
     */
    public void transactOneway(Parcel parcel) throws RemoteException {
        try {
            remote.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        int i = this.transactionType;
        return this.remote;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At a call site inside a method with no throws clause, T is inferred as RuntimeException.
        // Callers therefore write throw rethrow(th), and the method itself never returns normally.
        throw (T) thrown;
    }
}
