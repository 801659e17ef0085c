/*
 * Defers one of eight two-argument HiMelriLixExtendApi calls, each given only the stored endpoint
 * and ResultCallback. The caller passes the selector directly. run() maps 0 to 6 to distinct
 * calls, and 7 and every other value, negatives included, fall to the default call.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class ExtendApiTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixExtendApi endpoint;
   public final ResultCallback hiCallback;

   public ExtendApiTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, int selector) {
      this.selector = selector;
      // This switch has only a default branch, so it assigns both final fields for every selector
      // value.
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
         HiMelriLixExtendApi.k(this.endpoint, this.hiCallback);
         break;
      case 1:
         HiMelriLixExtendApi.j(this.endpoint, this.hiCallback);
         break;
      case 2:
         HiMelriLixExtendApi.n(this.endpoint, this.hiCallback);
         break;
      case 3:
         HiMelriLixExtendApi.B(this.endpoint, this.hiCallback);
         break;
      case 4:
         HiMelriLixExtendApi.A(this.endpoint, this.hiCallback);
         break;
      case 5:
         HiMelriLixExtendApi.i(this.endpoint, this.hiCallback);
         break;
      case 6:
         HiMelriLixExtendApi.l(this.endpoint, this.hiCallback);
         break;
      default:
         HiMelriLixExtendApi.g(this.endpoint, this.hiCallback);
      }

   }
}
