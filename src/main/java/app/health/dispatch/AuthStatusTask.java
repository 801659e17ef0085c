/*
 * Defers one of six authorization or data-authorization calls, on either HiMelriLixApi or
 * HiMelriLixExtendApi, as a Runnable. Each constructor fixes a selector from 0 to 5 from its
 * endpoint and listener types, and stores the endpoint, listener and two parameters as Object.
 * run() switches on the selector and casts each field back to the type that constructor accepted.
 * Because the selector is final and only these constructors set it, the selector and the stored
 * field types agree.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.auth.IAuthorizationListener;
import com.huawei.hihealthkit.auth.IDataAuthStatusListener;

public final class AuthStatusTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final Object endpoint;
   public final Object listener;
   /**
    * Holds either an int[] or a String, depending on the constructor; param2 always has the same
    * type as param1.
    */
   public final Object param1;
   public final Object param2;

   public AuthStatusTask(HiMelriLixApi endpoint, IAuthorizationListener listener, int[] param1, int[] param2) {
      this.selector = 0;
      this.endpoint = endpoint;
      this.listener = listener;
      // The int[] references are stored without copying, so the call sees the arrays' contents as
      // they are when run() executes.
      this.param1 = param1;
      this.param2 = param2;
   }

   public AuthStatusTask(HiMelriLixApi endpoint, ResultCallback listener, String param1, String param2) {
      this.selector = 1;
      this.endpoint = endpoint;
      this.listener = listener;
      this.param1 = param1;
      this.param2 = param2;
   }

   public AuthStatusTask(HiMelriLixApi endpoint, IDataAuthStatusListener listener, int[] param1, int[] param2) {
      this.selector = 2;
      this.endpoint = endpoint;
      this.listener = listener;
      this.param1 = param1;
      this.param2 = param2;
   }

   /**
    * The extend-endpoint constructors count down: ResultCallback gets 5, IAuthorizationListener 4
    * and IDataAuthStatusListener 3, the reverse of their source order.
    */
   public AuthStatusTask(HiMelriLixExtendApi endpoint, ResultCallback listener, String param1, String param2) {
      this.selector = 5;
      this.endpoint = endpoint;
      this.listener = listener;
      this.param1 = param1;
      this.param2 = param2;
   }

   public AuthStatusTask(HiMelriLixExtendApi endpoint, IAuthorizationListener listener, int[] param1, int[] param2) {
      this.selector = 4;
      this.endpoint = endpoint;
      this.listener = listener;
      this.param1 = param1;
      this.param2 = param2;
   }

   public AuthStatusTask(HiMelriLixExtendApi endpoint, IDataAuthStatusListener listener, int[] param1, int[] param2) {
      this.selector = 3;
      this.endpoint = endpoint;
      this.listener = listener;
      this.param1 = param1;
      this.param2 = param2;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.E((HiMelriLixApi)this.endpoint, (IAuthorizationListener)this.listener, (int[])((int[])this.param1), (int[])((int[])this.param2));
         break;
      case 1:
         HiMelriLixApi.d((HiMelriLixApi)this.endpoint, (ResultCallback)this.listener, (String)((String)this.param1), (String)this.param2);
         break;
      case 2:
         HiMelriLixApi.u((HiMelriLixApi)this.endpoint, (IDataAuthStatusListener)this.listener, (int[])((int[])this.param1), (int[])((int[])this.param2));
         break;
      case 3:
         HiMelriLixExtendApi.y((HiMelriLixExtendApi)this.endpoint, (IDataAuthStatusListener)this.listener, (int[])((int[])this.param1), (int[])((int[])this.param2));
         break;
      case 4:
         HiMelriLixExtendApi.v((HiMelriLixExtendApi)this.endpoint, (IAuthorizationListener)this.listener, (int[])((int[])this.param1), (int[])((int[])this.param2));
         break;
      // Only selector 5 lands here, from the extend-endpoint constructor that takes a
      // ResultCallback and two String parameters.
      default:
         HiMelriLixExtendApi.a((HiMelriLixExtendApi)this.endpoint, (ResultCallback)this.listener, (String)((String)this.param1), (String)this.param2);
      }

   }
}
