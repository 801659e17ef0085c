/*
 * Defers one of four HiMelriLixExtendApi calls that take only the endpoint and a
 * HiRealTimeListener. Selectors 0, 1 and 2 each pick their own call. Selector 3 and every other
 * value fall to the default call, so an out-of-range selector still makes a call instead of
 * failing.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

public final class ExtendRealTimeTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixExtendApi endpoint;
   public final HiRealTimeListener listener;

   public ExtendRealTimeTask(HiMelriLixExtendApi endpoint, HiRealTimeListener listener, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.listener = listener;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixExtendApi.f(this.endpoint, this.listener);
         break;
      case 1:
         HiMelriLixExtendApi.p(this.endpoint, this.listener);
         break;
      case 2:
         HiMelriLixExtendApi.x(this.endpoint, this.listener);
         break;
      default:
         HiMelriLixExtendApi.G(this.endpoint, this.listener);
      }

   }
}
