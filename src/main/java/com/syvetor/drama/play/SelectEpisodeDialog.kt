/*
 * Shows a dialog for picking an episode of a drama from tabs that each hold up to 21 episodes,
 * plus the user's ticket count and a link to a ticket page. Calling create builds the dialog and
 * shows it. init fills in the text, splits the episodes into chunks and builds one
 * TabEpisodePageFragment per chunk. It then links a TabLayout to a ViewPager2 through a
 * TabLayoutMediator and, once layout is done, moves to the page that holds the current episode.
 * Three caller callbacks report an episode choice (null on cancel), a ticket-area click and a tab
 * change, and updateTabTextView styles tabs both at binding and on later selection changes.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper
import unnamed.DramaItem2
import unnamed.ListChunker
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem2,
    var onEpisodeClickListener: (DramaItem2.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    companion object{
        /**
         * Returns the dialog already shown, so callers only keep the instance if they need to act
         * on it later.
         */
        fun create(
            activity: FragmentActivity,
            dramaItem: DramaItem2,
            onEpisodeClickListener: (DramaItem2.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit
        ): SelectEpisodeDialog {
            return SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            ).apply {
                show()
            }
        }
    }


    /**
     * Supplies the enter animation to AnimationDialog; getOutAnimation below supplies the matching
     * exit.
     */
    override fun getInAnimation(): AnimationSet? {
        return AnimationHelper.createSlideUp(context)
    }

    /**
     * The layout must contain tab_episode_layout and tab_episode_view_pager, because init
     * force-unwraps both and throws if either is missing.
     */
    override fun getLayoutResource(): Int = R.layout.gz_drama_detail_select_episode_dialog

    override fun getOutAnimation(): AnimationSet? {
        return AnimationHelper.createSlideDown(context)
    }

    /**
     * Returns the fragment instances built in init rather than new ones, so each page shows the
     * episodes and click listener assigned there.
     */
    class EpisodeTabAdapter(
        activity: FragmentActivity,
        var tabs: List<EpisodeTab>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * Pairs a tab label such as "1-21" with the page fragment for that chunk.
     */
    class EpisodeTab(
        var title: String,
        var fragment: TabEpisodePageFragment
    )

    /**
     * Set once in init, and null until init has run.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun init() {
        window?.let { window ->
            // 设置导航栏颜色
            BarUtils.setNavBarColor(
                window,
                ContextCompat.getColor(window.context, R.color.color_ffffff)
            )
            // 设置导航栏隐藏
            BarUtils.setNavBarVisibility(window, false)
        }

        val dramaTitle: TextView? = findViewById(R.id.drama_title)
        val dramaEpisodeTotal: TextView? = findViewById(R.id.drama_episode_total)
        val currentTickectCount: TextView? = findViewById(R.id.current_tickect_count)
        val tabEpisodeLayout: TabLayout? = findViewById(R.id.tab_episode_layout)
        val tabEpisodeViewPager: ViewPager2? = findViewById(R.id.tab_episode_view_pager)
        val gTickect: Group? = findViewById(R.id.g_tickect)
        val dramaMineDesc: TextView? = findViewById(R.id.drama_mine_desc)
        dramaMineDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tvMoreTickectDesc: TextView? = findViewById(R.id.tv_more_tickect_desc)
        tvMoreTickectDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        dramaTitle?.text = dramaItem.gzdpDrama.title
        // When the type is "0" the total comes first, followed by a decoded suffix; for any other
        // type a decoded prefix comes first and the text ends in 集.
        dramaEpisodeTotal?.text =
            if (dramaItem.gzdpDrama.type == "0") "${dramaItem.gzdpDrama.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}" else "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.total}集"
        // The steps run in order: close the dialog, notify the caller, post MovieTicketEvent(1),
        // then route to the page built from the url that fuLiPage supplies with the drama id
        // appended.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(MovieTicketEvent(1))
            DramaRouterPath.fuLiPage { url ->
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.id)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }

        // The ticket group is hidden for operate modes 4 and 5. For other modes it is hidden only
        // when the withdraw-guide code matches 1102, 1103 or 1104. INVISIBLE keeps its space in
        // the layout, so nearby views do not shift.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 4 || it == 5) {
                gTickect?.visibility = View.INVISIBLE
            } else {
                DataCenter.getInstance().fetchWithdrawGuide { judgeCode ->
                    if (
                        UserUtil.isCode1102(judgeCode) ||
                        UserUtil.isCode1103(judgeCode) ||
                        UserUtil.isCode1104(judgeCode)
                    ) {
                        gTickect?.visibility = View.INVISIBLE
                    } else {
                        gTickect?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Only the first callback value is shown as the ticket count; the second is ignored.
        DataCenter.getInstance().requestUserMovieTicket { price, _ ->
            currentTickectCount?.text = "${price}"
        }

        // 数据分组
        val episodes = dramaItem.episodes
        // Splits the episodes into groups of 21; for example, 50 episodes give chunks of 21, 21
        // and 8.
        val chunkedList = ListChunker.chunked(episodes, 21)

        val tabs = arrayListOf<EpisodeTab>()
        // 当前选中分页
        var selected = 0

        // 当前进行到第几集
        val currentEpisodeNo = dramaItem.gzdpDrama.current

        chunkedList.forEach { sublist ->
            val size = sublist.size
            // Each chunk needs at least one item, since the last element is read by index.
            val lastEpisodeIndex = sublist[size - 1].episodeIndex
            val title = if (size > 1) {
                "${sublist[0].episodeIndex}-${lastEpisodeIndex}"
            } else {
                "${sublist[0].episodeIndex}"
            }

            // selected counts the chunks that end before the current episode. With chunks ending
            // at 21, 42 and 50 and a current episode of 30, only the first is counted, so selected
            // is 1 and the "22-42" tab opens.
            if (lastEpisodeIndex < currentEpisodeNo) {
                selected++
            }

            val tabEpisodeFragment = TabEpisodePageFragment()
            // Each fragment gets its own list copied from the chunk.
            tabEpisodeFragment.episodes = ArrayList<DramaItem2.Episode>().apply { addAll(sublist) }
            tabEpisodeFragment.currentIndex = currentEpisodeNo
            // Picking an episode closes the dialog without the exit animation and passes the
            // episode to the caller.
            tabEpisodeFragment.onItemClickListener = { item ->
                dismissNoAnimation()
                onEpisodeClickListener.invoke(item)
            }
            val tab = EpisodeTab(title, tabEpisodeFragment)
            tabs.add(tab)
        }

        val adapter = EpisodeTabAdapter(activity, tabs)
        tabEpisodeViewPager?.adapter = adapter

        // Called for each tab position when attach runs, so the custom view is set before
        // updateTabTextView looks inside it, and only the tab at selected starts styled as
        // selected.
        tabLayoutMediator =
            TabLayoutMediator(tabEpisodeLayout!!, tabEpisodeViewPager!!) { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                updateTabTextView(tab, position == selected)

                tab.text = tabs[position].title

                // Returning true consumes long presses, so the tab view does no default long-press
                // handling.
                tab.view.setOnLongClickListener { true }
                // 设置点击事件
                tab.view.setOnClickListener {
                }
            }.apply {
                attach()
            }

        // Posting defers the page jump and the listener until the pager has been laid out.
        tabEpisodeViewPager.post {

            tabEpisodeViewPager.setCurrentItem(selected)

            // Registered after setCurrentItem, so it handles later tab changes by restyling both
            // tabs and calling onTabChangeClickListener.
            tabEpisodeLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    onTabChangeClickListener.invoke()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }

        // Back or an outside touch reports a null episode, so the caller can tell cancel apart
        // from a choice.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }

    /**
     * Requires the tab's custom view to contain text1 and under_line. A selected tab gets bold
     * text and a visible underline; otherwise the text is normal and the underline is invisible.
     * Color.parseColor throws if the decoded colour string is not a valid colour.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underline = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underline.visibility = View.VISIBLE
        } else {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underline = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underline.visibility = View.INVISIBLE
        }
    }
}
