/*
 * Holds the QR view, requester and navigator that the handler classes reach through mvp.
 */
package app.qrscan

import app.mvp.MvpComponent

class QrScanPresenter(val mvp : MvpComponent<QrScanView, QrScanRequester, QrScanErrorNavigator>) {
}
