/*
 * Holds the MvpComponent from which the profile handlers read their view.
 */
package app.mine

import app.mvp.MvpComponent

class ProfileModule(val creator: MvpComponent<MyProfileView, MyProfileLoader, MineNavigator>)
