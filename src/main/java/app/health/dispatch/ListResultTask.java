/*
 * Defers one of two MelriLixCommonApi calls that take a raw List along with the endpoint and
 * callback. Selector 0 makes the first call and any other value the second. The list is stored by
 * reference, so edits made before run() reach the call.
 */
package app.health.dispatch;

import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

public final class ListResultTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final MelriLixCommonApi endpoint;
   public final ResultCallback hiCallback;
   public final List param;

   public ListResultTask(MelriLixCommonApi endpoint, ResultCallback hiCallback, List param, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.param = param;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         MelriLixCommonApi.m(this.endpoint, this.hiCallback, this.param);
         break;
      default:
         MelriLixCommonApi.c(this.endpoint, this.hiCallback, this.param);
      }

   }
}
