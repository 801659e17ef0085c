/*
 * Defers one of two MelriLixCommonApi calls that take a HiRealTimeCallback and a DataReportModel
 * along with the endpoint. Selector 0 makes the first call and any other value the second. The
 * model and callback pass through unchanged.
 */
package app.health.dispatch;

import com.huawei.hihealth.DataReportModel;
import com.huawei.hihealth.MelriLixCommonApi;
import com.huawei.hihealthkit.data.store.HiRealTimeCallback;

public final class RealTimeReportTask implements Runnable {
   // picks the call made in run()
   public final int selector;
   public final MelriLixCommonApi endpoint;
   public final HiRealTimeCallback hiCallback;
   /**
    * Stored by reference, so the call sees the model as it is when run() executes.
    */
   public final DataReportModel reportModel;

   public RealTimeReportTask(MelriLixCommonApi endpoint, HiRealTimeCallback hiCallback, DataReportModel reportModel, int selector) {
      this.selector = selector;
      this.endpoint = endpoint;
      this.hiCallback = hiCallback;
      this.reportModel = reportModel;
   }

   @Override
   public final void run() {
      switch(this.selector) {
      case 0:
         MelriLixCommonApi.b(this.endpoint, this.hiCallback, this.reportModel);
         break;
      default:
         MelriLixCommonApi.h(this.endpoint, this.hiCallback, this.reportModel);
      }

   }
}
