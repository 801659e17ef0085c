/*
 * Defers one of two HiMelriLixApi calls that take a raw List along with the endpoint and callback.
 * Selector 0 picks the first call and any other value the second.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

public final class HiHealthListTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final ResultCallback hiCallback;
   /**
    * Kept by reference, so any edits to the list made before run() are what the call receives.
    */
   public final List param;

   public HiHealthListTask(HiMelriLixApi endpoint, ResultCallback hiCallback, List param, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.param = param;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.q(this.endpoint, this.hiCallback, this.param);
         break;
      default:
         HiMelriLixApi.C(this.endpoint, this.hiCallback, this.param);
      }

   }
}
