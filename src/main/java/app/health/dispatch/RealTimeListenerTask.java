/*
 * Defers one of four HiMelriLixApi calls that take only the endpoint and a HiRealTimeListener.
 * Selectors 0, 1 and 2 pick their own calls. Selector 3 and any other value reach the default
 * call, so no selector value is rejected.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

public final class RealTimeListenerTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final HiRealTimeListener listener;

   public RealTimeListenerTask(HiMelriLixApi endpoint, HiRealTimeListener listener, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.listener = listener;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.k(this.endpoint, this.listener);
         break;
      case 1:
         HiMelriLixApi.i(this.endpoint, this.listener);
         break;
      case 2:
         HiMelriLixApi.t(this.endpoint, this.listener);
         break;
      default:
         HiMelriLixApi.l(this.endpoint, this.listener);
      }

   }
}
