/*
 * A paged RecyclerView adapter that shows a forum question list with three kinds of rows, chosen
 * by each DataItem's type string: an ask-question header, a no-data placeholder and ordinary
 * question cards. Page-wide styling and localized labels come from a ForumResponseModel passed to
 * updatePageResponse, which redraws every row, while updateUserInfo stores the user's name and
 * image and refreshes only the row at position 0. Each view holder writes its DataItem into a
 * data-binding layout, falling back to fixed defaults when the page response or a style entry is
 * absent. Row clicks go to an optional FQListListener, with the item looked up by the holder's
 * current adapter position at click time. Diffing treats items with the same questionId as the
 * same row.
 */
package com.kotlin.mNative.activity.home.fragments.pages.forum.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.home.fragments.pages.forum.databinding.ForumBindingAdapter
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.ForumResponseModel
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.questionmodel.DataItem
import com.kotlin.mNative.databinding.ForumNoDataFoundLayoutBinding
import com.kotlin.mNative.databinding.FragmentForumquestionlistBinding
import com.kotlin.mNative.databinding.LayoutAnswerlistAskQuestionBinding
import com.brivenia.core.extensions.clickWithDebounce
import com.brivenia.core.extensions.error404
import com.brivenia.core.extensions.getColor
import com.brivenia.core.extensions.inflateBinding
import com.brivenia.core.extensions.stringToHtml

class ForumQuestionListRecyclerViewAdapter(private val listener: FQListListener? = null)
    : PagedListAdapter<DataItem, ForumQuestionListRecyclerViewAdapter.QuestionBaseViewHolder>(DIFF_CALLBACK) {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private var FORUM_ASK_QUESTION_LAYOUT = 0
    private val FORUM_QUESTION_LIST_LAYOUT = 1
    private val NODATAFOUNDVIEW = 2
    /**
     * Stays null until updatePageResponse is called, so every bind path guards it and uses
     * defaults meanwhile.
     */
    private var pageDataResponse: ForumResponseModel? = null
    /**
     * An empty userName makes the header show the anonymous-user label instead.
     */
    private var userName: String = ""
    private var userImage: String = ""

    init {
        // With stable ids on, getItemId below decides identity; Int.hashCode() is the int itself,
        // so position 5 gets id 5L.
        setHasStableIds(true)
    }

    /**
     * Only position 0 is rebound; AskQuestionViewHolder.bindItem reads these two fields when it
     * binds.
     */
    fun updateUserInfo(userName : String , userImage: String) {
        this.userName = userName
        this.userImage= userImage
        notifyItemChanged(0)
    }

    /**
     * Styles and labels from the response feed every row type, hence a full redraw instead of a
     * single item change.
     */
    fun updatePageResponse(pageDataResponse: ForumResponseModel?) {
        this.pageDataResponse = pageDataResponse
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }

    // Special placeholder items are recognised by their type string
    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder not yet loaded, has a null type and falls
        // through to the question card layout.
        return when (getItem(position)?.type) {
            "add_question_view" -> FORUM_ASK_QUESTION_LAYOUT
            "no_data_found_view" -> NODATAFOUNDVIEW
            else -> FORUM_QUESTION_LIST_LAYOUT
        }
    }

    /**
     * Header and question rows inflate through DataBindingUtil without attaching to the parent;
     * the no-data row uses the inflateBinding extension.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionBaseViewHolder {
        val viewHolder: QuestionBaseViewHolder
        when (viewType) {
            FORUM_ASK_QUESTION_LAYOUT -> {
                val binding: LayoutAnswerlistAskQuestionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.layout_answerlist_ask_question,
                        parent, false)
                viewHolder = AskQuestionViewHolder(binding)
            }

            NODATAFOUNDVIEW -> {
                val bindingNDF = parent.inflateBinding<ForumNoDataFoundLayoutBinding>(R.layout.no_data_found_view_layout)
                viewHolder = NoDataFoundViewHolder(bindingNDF)
            }
            else -> {
                val binding: FragmentForumquestionlistBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.fragment_forumquestionlist, parent, false)

                viewHolder = ViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: QuestionBaseViewHolder, position: Int) {

        // The item can be null while paging placeholders are shown, and each holder then unbinds
        // instead of binding.
        val dataItem = getItem(position)
        holder.bindItem(dataItem)
    }

    inner class ViewHolder(private val binding: FragmentForumquestionlistBinding) : QuestionBaseViewHolder(binding.root) {
        init {
            // Listeners are set once per holder and read the item at click time through
            // adapterPosition, so a recycled holder reports its current item; the answer count and
            // editAnswerTv both open the answer list.
            binding.answerCountTv.clickWithDebounce {
                getItem(adapterPosition)?.let { dataItem ->
                    listener?.showAnswerList(dataItem)
                }
            }

            binding.questionMediaIv.clickWithDebounce {
                // The image click is forwarded only when the item has a non-null image URL.
                getItem(adapterPosition)?.image?.let { imageUrl ->
                    listener?.onImageClick(imageUrl)
                }
            }

            binding.editIconTv.clickWithDebounce {
                getItem(adapterPosition)?.let { dataItem ->
                    listener?.writeAnswerClick(dataItem)
                }
            }

            binding.editAnswerTv.clickWithDebounce {
                getItem(adapterPosition)?.let { dataItem ->
                    listener?.showAnswerList(dataItem)
                }
            }

            binding.threeDotIconTv.clickWithDebounce {
                getItem(adapterPosition)?.let { dataItem ->
                    listener?.threeIconClickDialog(dataItem)
                }
            }


        }

        override fun bindItem(dataItem: DataItem?) {
            if (dataItem != null) {
                binding.answerTv.invalidate()
                // Non-null only when the question already has a first answer
                binding.firstAnswer = if (dataItem.firstAnswer?.getOrNull(0) != null) "" else null
                binding.imageUrl = dataItem.image ?: ""
                binding.categoryName = dataItem.catName ?: ""
                binding.forumQuestion = dataItem.question ?: ""
                binding.userName = dataItem.userName ?: ""
                binding.addedOnDate = dataItem.addedon ?: ""
                binding.userImage = dataItem.userImage ?: ""
                binding.totalAnswer = dataItem.totalAnswer
                // Empty when there is no first answer or it has no addedon value.
                binding.firstAnswerAddedOn = if (dataItem.firstAnswer?.getOrNull(0)?.addedon != null) dataItem.firstAnswer!![0].addedon else ""
                // The text is cleared before the show-more style is applied and set again
                // afterwards, so the new answer HTML is laid out under the style; the read-more
                // and read-less labels fall back to English, and the link colour to "#e00000".
                binding.answerTv.text = null
                ForumBindingAdapter.setShowMoreTextViewStyle(binding.answerTv
                        ,pageDataResponse?.let { getLanguageKey(it,"FORUM_READ_MORE")} ?: "show more"
                        ,pageDataResponse?.let { getLanguageKey(it,"FORUM_READ_LESS")} ?: "show less", 1, (pageDataResponse?.styleAndNavigation?.linkColor ?: "#e00000").getColor())
                binding.answerTv.text = dataItem.firstAnswer?.getOrNull(0)?.answer?.stringToHtml() ?: ""


                // Style lists are read by index as font, size and colour, each falling back on its
                // own; a content list with one entry supplies the font and gets "largeContent" and
                // "#262626" for the rest.
                binding.contentFont = pageDataResponse?.styleAndNavigation?.content?.getOrNull(0) ?: "georgia"
                binding.contentSize = pageDataResponse?.styleAndNavigation?.content?.getOrNull(1) ?: "largeContent"
                binding.contentColor = pageDataResponse?.styleAndNavigation?.content?.getOrNull(2) ?: "#262626"

                binding.subHeadingFont = pageDataResponse?.styleAndNavigation?.subheading?.getOrNull(0) ?: "georgia"
                binding.subHeadingSize = pageDataResponse?.styleAndNavigation?.subheading?.getOrNull(1) ?: "largeHeading"
                binding.subHeadingColor = pageDataResponse?.styleAndNavigation?.subheading?.getOrNull(2) ?: "#262626"
                binding.contentBgColor = pageDataResponse?.styleAndNavigation?.contentBgColor ?: "rgba(184,184,189,1)"
                binding.iconColor = pageDataResponse?.styleAndNavigation?.icon?.getOrNull(0) ?: "#A8A8A8"
                binding.postedOnText = pageDataResponse?.let { getLanguageKey(it,"posted_on")} ?: "on"
                // A space is appended so the label and the poster's name do not run together.
                binding.postedByText = (pageDataResponse?.let { getLanguageKey(it,"posted_by")} ?: "Posted by") + " "

                binding.forumAnswer = pageDataResponse?.let { getLanguageKey(it,"FORUM_ANSWER_AUTOAPPROVED_OFF")} ?: "Answer"
                binding.forumAnswers = pageDataResponse?.let { getLanguageKey(it,"FORUM_ANSWERS")} ?: "Answers"
                // Joins two labels; with no page response the text is "Answered on ".
                binding.forumAnswered =(pageDataResponse?.let { getLanguageKey(it,"FORUM_ANSWERED")} ?: "Answered")+ " " + (pageDataResponse?.let { getLanguageKey(it,"posted_on")} ?: "on") + " "

                // Applies the bindings now rather than on the next frame, so the recycled row is
                // not drawn with the previous item's values.
                binding.executePendingBindings()
            } else {
                // Null item: the binding is released and the row keeps no stale data.
                binding.unbind()
            }
        }
    }

    inner class AskQuestionViewHolder(private val binding: LayoutAnswerlistAskQuestionBinding) : QuestionBaseViewHolder(binding.root) {
        init {
            binding.askQuestTextTv.clickWithDebounce {
                listener?.navigationUserToAddQuestionScreen()
            }

        }

        override fun bindItem(dataItem: DataItem?) {
            if (dataItem != null) {
                // Unlike the question card, the header passes style values through as they are,
                // nulls included, with no defaults.
                binding.contentFont = pageDataResponse?.styleAndNavigation?.content?.getOrNull(0)
                binding.contentSize = pageDataResponse?.styleAndNavigation?.content?.getOrNull(1)
                binding.contentColor = pageDataResponse?.styleAndNavigation?.content?.getOrNull(2)

                binding.headingFont = pageDataResponse?.styleAndNavigation?.heading?.getOrNull(0)
                binding.headingSize = pageDataResponse?.styleAndNavigation?.heading?.getOrNull(1)
                binding.headingColor = pageDataResponse?.styleAndNavigation?.heading?.getOrNull(2)
                binding.contentBgColor = pageDataResponse?.styleAndNavigation?.contentBgColor

                // The prompt text is shown only when the setting is exactly true; false or a
                // missing setting gives an empty string.
                binding.addQuestionText = if (pageDataResponse?.setting?.allowUserToAddQues == true) {
                    pageDataResponse?.let { getLanguageKey(it, "FORUM_WHAT_QUESTION") }
                } else {
                    ""
                }


                // The raw flag, which may be null, goes to the layout to decide whether asking is
                // enabled.
                binding.isAllowQuestionEnable = pageDataResponse?.setting?.allowUserToAddQues

                // Without a stored name the anonymous label is used, or an empty string if there
                // is no page response yet.
                binding.userName = if(userName.isEmpty()){
                    pageDataResponse?.let { getLanguageKey(it, "FORUM_ANONNYMOUS_USER") } ?: ""
                } else userName

                // Glide loads the stored user image circle-cropped, shows the placeholder drawable
                // until it loads, and caches the transformed result on disk.
                Glide.with(itemView.context)
                        .load(userImage)
                     .apply(RequestOptions.circleCropTransform())
                     .placeholder(R.drawable.asset)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.askQuestionIv)

                binding.executePendingBindings()
            } else {
                binding.unbind()
            }
        }
    }

    inner class NoDataFoundViewHolder(private val binding: ForumNoDataFoundLayoutBinding) : QuestionBaseViewHolder(binding.root) {
        override fun bindItem(dataItem: DataItem?) {
            if (dataItem != null) {
                // The placeholder row makes the error text visible and hands it to the error404
                // extension to fill in.
                binding.mErrorTextView.visibility = View.VISIBLE
                binding.mErrorTextView.error404()
                binding.executePendingBindings()
            } else {
                binding.unbind()
            }
        }
    }

    /**
     * A shared base lets onBindViewHolder call bindItem without knowing which concrete holder it
     * has.
     */
    abstract class QuestionBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindItem(dataItem: DataItem?)
    }

    companion object {
        /**
         * questionId decides whether two entries are the same row; DataItem equality then decides
         * whether that row needs a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DataItem>() {
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return oldItem.questionId == newItem.questionId
            }

            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Callbacks receive the item under the clicked row; since the listener is optional, clicks do
     * nothing when none is given.
     */
    interface FQListListener {
        fun writeAnswerClick(dataItem: DataItem?)
        fun showAnswerList(dataItem: DataItem?)
        fun navigationUserToAddQuestionScreen()
        fun onImageClick(url :String)
        fun showEmptyListDialog()
        fun threeIconClickDialog(dataItem: DataItem?)
    }
}
