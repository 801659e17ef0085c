/*
 * Handles the error screen's return: only RESULT_OK copies its Intent into the view's result, and
 * the view closes in every case.
 */
package app.qrscan

import android.app.Activity
import android.content.Intent

class QrScanResultHandler(val presenter: QrScanPresenter) : (Number, Intent?) -> Unit {

    override fun invoke(resultCode: Number, data: Intent?) {
        if (resultCode.toInt() == Activity.RESULT_OK) {
            presenter.mvp.view.setResultIntent(data)
        }
        presenter.mvp.view.finish()
    }
}
