/*
 * Defers one of two HiMelriLixExtendApi calls that take a raw List along with the endpoint and
 * callback. Selector 0 makes the first call and any other value the second.
 */
package app.health.dispatch;

import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

public final class ExtendListTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final HiMelriLixExtendApi endpoint;
   public final ResultCallback hiCallback;
   /**
    * The raw List is stored by reference, so its contents at run() time, not at construction,
    * reach the call.
    */
   public final List kindsList;

   public ExtendListTask(HiMelriLixExtendApi endpoint, ResultCallback hiCallback, List kindsList, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.kindsList = kindsList;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         HiMelriLixExtendApi.m(this.endpoint, this.hiCallback, this.kindsList);
         break;
      default:
         HiMelriLixExtendApi.b(this.endpoint, this.hiCallback, this.kindsList);
      }

   }
}
