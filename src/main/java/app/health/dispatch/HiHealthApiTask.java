/*
 * Defers one of eight two-argument HiMelriLixApi calls, each given only the endpoint and a
 * ResultCallback. The caller supplies the selector: 0 to 6 map to distinct calls, and 7 or any
 * other value reaches the default call, so no selector is rejected.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class HiHealthApiTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final ResultCallback hiCallback;

   public HiHealthApiTask(HiMelriLixApi endpoint, ResultCallback hiCallback, int selector) {
      this.selector = selector;
      // The switch has only a default branch, so both final fields are assigned whatever the
      // selector is.
      switch(this.selector) {
      default:
         this.endpoint = endpoint;
         this.hiCallback = hiCallback;
      }
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.x(this.endpoint, this.hiCallback);
         break;
      case 1:
         HiMelriLixApi.B(this.endpoint, this.hiCallback);
         break;
      case 2:
         HiMelriLixApi.p(this.endpoint, this.hiCallback);
         break;
      case 3:
         HiMelriLixApi.n(this.endpoint, this.hiCallback);
         break;
      case 4:
         HiMelriLixApi.r(this.endpoint, this.hiCallback);
         break;
      case 5:
         HiMelriLixApi.f(this.endpoint, this.hiCallback);
         break;
      case 6:
         HiMelriLixApi.h(this.endpoint, this.hiCallback);
         break;
      default:
         HiMelriLixApi.o(this.endpoint, this.hiCallback);
      }

   }
}
