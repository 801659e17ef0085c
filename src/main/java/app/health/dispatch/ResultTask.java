/*
 * Defers one of three two-argument MelriLixCommonApi calls, each given the endpoint and a
 * ResultCallback. caseId 0 and 1 pick their own calls, and 2 and every other value, negatives
 * included, reach the default call.
 */
package app.health.dispatch;

import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class ResultTask implements Runnable {
   // picks the call made in run()
   public final int caseId;
   public final MelriLixCommonApi endpoint;
   public final ResultCallback hiCallback;

   public ResultTask(MelriLixCommonApi endpoint, ResultCallback hiCallback, int caseId) {
      this.caseId = caseId;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
   }

   @Override
   public final void run() {
      switch(this.caseId) {
      case 0:
         MelriLixCommonApi.g(this.endpoint, this.hiCallback);
         break;
      case 1:
         MelriLixCommonApi.l(this.endpoint, this.hiCallback);
         break;
      default:
         MelriLixCommonApi.k(this.endpoint, this.hiCallback);
      }

   }
}
