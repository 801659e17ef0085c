/*
 * Defers one of two HiMelriLixExtendApi calls that take a HiHealthData record along with the
 * endpoint and callback. Selector 0 picks the first call and every other value picks the second,
 * so only zero versus nonzero matters.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.data.HiHealthData;

public final class ExtendDataTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixExtendApi endpoint;
   public final ResultCallback hiCallback;
   public final HiHealthData hiHealthData;

   public ExtendDataTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, HiHealthData hiHealthData, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      // Stored by reference, so the call sees the record as it is when run() executes.
      this.hiHealthData = hiHealthData;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixExtendApi.F(this.endpoint, this.hiCallback, this.hiHealthData);
         break;
      default:
         HiMelriLixExtendApi.u(this.endpoint, this.hiCallback, this.hiHealthData);
      }

   }
}
