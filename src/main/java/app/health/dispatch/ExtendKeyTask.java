/*
 * Defers one of two HiMelriLixExtendApi calls that take a String scope along with the endpoint and
 * callback. Selector 0 makes the first call and any other value makes the second. The scope passes
 * through unchanged, null included, since nothing here checks it.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class ExtendKeyTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixExtendApi endpoint;
   public final ResultCallback hiCallback;
   public final String scope;

   public ExtendKeyTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, String scope, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.scope = scope;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixExtendApi.h(this.endpoint, this.hiCallback, this.scope);
         break;
      default:
         HiMelriLixExtendApi.E(this.endpoint, this.hiCallback, this.scope);
      }

   }
}
