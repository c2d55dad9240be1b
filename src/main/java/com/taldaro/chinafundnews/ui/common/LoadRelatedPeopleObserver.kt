package com.taldaro.chinafundnews.ui.common

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.LogUtil

class LoadRelatedPeopleObserver(
    private val activity: ArticleDetailActivity,
    view: IBaseView,
    showLoading: Boolean,
    showError: Boolean = false
) : CustomObserver<List<PersonBean>>(
    view,
    showLoading,
    errorToast = showError
) {

    override fun onSuccess(response: List<PersonBean>) {
        LogUtil.i("ArticleDetailActivity", "loadRelatedPeople success,people size:${response.size}")
        // An empty list hides the block and leaves the more link's click listener unset.
        if (response.isEmpty()) {
            activity.binding.relatedPeopleLl.visibility = View.GONE
        } else {
            val rv = activity.binding.relatedPeopleRv
            // With two columns, the ten people shown fill at most five rows.
            rv.layoutManager = GridLayoutManager(activity, 2)
            activity.binding.relatedPeopleLl.visibility = View.VISIBLE
            val adapter = activity.mRelatedPeopleAdapter
            // Only the first 10 people are shown here
            adapter.setNewInstance(response.take(10).toMutableList())
            // The item is looked up at click time, so it matches the list set just above.
            adapter.setOnItemClickListener { _, _, position ->
                PersonLabelActivity.start(
                    activity,
                    adapter.getItem(position).personalCode
                )
            }
            rv.adapter = adapter

            activity.binding.morePeopleTv.setOnClickListener {
                if (!CheckFastClickUtil.isFastClick()) activity.startActivity(Intent(activity, PersonLibraryActivity::class.java))
            }
        }
    }

    override fun onFailure(view: IBaseView?, message: String) {
        // Unlike the related-articles observer, this keeps the base failure handling before
        // logging.
        super.onFailure(view, message)
        LogUtil.i("ArticleDetailActivity", "loadRelatedPeople failure,$message")
    }


}
