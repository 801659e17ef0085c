/*
 * Shows a bottom sheet where the user picks article topics and orders them, using two four-column
 * grids for chosen and not-chosen topics. Each grid's adapter holds one of the two mutable lists.
 * On creation the sheet asks the presenter, which is built with this fragment as its view, to load
 * topics. The view methods below let the presenter fill the lists, toggle a loading dialog, show
 * errors or report success. Dragging reorders the chosen list in place. When success is reported,
 * successFn gets the fragment and the sheet closes.
 */
package com.zalvolia.health.app.article.topic

import click.bind
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import com.hangseng.gbawellness.R
import app.ui2.Utils
import app.network.ApiException
import kotlinx.android.synthetic.main.fragment_topic_editor.*
import app.handler.DialogClickListener
import app.handler.TopicAdapter
import app.handler.TopicEditorPresenter
import app.handler.TopicEditorPresenterImpl
import app.handler.TopicEditorView
import app.handler.TopicMoveCallback
import app.common.api.GridSpacingItemDecoration
import app.common.api.showErrorToast

class TopicEditorFragment : BaseBottomSheetDialogFragment(), TopicEditorView {
    /**
     * Lazy, so requireContext is only called on first show, when the fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingAnimationDialog(requireContext())
    }

    companion object {
    }

    private val model by lazy {
        ArticleTopicRemoteSource()
    }
    val presenter: TopicEditorPresenter by lazy {
        TopicEditorPresenterImpl(this, model)
    }

    /**
     * The adapters and the drag callback hold these exact list objects, so they must be changed in
     * place and never reassigned.
     */
    val selectedList = mutableListOf<ArticleAllTopicItem>()
    val unSelectedList = mutableListOf<ArticleAllTopicItem>()

    val selectedAdapter by lazy {
        TopicAdapter(selectedList, false, TopicUnselectHandler(this))
    }

    val unSelectedAdapter by lazy {
        TopicAdapter(unSelectedList, true, TopicSelectHandler(this))
    }

    /**
     * Set by the caller; if it is null, a successful edit only closes the sheet.
     */
    var successFn: ((TopicEditorFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_topic_editor) {

            // Kept in a local because the drag helper below must be attached to this same view.
            val rvSelected = rv_selected

            rvSelected.apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = selectedAdapter

                addItemDecoration(
                    GridSpacingItemDecoration(
                        Utils.dpToPx(context, 5f),
                        false,
                        0
                    )
                )
            }

            // Lets the selected topics be reordered by dragging
            ItemTouchHelper(
                TopicMoveCallback(
                    requireContext(),
                    selectedAdapter,
                    selectedList
                )
            ).apply {
                attachToRecyclerView(rvSelected)
            }

            rv_unselected.apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = unSelectedAdapter

                addItemDecoration(
                    GridSpacingItemDecoration(
                        Utils.dpToPx(context, 5f),
                        false,
                        0
                    )
                )
            }

            // Called after both adapters are attached, so the data that showTopic loads reaches
            // live grids.
            presenter.loadTopics()

            // The commit and close buttons share one listener type, told apart by the codes 0 and
            // 1.
            tv_commit.bind(DialogClickListener(this@TopicEditorFragment, 0))

            iv_close.bind(DialogClickListener(this@TopicEditorFragment, 1))
        }

    }

    override fun showTopic(
        selected: List<ArticleAllTopicItem>,
        unselected: List<ArticleAllTopicItem>
    ) {
        // Clearing and refilling keeps the shared list objects; notifyDataSetChanged then redraws
        // each whole grid.
        selectedList.clear()
        selectedList.addAll(selected)
        selectedAdapter.notifyDataSetChanged()
        unSelectedList.clear()
        unSelectedList.addAll(unselected)
        unSelectedAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError(error: ApiException) {
        requireContext().showErrorToast(error)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun editSuccess() {
        successFn?.invoke(this)
        // Allowing state loss lets the sheet close even if the host has already saved its state.
        dismissAllowingStateLoss()
    }
}
