/*
 * Defers one of two HiMelriLixApi calls that take only the endpoint and a HiSportDataCallback.
 * Selector 0 makes the first call and any other value the second, so only zero versus nonzero
 * matters.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

public final class SportDataTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final HiSportDataCallback hiCallback;

   public SportDataTask(HiMelriLixApi endpoint, HiSportDataCallback hiCallback, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.F(this.endpoint, this.hiCallback);
         break;
      default:
         HiMelriLixApi.c(this.endpoint, this.hiCallback);
      }

   }
}
