/*
 * Defers one of two HiMelriLixApi calls that take a String scope along with the endpoint and
 * callback. Selector 0 makes the first call and any other value the second. The scope string goes
 * through unchanged.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class HiHealthKeyTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final ResultCallback hiCallback;
   public final String scope;

   public HiHealthKeyTask(HiMelriLixApi endpoint, ResultCallback hiCallback, String scope, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.scope = scope;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.m(this.endpoint, this.hiCallback, this.scope);
         break;
      default:
         HiMelriLixApi.e(this.endpoint, this.hiCallback, this.scope);
      }

   }
}
