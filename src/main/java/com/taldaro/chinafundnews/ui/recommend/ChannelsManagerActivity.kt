/*
 * Lets the user arrange a home channel list. The list is shown as a draggable four-column grid,
 * with one extra grid per tag category holding the tags not yet picked. refreshData loads the
 * channels off the main thread when UserInfo has none, then completes on the main thread into
 * loadChannels. loadChannels fills mMyChannelList, attaches drag handling and builds the category
 * sections from getRemainTags. Clicks move tags between the main adapter and the category adapters
 * kept in mOtherAdapter. onDestroy writes the list back to UserInfo and posts the chosen index and
 * the edit flag on LEB_CHANNEL_CHANGE.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyChannelsAdapter
import com.taldaro.chinafundnews.databinding.ActivityAllChannelsBinding
import com.taldaro.chinafundnews.entity.ChannelTagBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.DisplayUtils

import io.reactivex.Observable

import java.util.Collections

class ChannelsManagerActivity: BaseActivity<ActivityAllChannelsBinding>() {

    /**
     * Set true by any drag, by adding a tag from a category, or by switching into edit mode; it is
     * never reset and is posted in onDestroy.
     */
    private var hasEdit = false
    private lateinit var mAdapter: MyChannelsAdapter
    private val mMyChannelList: MutableList<ChannelTagBean> = mutableListOf()
    /**
     * Keyed by tag category name so that a tag removed from the main grid can be handed back to
     * its own category grid.
     */
    private val mOtherAdapter: MutableMap<String,MyChannelsAdapter> = mutableMapOf()
    /**
     * Stays -1 unless a channel is tapped outside edit mode; onDestroy then searches for the
     * originally selected channel instead.
     */
    private var mClickPosition = -1
    /**
     * Rebuilt by getRemainTags and read in ascending key order, which sets the top-to-bottom order
     * of the category sections.
     */
    val orderMap = HashMap<Int, String>()

    companion object {
        // The tag is passed as a Serializable extra and read twice: once to mark the selection in
        // handleView, once to locate it again in onDestroy.
        fun startActivity(activity: Activity, selectChannelTag: ChannelTagBean) {
            activity.startActivity(Intent(activity, ChannelsManagerActivity::class.java).putExtra("selectChannelTag", selectChannelTag))
        }
    }

    override fun getViewBinding(): ActivityAllChannelsBinding {
        return ActivityAllChannelsBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("频道管理")

        // The adapter shares mMyChannelList, so the swaps done in onMove change exactly what the
        // grid shows.
        mAdapter = MyChannelsAdapter(mMyChannelList, true).apply {
            selectChannelTag = intent.getSerializableExtra("selectChannelTag") as ChannelTagBean?
        }

        binding.rvMyChannel.adapter = mAdapter
        binding.rvMyChannel.layoutManager = GridLayoutManager(this@ChannelsManagerActivity, 4, RecyclerView.VERTICAL, false)
        binding.rvMyChannel.itemAnimator = null
    }

    override fun refreshData() {
        // Nothing is emitted, so onSuccess never runs; onComplete is delivered on the main thread
        // by ioToMain and drives loadChannels.
        Observable.create<Boolean> {
            if (UserInfo.instance.homeChannelList.isNullOrEmpty()) {
                ChannelManager.loadChannels(this)
            } else {
                loadFinish(false)
            }

            it.onComplete()
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : CustomObserver<Boolean>(this) {
            override fun onSuccess(response: Boolean) {}

            override fun onComplete() {
                loadChannels()
            }
        })
    }

    private fun loadChannels() {
        // If loading still produced no channels, only loadFinish(true) runs and no drag handling
        // or category sections are created.
        if (UserInfo.instance.homeChannelList.isNullOrEmpty()) {
            loadFinish(true)
            return
        }

        // Appends rather than replaces, so the list must still be empty when this runs.
        UserInfo.instance.homeChannelList?.let { mMyChannelList.addAll(it) }

        // Pins the first three items: they get no drag flags and no other item may be dropped in
        // front of them.
        mAdapter.dontMoveCount = 3
        binding.rvMyChannel.adapter!!.notifyDataSetChanged()

        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                // Outside edit mode nothing can be dragged.
                if (!mAdapter.canEdit) {
                    return makeMovementFlags(0, 0)
                }

                // With dontMoveCount 3, position 3 may move in all four directions while position
                // 2 gets 0; the swipe flags are always 0.
                val dragFlag = if (viewHolder.adapterPosition > mAdapter.dontMoveCount - 1) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                } else 0

                return makeMovementFlags(dragFlag, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition: Int = target.adapterPosition
                val list = mMyChannelList
                val dontMoveCount = mAdapter.dontMoveCount
                // A drop target inside the pinned range is accepted but ignored, e.g. dragging
                // from 5 to 1 leaves the list untouched.
                if (toPosition < dontMoveCount) {
                    return true
                }
                // Adjacent swaps shift the items between the two positions. For 3 to 6 the swaps
                // (3,4), (4,5), (5,6) put the item at 6 and move the others up one, matching
                // notifyItemMoved.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(list, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(list, i, i - 1)
                    }
                }
                binding.rvMyChannel.adapter!!.notifyItemMoved(fromPosition, toPosition)
                hasEdit = true
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

            /**
             * 将拖拽范围限制在列表内
             */
            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView,
                viewHolder: ViewHolder, dX: Float,
                dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                var dX = dX
                var dY = dY
                // Clamps vertically so the dragged view's top stays at or below 0 and its bottom
                // at or above the RecyclerView's height.
                if (viewHolder.itemView.top + dY < 0) {
                    //从上边出去了
                    dY = 0f - viewHolder.itemView.top
                } else if (viewHolder.itemView.top + dY + viewHolder.itemView.height > recyclerView.height) {
                    dY =
                        (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
                }

                // Keeps a 13.5dp margin on each side. For example, with left 20 px, dX -30 and
                // maxV 40 px, dX becomes 20, so the view stops at 40 px.
                val maxV = DisplayUtils.dip2px(this@ChannelsManagerActivity, 13.5f).toFloat()
                if (viewHolder.itemView.left + dX < maxV) {
                    dX = maxV - viewHolder.itemView.left
                } else if (viewHolder.itemView.left + dX + viewHolder.itemView.width > recyclerView
                        .width - maxV
                ) {
                    dX =
                        (recyclerView.width - viewHolder.itemView.width - maxV - viewHolder.itemView.left).toFloat()
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }).attachToRecyclerView(binding.rvMyChannel)

        // Built after the main list is filled, so tags already chosen are left out of the category
        // grids.
        val remainTags = getRemainTags()

        for (entry in orderMap.entries.sortedBy { it.key }) {
            val tagName = entry.value
            // A category whose tags are all chosen still gets a heading with an empty grid.
            val data: MutableList<ChannelTagBean> = remainTags[tagName] ?: mutableListOf()
            val view = View.inflate(this@ChannelsManagerActivity, R.layout.layout_other_channel, null)
            binding.llOtherChannel.addView(view)
            val tvChannel = view.findViewById<TextView>(R.id.tvChannel)
            val rvChannel = view.findViewById<RecyclerView>(R.id.rvChannel)
            tvChannel.text = tagName

            val adapter = MyChannelsAdapter(data)
            mOtherAdapter[tagName] = adapter
            rvChannel.apply {
                this.adapter = adapter
                this.layoutManager = GridLayoutManager(this@ChannelsManagerActivity, 4, RecyclerView.VERTICAL, false)
                this.itemAnimator = null
            }

            // Works in any mode: the tapped tag is appended to the end of the main grid and
            // removed from this category.
            adapter.setOnItemClickListener { baseQuickAdapter, view1, pos ->
                mAdapter.addData(adapter.getItem(pos))
                adapter.removeAt(pos)
                hasEdit = true
            }
        }
    }

    override fun initListener() {
        binding.titleBar.apply {
            setShowLeftIcon(false)
            setShowRightIcon(true)
            setShowDividerLine(false)
            setRightIcon(ContextCompat.getDrawable(this@ChannelsManagerActivity, R.drawable.ic_close))
            setOnRightIconClickListener {
                finish()
            }
        }

        binding.tvAction.setOnClickListener {
            // Entering edit mode sets hasEdit even if nothing is changed afterwards.
            mAdapter.canEdit = !mAdapter.canEdit

            if (mAdapter.canEdit) {
                binding.tvAction.text = "完成"
                binding.tvTip.text = "拖动调整频道顺序"
                hasEdit = true
                binding.tvAction.background = ContextCompat.getDrawable(this@ChannelsManagerActivity, R.drawable.shape_corners_13_stroke_ceb49b)
                binding.tvAction.setTextColor(ContextCompat.getColor(this@ChannelsManagerActivity, R.color.yellow_ce))
            } else {
                binding.tvAction.text = "编辑"
                binding.tvTip.text = "点击进入频道"
                binding.tvAction.background = ContextCompat.getDrawable(this@ChannelsManagerActivity, R.drawable.shape_corners_13_solid_ceb49b)
                binding.tvAction.setTextColor(ContextCompat.getColor(this@ChannelsManagerActivity, R.color.white))
            }

            // A full refresh lets every item redraw for the new mode.
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.canEdit) {
                val tag = mAdapter.getItem(position) as ChannelTagBean
                // objectType 0 items stay in the grid. Other items go back to the category named
                // by tagsBean.tagCategoryName, and if no category has that name, nothing happens.
                when(tag.objectType) {
                    0 -> {}
                    else -> {
                        mOtherAdapter.forEach { entry ->
                            if (entry.key == tag.tagsBean!!.tagCategoryName) {
                                entry.value.addData(tag)
                                mAdapter.removeAt(position)
                                // This only ends the current lambda call, not the loop; keys are
                                // unique, so at most one entry matches anyway.
                                return@forEach
                            }
                        }
                    }
                }
             } else {
                // Records the tapped index and closes; onDestroy posts it.
                mClickPosition = position
                this@ChannelsManagerActivity.finish()
            }
        }
    }

    private fun getRemainTags(): MutableMap<String, MutableList<ChannelTagBean>> {
        // Cleared first so each call rebuilds the section order from the current tag list.
        orderMap.clear()
        val data = UserInfo.instance.allTagList

        val result = mutableMapOf<String, MutableList<ChannelTagBean>>()
        // Holds the ids of the objectType 1 tags already in the main list; getRemainTags leaves
        // those out of the category lists.
        val tagsInMyList = mutableSetOf<String>()
        mMyChannelList.forEach {
            if (it.objectType == 1 && it.tagsBean != null) {
                tagsInMyList.add(it.tagsBean!!.id)
            }
        }

        data?.forEach {
            // The key is orderId, or the category name's hash when orderId is null; a later
            // category with the same key replaces the earlier name.
            orderMap[it.orderId ?: it.tagCategoryName.hashCode()] = it.tagCategoryName
            // Creates an entry for every category seen, even one whose tags are all already
            // chosen.
            var tagList = result[it.tagCategoryName]
            if (tagList == null) {
                tagList = mutableListOf()
                result[it.tagCategoryName] = tagList
            }
            if (tagsInMyList.contains(it.id)) {
            } else {
                tagList.add(ChannelTagBean(it))
            }
        }

        result.forEach {
            val list = it.value
            // sortBy puts tags with a null lableOrderId first, then orders the rest ascending.
            if (list.size > 1) {
                it.value.sortBy { tag ->
                    tag.tagsBean?.lableOrderId
                }
            }
        }

        return result
    }

    override fun onDestroy() {
        // Stores the same mutable list object, not a copy.
        UserInfo.instance.homeChannelList = mMyChannelList

        val data = mutableMapOf<String, Any>()
        // With no tap, finds the selected channel's index in the final list. objectType 1 matches
        // on labelDocId, and the defaults -1 and 0 keep two missing ids from matching. objectType
        // 0 matches on chnlName, with defaults "-1" and "0" for the same reason.
        if (mClickPosition == -1) {
            val selectedChannelTag: ChannelTagBean? = intent.getSerializableExtra("selectChannelTag") as? ChannelTagBean
            if (selectedChannelTag != null) {
                mAdapter.data.forEachIndexed { index, it ->
                    it as ChannelTagBean
                    if (selectedChannelTag.objectType == 1) {
                        if ((it.tagsBean?.labelDocId ?: -1) == (selectedChannelTag.tagsBean?.labelDocId ?: 0)) {
                            mClickPosition = index
                            // This skips only to the next element, so if several items match, the
                            // last one's index is kept; if none match, -1 is posted.
                            return@forEachIndexed
                        }
                    }
                    if (selectedChannelTag.objectType == 0) {
                        if ((it.channelBean?.chnlName ?: "-1") == (selectedChannelTag.channelBean?.chnlName ?: "0")) {
                            mClickPosition = index
                        }
                    }
                }
            }
        }

        data["index"] = mClickPosition
        data["hasEdit"] = hasEdit
        // Subscribers receive a map with an Int "index" and a Boolean "hasEdit".
        LiveEventBus.get<Any>("LEB_CHANNEL_CHANGE").post(data)

        // Runs after the post, so the data is sent before the base class's teardown.
        super.onDestroy()
    }
}
