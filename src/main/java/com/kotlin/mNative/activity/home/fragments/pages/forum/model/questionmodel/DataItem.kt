/*
 * Gson models for forum questions and answers; type also marks the list's placeholder rows,
 * "add_question_view" and "no_data_found_view".
 */
package com.kotlin.mNative.activity.home.fragments.pages.forum.model.questionmodel

/**
 * A forum question. firstAnswer holds its answers, newest first.
 */
data class DataItem(val questionId: String? = null, val type: String? = null, val image: String? = null,
                    val catName: String? = null, val question: String? = null, val userName: String? = null,
                    val addedon: String? = null, val userImage: String? = null, val totalAnswer: Int? = null,
                    val firstAnswer: List<AnswerItem>? = null)

/**
 * ForumFragment fills addedon as "yyyy-MM-dd" when it writes an answer.
 */
data class AnswerItem(val answer: String? = null, val addedon: String? = null)
