/*
 * Receives incoming Binder transactions and reads each known code's parcelable arguments from the
 * parcel, in the order the caller wrote them. For code 8 it also builds a c_2 from the decoded k_2
 * and posts it through the b field of this object viewed as b0_2. The constructor registers this
 * instance under the given descriptor with attachInterface. That descriptor is what
 * getInterfaceDescriptor reports and what enforceInterface checks callers against.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.tasks.b0_2;

import hf.e_2;
import hf.g_2;
import hf.k_2;

import app.dispatch2.c_2;

import xe.b_2;

public class a_2 extends Binder implements IInterface
{
    public a_2( String str )
    {
        attachInterface( this, str );
    }
    
    @Override
    public final IBinder asBinder()
    {
        return this;
    }
    
    @Override
    public final boolean onTransact( int code, Parcel parcel, Parcel reply, int flags )
            throws RemoteException
    {
        // Stays true for every code that reaches the end of the switch. Unknown codes return false
        // earlier and leave the reply unwritten.
        boolean handled = true;
        // Codes beyond the user transaction range are offered to Binder first.
        if( code > 16777215 )
        {
            // If Binder handles the code, return at once. Otherwise the code falls into the
            // switch, which has no case above 9, so it returns false.
            if( super.onTransact( code, parcel, reply, flags ) )
            {
                return true;
            }
        }
        else
        {
            // User codes must start with this object's descriptor. A mismatch makes
            // enforceInterface throw SecurityException before any argument is read.
            parcel.enforceInterface( getInterfaceDescriptor() );
        }
        // Throws ClassCastException for any instance that is not an e_2, even for codes that never
        // use it.
        e_2 gservices = ( e_2 ) this;
        switch( code )
        {
        case 3 :
        {
            de.a_2 connection = ( de.a_2 ) b_2.a( parcel,
                    de.a_2.CREATOR );
            hf.b_2 response = ( hf.b_2 ) b_2.a( parcel, hf.b_2.CREATOR );
            b_2.b( parcel );
            break;
        }
        case 4 :
        {
            Status status = ( Status ) b_2.a( parcel,
                    Status.CREATOR );
            b_2.b( parcel );
            break;
        }
        case 6 :
        {
            Status status = ( Status ) b_2.a( parcel,
                    Status.CREATOR );
            b_2.b( parcel );
            break;
        }
        case 7 :
        {
            Status status = ( Status ) b_2.a( parcel,
                    Status.CREATOR );
            GoogleSignInAccount account = ( GoogleSignInAccount ) b_2.a( parcel,
                    GoogleSignInAccount.CREATOR );
            b_2.b( parcel );
            break;
        }
        case 8 :
        {
            k_2 response = ( k_2 ) b_2.a( parcel,
                    k_2.CREATOR );
            b_2.b( parcel );
            // Code 8 also requires the instance to be a b0_2. The c_2 is handed to target.b.post
            // rather than invoked here.
            b0_2 target = ( b0_2 ) gservices;
            c_2 taskRunner = new c_2( target, response );
            target.b.post( taskRunner );
            break;
        }
        case 9 :
        {
            g_2 result = ( g_2 ) b_2.a( parcel,
                    g_2.CREATOR );
            b_2.b( parcel );
            break;
        }
        default :
            return false;
        }
        // Only reached for handled codes; tells the caller no exception occurred.
        reply.writeNoException();
        return handled;
    }
}
