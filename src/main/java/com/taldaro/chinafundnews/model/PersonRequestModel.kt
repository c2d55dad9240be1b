/*
 * Fetches the full person list by requesting pages of 200 one after another and collecting them in
 * mAllPersonList. getAllPersonData clears the list and resets the page. Each full page then starts
 * the next request from inside its own success callback. A short page ends the chain and passes
 * the collected list to the callback. A failure passes on whatever was collected so far.
 */
package com.taldaro.chinafundnews.model

import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil

class PersonRequestModel {
    private var currentPage:Int = 0
    private val MAX_PAGE_COUNT = 200
    /**
     * The callback receives this same list object, so a later getAllPersonData call clears what an
     * earlier caller was given.
     */
    public val mAllPersonList = mutableListOf<PersonBean>()
    private val TAG: String = "PersonRequestModel"
    companion object {
        fun newInstance(): PersonRequestModel {
            return PersonRequestModel()
        }
    }

    fun getAllPersonData(mView: IBaseView, mCallBack: PersonResultCallBack){
        mAllPersonList.clear()
        currentPage = 0
        getAllPersonDataForLimitPage(mView,mCallBack)
    }

    private fun getAllPersonDataForLimitPage(mView: IBaseView, mCallBack: PersonResultCallBack){
        ApiHelper.getPersons(currentPage,MAX_PAGE_COUNT).subscribe(object :
            CustomObserver<List<PersonBean>>(mView, false, false,null,false, false) {
            override fun onSuccess(response: List<PersonBean>) {
                LogUtil.d(TAG,"分页请求人物数据成功，page=$currentPage,size = ${response.size}")
                mAllPersonList.addAll(response)
                //满页则继续请求下一页
                if(response.size>=MAX_PAGE_COUNT){
                    // For 450 persons, pages 0 and 1 return 200 each and page 2 returns 50, which
                    // ends the chain with 450. If the total is an exact multiple of 200, one extra
                    // request returns an empty page to end it.
                    currentPage += 1
                    getAllPersonDataForLimitPage(mView,mCallBack)
                }else{
                    currentPage = 0
                    mCallBack.personResultCallBack(mAllPersonList)
                }
            }
            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                // Partial results are delivered rather than nothing.
                mCallBack.personResultCallBack(mAllPersonList)
                currentPage = 0
            }
        })
    }


}
