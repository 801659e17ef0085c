/*
 * Renders the home challenge banner list. Every QuestionState row is inflated from one shared
 * layout, then filled with one of two sets of text and background depending on whether the
 * question is answered. Both variants bind a click on the whole row to a NextAction built from
 * this adapter and the item, and they differ only in the last argument.
 */
package app.home.banner

import click.ViewClickBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.home.presenter.HomePresenter
import app.screen.QuestionState
import com.zalvolia.health.R
import app.ui.adapter.BaseListAdapter

class HomeBannerAdapter(val clickListener: HomePresenter) : BaseListAdapter<QuestionState>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(getContext()).inflate(com.hangseng.gbawellness.R.layout.item_home_challenge, parent, false)
    }

    /**
     * Each branch sets all three views, so a recycled row never keeps the other variant's text or
     * image.
     */
    override fun bindItem(convertView: View, position: Int) {
        val item = getItems().get(position)

        // Answered items get the third banner's content and 0; all other items get the rectangle
        // content and 1.
        if(item.isAnswer){
            convertView.findViewById<TextView>(R.id.txt_name).setText(com.hangseng.gbawellness.R.string.textHomeBanner3Name)
            convertView.findViewById<TextView>(R.id.txt_des).setText(com.hangseng.gbawellness.R.string.textHomeBanner3Des)
            convertView.findViewById<ImageView>(R.id.img_Bg).setImageResource(com.hangseng.gbawellness.R.drawable.home_banner3)
            ViewClickBinder.bindClick(convertView, NextAction(this, item, 0))
        }else{
            convertView.findViewById<TextView>(R.id.txt_name).setText(com.hangseng.gbawellness.R.string.textHomeRectangleName)
            convertView.findViewById<TextView>(R.id.txt_des).setText(com.hangseng.gbawellness.R.string.textHomeRectangleDes)
            convertView.findViewById<ImageView>(R.id.img_Bg).setImageResource(com.hangseng.gbawellness.R.drawable.home_rectangle)
            ViewClickBinder.bindClick(convertView, NextAction(this, item, 1))
        }
    }
}
