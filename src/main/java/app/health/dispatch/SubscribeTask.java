/*
 * Holds a MelriLixCommonApi endpoint, a HiSubscribeCallback, a Notification and a SubscribeModel,
 * and passes all four to one of two calls. The caller never gives the selector; the constructor's
 * argument order decides it. Callback before notification gives 0, and notification before
 * callback gives 1.
 */
package app.health.dispatch;

import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealth.listener.HiSubscribeCallback;
import com.huawei.hihealth.model.Notification;
import com.huawei.hihealth.model.SubscribeModel;

/**
 * Defers one MelriLixCommonApi call; run() makes it on whatever thread executes the task.
 */
public final class SubscribeTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final MelriLixCommonApi endpoint;
   public final HiSubscribeCallback hiCallback;

   public final Notification notification;

   public final SubscribeModel param;

   public SubscribeTask(MelriLixCommonApi endpoint, HiSubscribeCallback hiCallback, Notification notification, SubscribeModel param) {
      this.selector = 0;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.notification = notification;
      this.param = param;
   }

   /**
    * Both overloads accept the same four types, so swapping the notification and callback
    * arguments at a call site silently switches to the other call.
    */
   public SubscribeTask(MelriLixCommonApi endpoint, Notification notification, HiSubscribeCallback hiCallback, SubscribeModel param) {
      this.selector = 1;
      this.endpoint = endpoint;
      this.notification = notification;
      this.hiCallback = hiCallback;
      this.param = param;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         MelriLixCommonApi.a(this.endpoint, this.hiCallback, this.notification, this.param);
         break;
      default:
         MelriLixCommonApi.o(this.endpoint, this.notification, this.hiCallback, this.param);
      }

   }
}
