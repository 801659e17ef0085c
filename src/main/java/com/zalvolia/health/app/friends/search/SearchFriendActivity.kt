/*
 * Shows a searchable list of friends passed in through the launching intent. The full list stays
 * in friendsSource, and each keyword passed to setTitle refills listAdapter with the matches. The
 * CounterState setters turn booleans into visibility for the result list, the empty-result panel
 * and the delete button. Views are found through getCachedView, so setContentView in onCreate must
 * run before any setter or lookup.
 */
package com.zalvolia.health.app.friends.search

import app.activity.ViewRunnable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.bindClick
import com.zalvolia.health.R
import app.friend2.FriendBean
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.views.SearchView
import friends.FriendListAdapter
import listeners.SearchClickListener
import app.friends.search.SearchItemDecoration
import listeners.SearchKeyListener
import app.friends.search.SearchKeywordObserver
import app.mvp.MvpComponent
import app.bridge.Y
import app.state.CounterState
import app.state.StateHolder
import app.ui2.TextViewBinder
import app.ui2.Utils

class SearchFriendActivity : BaseActivity(), CounterState {

  companion object {
    const val DEFAULT_ZERO = 0
  }

  /**
   * Views found by id; a null lookup is not stored, so that id is searched again on the next call.
   */
  var viewCache: MutableMap<Int, View?> = mutableMapOf()

  val dpUnit by lazy {
    Utils.dpToPx(this, 1f)
  }
  private val friendsSource by lazy {
    // Read on first access only, so the intent must already hold the list when setTitle first
    // runs.
    val list = intent.getSerializableExtra(Y.a(2122)) as List<FriendBean>
    FriendListAdapter(list)
  }
  @get:JvmName("listAdapterValue")
  private val listAdapter by lazy {
    FriendListAdapter(emptyList())
  }
  val presenter by lazy {
    StateHolder(MvpComponent(this, null, null))
  }

  // Looks a view up once and keeps it for later calls with the same id.
  fun getCachedView(id: Int): View? {
    val map = this.viewCache
    var view = map[id]
    if (view == null) {
      view = findViewById<View>(id)
      if (view != null) {
        map[id] = view
      }
    }
    return view
  }

  fun getListAdapter(): FriendListAdapter {
    return listAdapter
  }

  /**
   * Counts the filtered rows now shown, so it is 0 after a keyword that matches no mobile number.
   */
  override val count: Int
    get() = getListAdapter().itemCount

  override fun setVisible(value: Boolean) {
    val _setter = (getCachedView(R.id.recycler_list) as RecyclerView)
    val visibility = when (value) {
      true -> View.VISIBLE
      false -> View.GONE
    }
    _setter.visibility = visibility
  }

  override fun setSelected(value: Boolean) {
    // Passing true also resets the empty-panel message on each call, not only when the panel first
    // appears.
    val _setter = (getCachedView(R.id.panelOfContactIsNull) as ConstraintLayout)
    val visibility = when (value) {
      true -> {
        val textView = (getCachedView(R.id.txt_contactIsNull) as TextView)

        TextViewBinder.applyText(textView, getString(com.hangseng.gbawellness.R.string.searchFriendEmpty))
        View.VISIBLE
      }
      false -> View.GONE
    }
    _setter.visibility = visibility
  }

  override fun setTitle(value: String) {
    // Clearing first drops the previous keyword's results; an empty keyword keeps every friend,
    // because contains("") is always true.
    getListAdapter().clearItems()
    getListAdapter().addItems(
        this.friendsSource.items.filter(FriendNameFilter(value))
    )
    // The items are replaced all at once, so the whole list is redrawn rather than changed row by
    // row.
    getListAdapter().notifyDataSetChanged()
  }

  override fun setLoading(value: Boolean) {
    val _setter = (getCachedView(R.id.btn_delete) as ImageView)
    val visibility = when (value) {
      true -> View.VISIBLE
      false -> View.GONE
    }
    _setter.visibility = visibility
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.hangseng.gbawellness.R.layout.activity_search_friend)

    val recyclerView = getCachedView(R.id.recycler_list) as RecyclerView
    // The vertical layout and the still-empty adapter are attached before any keyword arrives.
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = getListAdapter()

    recyclerView.addItemDecoration(SearchItemDecoration(this))

    val cancelButton = getCachedView(R.id.btn_cancel) as TextView
    // Cancel and delete use the same listener class, and the second argument tells the two buttons
    // apart.
    cancelButton.bindClick(SearchClickListener(this, 1))

    val deleteButton = getCachedView(R.id.btn_delete) as ImageView
    deleteButton.bindClick(SearchClickListener(this, 0))

    (getCachedView(R.id.searchView) as SearchView).post(ViewRunnable(this))
    (getCachedView(R.id.searchView) as SearchView).setOnKeyListener(SearchKeyListener(this))
    (getCachedView(R.id.searchView) as SearchView).observe(this, SearchKeywordObserver(this))
  }

}
