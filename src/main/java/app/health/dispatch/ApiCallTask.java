/*
 * Bundles one deferred call into a Runnable, covering common, health and extend endpoint calls
 * plus two deliveries to a d_2 target. Each constructor stores a fixed selector from 0 to 9 and
 * puts its three arguments into the untyped fields first, second and callback. run() switches on
 * that selector and casts the fields back to the types that constructor took. Callers never pass a
 * selector, because the overload they call picks it. The constructors also appear in a different
 * order in the source from their selector numbers.
 */
package app.health.dispatch;

import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealth.MelriLixDictQuery;
import com.huawei.hihealth.HiHealthDataQuery;
import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealth.StartSportParam;
import com.huawei.hihealth.listener.CapabilityResultCallback;
import com.huawei.hihealth.listener.IuniversalCallback;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealth.option.HiHealthCapabilityQuery;

import ep.d_2;
import ep.g_2$b_2$a;
import ep.y_2;

import java.io.IOException;

import app.bridge.NativeUtils;

public final class ApiCallTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   /**
    * Holds the third constructor argument: the parameter or query for selectors 0 to 7, the
    * Throwable for 8 and the y_2 response for 9.
    */
   public final Object callback;
   /**
    * Holds the endpoint for selectors 0 to 7 and the g_2$b_2$a owner for 8 and 9.
    */
   public final Object first;
   /**
    * Holds the listener or callback for selectors 0 to 7 and the d_2 target for 8 and 9.
    */
   public final Object second;

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         MelriLixCommonApi.i((MelriLixCommonApi)this.first, (ResultCallback)this.second, (StartSportParam)((StartSportParam)this.callback));
         break;
      case 1:
         MelriLixCommonApi.j((MelriLixCommonApi)this.first, (ResultCallback)this.second, (String)((String)this.callback));
         break;
      case 2:
         HiMelriLixApi.v((HiMelriLixApi)this.first, (CapabilityResultCallback)this.second, (HiHealthCapabilityQuery)((HiHealthCapabilityQuery)this.callback));
         break;
      case 3:
         HiMelriLixApi.A((HiMelriLixApi)this.first, (ResultCallback)this.second, (HiHealthDataQuery)((HiHealthDataQuery)this.callback));
         break;
      case 4:
         HiMelriLixApi.w((HiMelriLixApi)this.first, (IuniversalCallback)this.second, (MelriLixDictQuery)((MelriLixDictQuery)this.callback));
         break;
      case 5:
         HiMelriLixExtendApi.s((HiMelriLixExtendApi)this.first, (ResultCallback)this.second, (HiHealthDataQuery)((HiHealthDataQuery)this.callback));
         break;
      case 6:
         HiMelriLixExtendApi.e((HiMelriLixExtendApi)this.first, (IuniversalCallback)this.second, (MelriLixDictQuery)((MelriLixDictQuery)this.callback));
         break;
      case 7:
         HiMelriLixExtendApi.q((HiMelriLixExtendApi)this.first, (CapabilityResultCallback)this.second, (HiHealthCapabilityQuery)((HiHealthCapabilityQuery)this.callback));
         break;
      case 8:
         // Selector 8 passes the stored Throwable to target.a together with owner.this$0, not the
         // owner itself.
         g_2$b_2$a failedOwner = (g_2$b_2$a)this.first;
         Throwable error = (Throwable)this.callback;
         ((d_2)this.second).a(failedOwner.this$0, error);
         break;
      default:
         // Only selector 9 reaches this branch. If owner.this$0.b.i() returns true, the response
         // is not delivered; instead target.a receives a new IOException whose message comes from
         // NativeUtils.getString(4767). Otherwise target.b receives the response. In both cases
         // the first argument is owner.this$0.
         y_2 response = (y_2)this.callback;
         d_2 target = (d_2)this.second;
         g_2$b_2$a owner = (g_2$b_2$a)this.first;
         if(owner.this$0.b.i()) {
            target.a(owner.this$0, new IOException(NativeUtils.getString(4767)));
         } else {
            target.b(owner.this$0, response);
         }
      }

   }

   public ApiCallTask(MelriLixCommonApi api, ResultCallback resultCallback, StartSportParam param) {
      this.selector = 0;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(MelriLixCommonApi api, ResultCallback resultCallback, String param) {
      this.selector = 1;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(HiMelriLixApi api, CapabilityResultCallback resultCallback, HiHealthCapabilityQuery param) {
      this.selector = 2;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   /**
    * Gets selector 4, not 3. The number follows the run() branch for this argument mix, not where
    * the constructor sits in the source.
    */
   public ApiCallTask(HiMelriLixApi api, IuniversalCallback resultCallback, MelriLixDictQuery param) {
      this.selector = 4;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(HiMelriLixApi api, ResultCallback resultCallback, HiHealthDataQuery param) {
      this.selector = 3;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(HiMelriLixExtendApi api, CapabilityResultCallback resultCallback, HiHealthCapabilityQuery param) {
      this.selector = 7;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(HiMelriLixExtendApi api, IuniversalCallback resultCallback, MelriLixDictQuery param) {
      this.selector = 6;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   public ApiCallTask(HiMelriLixExtendApi api, ResultCallback resultCallback, HiHealthDataQuery param) {
      this.selector = 5;
      this.first = api;
      this.second = resultCallback;
      this.callback = param;
   }

   /**
    * Gets selector 9, so run() takes the default branch. The y_2 parameter type is what separates
    * this overload from the Throwable one below.
    */
   public ApiCallTask(g_2$b_2$a owner, d_2 target, y_2 response) {
      this.selector = 9;
      this.first = owner;
      this.second = target;
      this.callback = response;
   }

   public ApiCallTask(g_2$b_2$a owner, d_2 target, Throwable error) {
      this.selector = 8;
      this.first = owner;
      this.second = target;
      this.callback = error;
   }
}
