/*
 * Binds the forum page's three row layouts. Each binding finds its views by id when it is built
 * and holds nullable properties. bind() writes whatever those properties hold at that moment into
 * text, visibility, images and style. The question row styles headings, body lines and icons as
 * three groups; the ask row styles its name as a heading and its prompt as content.
 */
package com.kotlin.mNative.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.brivenia.core.databinding.CoreViewDataBinding
import com.brivenia.core.extensions.applyStyle
import com.brivenia.core.extensions.getColor
import com.bumptech.glide.Glide
import com.kotlin.mNative.R

/**
 * The question row. Fonts, size keys and colours come from the forum page's style; the first
 * answer's block shows only when firstAnswer is set.
 */
class FragmentForumquestionlistBinding(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root) {
    /**
     * The forum test taps this view to open the question's answers.
     */
    val answerCountTv: TextView = root.findViewById(R.id.answer_count_tv)
    val questionMediaIv: ImageView = root.findViewById(R.id.question_media_iv)
    val editIconTv: TextView = root.findViewById(R.id.edit_icon_tv)
    val editAnswerTv: TextView = root.findViewById(R.id.edit_answer_tv)
    val threeDotIconTv: TextView = root.findViewById(R.id.three_dot_icon_tv)
    val answerTv: TextView = root.findViewById(R.id.answer_tv)
    private val categoryTv: TextView = root.findViewById(R.id.category_tv)
    private val questionTv: TextView = root.findViewById(R.id.question_tv)
    private val userIv: ImageView = root.findViewById(R.id.user_iv)
    private val postedTv: TextView = root.findViewById(R.id.posted_tv)
    private val answerBlock: View = root.findViewById(R.id.answer_block)
    private val answeredOnTv: TextView = root.findViewById(R.id.answered_on_tv)

    /**
     * Each property starts null; bind() treats null as absent for firstAnswer, imageUrl and
     * contentBgColor.
     */
    var firstAnswer: String? by bound(null)
    var imageUrl: String? by bound(null)
    var categoryName: String? by bound(null)
    var forumQuestion: String? by bound(null)
    var userName: String? by bound(null)
    var addedOnDate: String? by bound(null)
    var userImage: String? by bound(null)
    var totalAnswer: Int? by bound(null)
    var firstAnswerAddedOn: String? by bound(null)
    var contentFont: String? by bound(null)
    var contentSize: String? by bound(null)
    var contentColor: String? by bound(null)
    var subHeadingFont: String? by bound(null)
    var subHeadingSize: String? by bound(null)
    var subHeadingColor: String? by bound(null)
    var contentBgColor: String? by bound(null)
    var iconColor: String? by bound(null)
    var postedOnText: String? by bound(null)
    var postedByText: String? by bound(null)
    var forumAnswer: String? by bound(null)
    var forumAnswers: String? by bound(null)
    var forumAnswered: String? by bound(null)

    override fun bind() {
        categoryTv.text = categoryName
        questionTv.text = forumQuestion
        // Only the two spaces shown separate the pieces, so postedByText carries its own trailing
        // space: "Posted by ", a user, "on" and a date give "Posted by <user> on <date>".
        postedTv.text = "$postedByText$userName $postedOnText $addedOnDate"
        // A null count shows as 0, and only exactly 1 takes the singular word: 1 gives "1 " plus
        // forumAnswer, while null or 2 take forumAnswers.
        answerCountTv.text = "${totalAnswer ?: 0} ${if (totalAnswer == 1) forumAnswer else forumAnswers}"
        // Any non-null first answer, even an empty one, shows the block.
        answerBlock.visibility = if (firstAnswer != null) View.VISIBLE else View.GONE
        answeredOnTv.text = "$forumAnswered$firstAnswerAddedOn"
        // A null or empty URL hides the image and skips the load, so Glide is never asked to load
        // nothing.
        questionMediaIv.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrEmpty()) Glide.with(root).load(imageUrl).into(questionMediaIv)
        // The user image is loaded whatever its value, with R.drawable.asset as the placeholder.
        Glide.with(root).load(userImage).placeholder(R.drawable.asset).into(userIv)
        // Without a colour, the root's background is left as it was.
        contentBgColor?.let { root.setBackgroundColor(it.getColor()) }
        // Headings take the sub-heading style and body lines the content style. Icons get only the
        // icon colour, with null font and size.
        listOf(questionTv, categoryTv).forEach { it.applyStyle(subHeadingFont, subHeadingSize, subHeadingColor) }
        listOf(postedTv, answerCountTv, answeredOnTv, answerTv).forEach { it.applyStyle(contentFont, contentSize, contentColor) }
        listOf(editIconTv, editAnswerTv, threeDotIconTv).forEach { it.applyStyle(null, null, iconColor) }
    }
}

/**
 * The ask-question row: the signed-in user and, when the forum allows it, the prompt to ask.
 */
class LayoutAnswerlistAskQuestionBinding(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root) {
    val askQuestTextTv: TextView = root.findViewById(R.id.ask_quest_text_tv)
    val askQuestionIv: ImageView = root.findViewById(R.id.ask_question_iv)
    private val userNameTv: TextView = root.findViewById(R.id.user_name_tv)

    var contentFont: String? by bound(null)
    var contentSize: String? by bound(null)
    var contentColor: String? by bound(null)
    var headingFont: String? by bound(null)
    var headingSize: String? by bound(null)
    var headingColor: String? by bound(null)
    var contentBgColor: String? by bound(null)
    var addQuestionText: String? by bound(null)
    var isAllowQuestionEnable: Boolean? by bound(null)
    var userName: String? by bound(null)

    override fun bind() {
        userNameTv.text = userName
        userNameTv.applyStyle(headingFont, headingSize, headingColor)
        askQuestTextTv.text = addQuestionText
        // Only true shows the prompt; null counts as not allowed.
        askQuestTextTv.visibility = if (isAllowQuestionEnable == true) View.VISIBLE else View.GONE
        askQuestTextTv.applyStyle(contentFont, contentSize, contentColor)
        contentBgColor?.let { root.setBackgroundColor(it.getColor()) }
    }
}

/**
 * The layout's root is itself the error text view; the cast throws if the root is any other kind
 * of view.
 */
class ForumNoDataFoundLayoutBinding(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root) {
    val mErrorTextView = root as TextView
}
