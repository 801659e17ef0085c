/*
 * Wraps the MVP component that the lucky draw call and both result handlers use to reach the view
 * and the model.
 */
package app.luckydraw2

import app.mvp.MvpComponent

class LuckyDrawDeps(val repository: MvpComponent<LuckyDrawView2, LuckyDrawService, Void>)
