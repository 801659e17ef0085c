/*
 * Defers one of two MelriLixCommonApi calls that take a Subscriber and an EventTypeInfo along with
 * the endpoint and callback. Selector 0 makes the first call and any other value the second.
 */
package app.health.dispatch;

import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealth.model.EventTypeInfo;
import com.huawei.hihealth.model.Subscriber;

public final class SubscriberEventTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final MelriLixCommonApi endpoint;
   public final ResultCallback hiCallback;
   public final EventTypeInfo infos;
   public final Subscriber subscriber;

   /**
    * Takes subscriber before infos, and run() passes them to either call in that same order.
    */
   public SubscriberEventTask(MelriLixCommonApi endpoint, ResultCallback hiCallback, Subscriber subscriber, EventTypeInfo infos, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.subscriber = subscriber;
      this.infos = infos;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         MelriLixCommonApi.e(this.endpoint, this.hiCallback, this.subscriber, this.infos);
         break;
      default:
         MelriLixCommonApi.d(this.endpoint, this.hiCallback, this.subscriber, this.infos);
      }

   }
}
