/*
 * Defers one of three authorization calls as a Runnable, choosing the call by the constructor that
 * built the task. The two HiMelriLixApi constructors differ in argument order and listener type:
 * (endpoint, int, ResultCallback) gives selector 1, and (endpoint, IAuthorizationListener, int)
 * gives 0. The HiMelriLixExtendApi constructor gives 2. run() casts endpoint and param back to
 * those types and passes flag through unchanged.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

public final class AuthorizationTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final Object endpoint;
   public final int flag;
   /**
    * Holds a ResultCallback for selector 1 and an IAuthorizationListener for selectors 0 and 2.
    */
   public final Object param;

   public AuthorizationTask(HiMelriLixApi endpoint, int flag, ResultCallback param) {
      this.selector = 1;
      this.endpoint = endpoint;
      this.flag = flag;
      this.param = param;
   }

   public AuthorizationTask(HiMelriLixApi endpoint, IAuthorizationListener param, int flag) {
      this.selector = 0;
      this.endpoint = endpoint;
      this.param = param;
      this.flag = flag;
   }

   public AuthorizationTask(HiMelriLixExtendApi endpoint, IAuthorizationListener param, int flag) {
      this.selector = 2;
      this.endpoint = endpoint;
      this.param = param;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.D((HiMelriLixApi)this.endpoint, (IAuthorizationListener)this.param, this.flag);
         break;
      case 1:
         HiMelriLixApi.G((HiMelriLixApi)this.endpoint, this.flag, (ResultCallback)this.param);
         break;
      default:
         HiMelriLixExtendApi.c((HiMelriLixExtendApi)this.endpoint, (IAuthorizationListener)this.param, this.flag);
      }

   }
}
