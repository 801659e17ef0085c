/*
 * Defers one of two HiMelriLixApi calls that take a HiHealthData record along with the endpoint
 * and callback. Selector 0 picks the first call and every other value picks the second. Nothing
 * here checks or copies the record, so a null record reaches the call as it is.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.data.HiHealthData;

public final class HiHealthDataTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixApi endpoint;
   public final ResultCallback hiCallback;
   public final HiHealthData hiHealthData;

   public HiHealthDataTask(HiMelriLixApi endpoint, ResultCallback hiCallback, HiHealthData hiHealthData, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.hiHealthData = hiHealthData;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.a(this.endpoint, this.hiCallback, this.hiHealthData);
         break;
      default:
         HiMelriLixApi.j(this.endpoint, this.hiCallback, this.hiHealthData);
      }

   }
}
