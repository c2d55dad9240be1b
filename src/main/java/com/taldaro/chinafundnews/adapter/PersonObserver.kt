/*
 * Handles the response of a person lookup started for one news row. On success it takes the first
 * PersonBean and shows its head image. When that bean has a personal code, it also shows the
 * library icon and makes both that icon and the content image open PersonLabelActivity. The row
 * position is captured when the observer is built and compared on success, so a result that
 * arrives after the holder was rebound is dropped.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.utils.showHeadImage
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import com.taldaro.fundnews.R

class PersonObserver(
    iBaseView: IBaseView?, havaLoading: Boolean,
    needFinish: Boolean,
    private val adapter: PersonAdapter,
    private val holder: BaseViewHolder,
    private val item: InfoBean, private val iv: ImageView
) : CustomObserver<List<PersonBean>>(
    iBaseView,
    havaLoading,
    needFinish
) {

    /**
     * Because this is read at construction, the observer must be created while the holder still
     * shows item.
     */
    private val boundPosition = holder.adapterPosition

    override fun onFailure(view: IBaseView?, message: String) {
    }

    override fun onSuccess(list: List<PersonBean>) {
        LogUtil.i("PersonAdapter","${item.docId} ${Gson().toJson(list)}")
        if (list.isEmpty()) {
            return
        }

        // The row now shows another item.
        if (holder.adapterPosition != boundPosition) {
            return
        }

        val bean = list[0]
        iv.showHeadImage(bean)
        // Without a personal code, the head image is still shown but no click targets are set.
        if (!TextUtils.isEmpty(bean.personalCode)) { //显示人物
            LogUtil.i("PersonAdapter","personalCode：" + bean.personalCode+"，bigHeadImage："+bean.bigHeadImage)
           holder.setVisible(R.id.library_iv, true)
            holder.getView<ImageView>(R.id.library_iv).setOnClickListener {
                PersonLabelActivity.start(adapter.context,bean.personalCode)
            }
            holder.getView<ImageView>(com.taldaro.chinafundnews.R.id.content_iv).setOnClickListener {
                PersonLabelActivity.start(adapter.context,bean.personalCode)
            }
        }
    }
}
