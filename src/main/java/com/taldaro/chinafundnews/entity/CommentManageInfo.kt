/*
 * Pairs two integer codes, one for comment approval type and one for comment permission type.
 */
package com.taldaro.chinafundnews.entity

data class CommentManageInfo(
    val approval_comment_type: Int,
    val comment_permission_type: Int
)
