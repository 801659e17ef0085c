/*
 * Holds the MVP component whose view, model and routing the token-login actions reach through.
 */
package app.tokenlogin

import app.mvp.MvpComponent

class TokenLoginPresenter(val component: MvpComponent<TokenLoginView, TokenLoginRepository, TokenLoginNavigator>)
