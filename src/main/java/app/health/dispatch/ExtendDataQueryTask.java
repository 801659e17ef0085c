/*
 * Defers one of two HiMelriLixExtendApi query calls and passes the endpoint, callback, query and
 * code through unchanged. Selector 0 picks the first call; any other value, negatives included,
 * picks the second.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiHealthDataQuery;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class ExtendDataQueryTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   /**
    * Forwarded as the last argument of either call; this class neither reads nor checks it.
    */
   public final int code;
   public final HiMelriLixExtendApi endpoint;
   public final ResultCallback hiCallback;
   public final HiHealthDataQuery query;

   public ExtendDataQueryTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, HiHealthDataQuery query, int code, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.query = query;
      this.code = code;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixExtendApi.z(this.endpoint, this.hiCallback, this.query, this.code);
         break;
      default:
         HiMelriLixExtendApi.t(this.endpoint, this.hiCallback, this.query, this.code);
      }

   }
}
