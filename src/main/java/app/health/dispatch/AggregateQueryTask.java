/*
 * Wraps one of three query calls as a Runnable so it can be handed to an executor or handler and
 * made later. The constructor chosen fixes which call run() makes: the first stores a selector the
 * caller passes in and is meant for the HiMelriLixApi calls, while the second always stores 2 for
 * the HiMelriLixExtendApi call. The endpoint and query are held as Object, so run() casts them
 * back according to the selector.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiHealthAggregateQuery;
import com.huawei.hihealth.HiHealthDataQuery;
import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;

public final class AggregateQueryTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   /**
    * Passed unchanged as the last argument of whichever call run() makes.
    */
   public final int code;
   public final Object endpoint;
   public final ResultCallback hiCallback;
   public final Object second;

   /**
    * Only 0 or 1 suit this constructor. Any other selector reaches the default branch, which casts
    * to HiMelriLixExtendApi and HiHealthAggregateQuery, the second constructor's types.
    */
   public AggregateQueryTask(HiMelriLixApi endpoint, ResultCallback hiCallback, HiHealthDataQuery query, int code, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.second = query;
      this.code = code;
   }

   public AggregateQueryTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, HiHealthAggregateQuery query, int code) {
      // Fixed at 2 so run() takes the default branch, which matches the extend endpoint and
      // aggregate query stored here.
      this.selector = 2;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.second = query;
      this.code = code;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixApi.g((HiMelriLixApi)this.endpoint, this.hiCallback, (HiHealthDataQuery)((HiHealthDataQuery)this.second), this.code);
         break;
      case 1:
         HiMelriLixApi.y((HiMelriLixApi)this.endpoint, this.hiCallback, (HiHealthDataQuery)((HiHealthDataQuery)this.second), this.code);
         break;
      default:
         HiMelriLixExtendApi.C((HiMelriLixExtendApi)this.endpoint, this.hiCallback, (HiHealthAggregateQuery)((HiHealthAggregateQuery)this.second), this.code);
      }

   }
}
