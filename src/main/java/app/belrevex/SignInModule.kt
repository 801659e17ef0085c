/*
 * Holds the MvpComponent bundling the sign-in view, service and router.
 */
package app.belrevex

import app.mvp.MvpComponent

class SignInModule(val factory: MvpComponent<LoadingView, SignInHospitalService, SignInRouter>)
