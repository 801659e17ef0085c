package app.article.list

import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import app.adapter.MultiTypeAdapter

class ArticleListAdapter(list: List<ArticleListItem>, clickListener: ArticleItemClickListener) : MultiTypeAdapter(
    ArrayList<Any>(list)
) {
    init {
        // Type 4 items bind through ArticlePriveVelDelegate, and every other type binds through
        // ArticleItemDelegate.
        addDelegate(ArticleItemDelegate(clickListener))
        addDelegate(ArticlePriveVelDelegate(clickListener))
    }
}
