/*
 * Shows a fund manager's profile inside a PersonLabelActivity host and fills share data for it.
 * handleView first renders empty placeholders. refreshData then fires independent requests, and
 * their results go to initBasicInfo, initProduct and initAward. The product and award lists show
 * two rows until the "more" view is tapped, which swaps in the full list. initShareInfo fills
 * mSharePersonBean from article, statistics and preference requests; nothing in this fragment
 * renders it, so it only holds state for readers of that public field.
 */
package com.taldaro.chinafundnews.ui.person

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonAwardAdapter
import com.taldaro.chinafundnews.adapter.PersonProductAdapter
import com.taldaro.chinafundnews.databinding.FragmentPersonIntroductionBinding
import com.taldaro.chinafundnews.entity.ManagerPreferenceBean
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonalAwardBean
import com.taldaro.chinafundnews.entity.PersonalDetailBean
import com.taldaro.chinafundnews.entity.PersonalProductBean
import com.taldaro.chinafundnews.entity.SharePersonBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.utils.setDefaultText
import com.taldaro.chinafundnews.utils.setReturnTextColorOther
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.utils.TypeFaceUtil
import com.taldaro.common.utils.getPercentText
import com.taldaro.common.utils.getRankText
import com.taldaro.common.utils.getRankTextForBack
import com.taldaro.common.widget.ExpandTextView

import io.reactivex.Observable

/**
 * 人物简介
 */
class PersonIntroductionFragment : BaseFragment<FragmentPersonIntroductionBinding>() {

    companion object {
        private const val EXTRA_PERSONAL_CODE = "EXTRA_PERSONAL_CODE"

        /**
         * The personal code travels in the arguments Bundle rather than a constructor, so it is
         * available again when the framework recreates the fragment.
         */
        fun newInstance(personalCode: String): PersonIntroductionFragment {
            val fragment = PersonIntroductionFragment()
            val bundle = Bundle().apply {
                putString(EXTRA_PERSONAL_CODE, personalCode)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays empty when no argument was supplied, and every request in refreshData is then sent
     * with an empty code.
     */
    private var mPersonalCode: String = ""
    /**
     * Holds the filtered, sorted products; the item click handler indexes into it by adapter
     * position, which matches both the two-row and the full view because both start with the same
     * elements in the same order.
     */
    private val mProductList = arrayListOf<PersonalProductBean.Product>()
    private val mProductAdapter by lazy { PersonProductAdapter() }
    private val mAwardList = arrayListOf<PersonalAwardBean.Award>()
    private val mAwardAdapter by lazy { PersonAwardAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach, which runs before the view is created, so the code is set before
        // handleView or refreshData can use it.
        mPersonalCode = arguments?.getString(EXTRA_PERSONAL_CODE) ?: ""
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPersonIntroductionBinding {
        return FragmentPersonIntroductionBinding.inflate(inflater, container, false)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        //风险提示
        val riskTip = resources.getString(R.string.risk_tip)
        // Passes the range 0 to 5 of the risk-tip string, a fixed colour and an 8dp size to
        // StringUtil.createTextSpan, so only the first five characters get the highlight.
        binding.productTipTv.text =
            StringUtil.createTextSpan(riskTip, 0, 5, Color.parseColor("#FF3B30"), SizeUtil.dp2px(8f).toInt())
        // Calling the three init methods with null clears the introduction text and hides the
        // product and award sections until real data arrives.
        initBasicInfo(null)
        initProduct(null)
        initAward(null)
        initViewTypeFace()
    }

    override fun initListener() {
        // Tapping the body or the label both flip the expansion by passing the inverse of the
        // state reported by the view.
        binding.basicDetailEtv.setOnTextClickListener(object : ExpandTextView.OnTextClickListener {
            override fun onContentTextClick(isExpand: Boolean) {
                binding.basicDetailEtv.setExpand(!isExpand)
            }

            override fun onLabelTextClick(isExpand: Boolean) {
                binding.basicDetailEtv.setExpand(!isExpand)
            }
        })

        binding.libraryIv.setOnClickListener {
            startActivity(PersonLibraryActivity::class.java)
        }
    }

    private fun initViewTypeFace() {
        binding.basicCountTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.basicReturnTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.basicYearsTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.basicRankTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.productHighestReturnTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.productHighestRankTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.productLowestReturnTv.typeface = TypeFaceUtil.getMediumFont(context)
        binding.productLowestRankTv.typeface = TypeFaceUtil.getMediumFont(context)
    }

    override fun refreshData() {
        (activity as PersonLabelActivity).updateData()
        // zip emits only after both detail requests succeed; if either fails, onFailure does
        // nothing, so the basic section keeps its placeholder state.
        Observable.zip(
            ApiHelper.getPersonDetail(mPersonalCode),
            ApiHelper.getPersonalDetailInfo(mPersonalCode),
            { personBean, personalDetailBean ->
                if (!personBean.background.isNullOrBlank()) {
                    // A non-blank background from getPersonDetail overrides the one in
                    // PersonalDetailBean; a blank or null one leaves the second response's
                    // background untouched.
                    personalDetailBean.background = personBean.background!!
                }
                return@zip personalDetailBean
            }
        ).subscribe(object : CustomObserver<PersonalDetailBean>(this) {
            override fun onSuccess(response: PersonalDetailBean) {
                initBasicInfo(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
            }
        })

        ApiHelper.getPersonalProductInfo(mPersonalCode).subscribe(object : CustomObserver<PersonalProductBean>(this) {
            override fun onSuccess(response: PersonalProductBean) {
                initProduct(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
            }
        })

        ApiHelper.getPersonalAwardInfo(mPersonalCode).subscribe(object : CustomObserver<PersonalAwardBean>(this) {
            override fun onSuccess(response: PersonalAwardBean) {
                initAward(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
            }
        })
        // Share data is requested again on every refresh, alongside the visible sections.
        initShareInfo()
    }

    private fun initBasicInfo(bean: PersonalDetailBean?) {
        if (null != bean) {
            binding.basicCountTv.text = bean.js
            binding.basicReturnTv.text = getPercentText(bean.rzhblmax)
            binding.basicReturnTv.setReturnTextColorOther(bean.rzhblmax)
            binding.basicYearsTv.text = bean.nx
            // Only rank strings that contain "/" go through getRankText; when that returns null,
            // the raw pmzg text is shown instead.
            if (bean.pmzg.indexOf("/") > -1) {
                binding.basicRankTv.text = getRankText(bean.pmzg) ?: bean.pmzg
            } else {
                binding.basicRankTv.text = bean.pmzg
            }

            // Splits background at a keyword. For "A，B从业年限X" the comma is at 1 and the keyword at
            // 3, so the intro is substring(2, 7) = "B从业年限" and the detail is substring(min(8, 8))
            // = "". The +5 skips one character after the keyword, and minOf keeps the start within
            // range. With no comma, indexOf is -1, so the intro starts at 0. With no keyword, the
            // test fails unless the comma is also missing, and then -1 < -1 is false.
            if (!TextUtils.isEmpty(bean.background) && bean.background.indexOf("，") < bean.background.indexOf("从业年限")) {
                binding.basicIntroductionTv.text = bean.background.substring(
                    bean.background.indexOf("，") + 1,
                    bean.background.indexOf("从业年限") + 4
                )
                binding.basicDetailEtv.setContentText(
                    bean.background.substring(minOf(bean.background.indexOf("从业年限") + 5, bean.background.length))
                )
            } else if (!TextUtils.isEmpty(bean.background) && bean.background.indexOf("，") < bean.background.indexOf("从业经验")) {
                binding.basicIntroductionTv.text = bean.background.substring(
                    bean.background.indexOf("，") + 1,
                    bean.background.indexOf("从业经验") + 4
                )
                binding.basicDetailEtv.setContentText(
                    bean.background.substring(minOf(bean.background.indexOf("从业经验") + 5, bean.background.length))
                )
            } else {
                binding.basicIntroductionTv.text = ""
                binding.basicDetailEtv.setContentText(bean.background)
            }

            binding.productHighestReturnTv.text = getPercentText(bean.rzhblmax)
            // Uses the product-section colour resources for the highest return instead of the
            // defaults used for basicReturnTv above.
            binding.productHighestReturnTv.setReturnTextColorOther(
                bean.rzhblmax,
                resources.getColor(R.color.c_manage_product_sub_height),
                resources.getColor(R.color.c_manage_product_sub_low),
                resources.getColor(R.color.c_manage_product_sub_zero)
            )
            // A blank rank shows the shared default text rather than an empty rank span.
            if (bean.pmzg.isBlank()) {
                setDefaultText(binding.productHighestRankTv)
            } else {
                binding.productHighestRankTv.text = getRankTextForBack(bean.pmzg, resources.getColor(R.color.c_manage_product_sub_rank_buttom))
            }

            binding.productLowestReturnTv.text = getPercentText(bean.rzhblmin)
            binding.productLowestReturnTv.setReturnTextColorOther(
                bean.rzhblmin,
                resources.getColor(R.color.c_manage_product_sub_height),
                resources.getColor(R.color.c_manage_product_sub_low),
                resources.getColor(R.color.c_manage_product_sub_zero)
            )
            if (bean.pmzd.isBlank()) {
                setDefaultText(binding.productLowestRankTv)
            } else {
                binding.productLowestRankTv.text = getRankTextForBack(bean.pmzd, resources.getColor(R.color.c_manage_product_sub_rank_buttom))
            }

            // Pushes the manager's name and jjgs to the host's header; this is skipped if the
            // fragment is no longer attached.
            activity?.let {
                val activity = it as PersonLabelActivity
                activity.setManagerName(bean.name)
                activity.setManagerPosition(bean.jjgs)
            }
        } else {
            binding.basicIntroductionTv.text = ""
            binding.basicDetailEtv.setContentText("")
        }
    }

    private fun initProduct(bean: PersonalProductBean?) {
        // A null bean or an empty product list hides both the list and the "more" view.
        if (null != bean && !bean.products.isNullOrEmpty()) {
            binding.productRv.visibility = View.VISIBLE
            val filterList = arrayListOf<PersonalProductBean.Product>()
            bean.products?.forEach {
                //跳过rzhbl为空且typh、dzzl有一个为空的数据
                if (!TextUtils.isEmpty(it.rzhbl) || (!TextUtils.isEmpty(it.typh) && !TextUtils.isEmpty(it.dzzl))) {
                    filterList.add(it)
                }
            }
            filterList.sortWith { o1, o2 -> compareRzhbl(o1, o2) }

            mProductList.clear()
            mProductList.addAll(filterList)
            // With five filtered products, only indices 0 and 1 are shown and "more" appears; with
            // two or fewer, all are shown and "more" stays hidden.
            if (mProductList.size > 2) {
                val subList = mutableListOf(mProductList[0], mProductList[1])
                mProductAdapter.setNewInstance(subList)
                binding.productMoreTv.visibility = View.VISIBLE
                // The click listener is replaced on each call, and it always expands to this
                // call's filterList.
                binding.productMoreTv.setOnClickListener {
                    mProductAdapter.setNewInstance(filterList)
                    binding.productMoreTv.visibility = View.GONE
                }
            } else {
                mProductAdapter.setNewInstance(filterList)
                binding.productMoreTv.visibility = View.GONE
            }
            binding.productRv.adapter = mProductAdapter
            // position indexes mProductList, and the detail page URL is built by appending that
            // product's secuCode to the fund-detail path.
            mProductAdapter.setOnItemClickListener { _, _, position ->
                if (mProductList.isNotEmpty()) {
                    FundDataH5Activity.start(mContext, "", Config.FUND_DATA_H5_BASE_URL + "fundDetail" + "?secucode=" +  mProductList[position].secuCode)
                }
            }
        } else {
            binding.productRv.visibility = View.GONE
            binding.productMoreTv.visibility = View.GONE
        }
    }

    /**
     * Comparator: products with a non-empty rzhbl sort before empty ones, then in descending float
     * order, so "12.5", "", "3" becomes "12.5", "3", "". If either value fails to parse as a
     * float, the exception is printed and the pair counts as equal.
     */
    private fun compareRzhbl(o1: PersonalProductBean.Product, o2: PersonalProductBean.Product): Int {
        try {
            return when {
                TextUtils.isEmpty(o1.rzhbl) && TextUtils.isEmpty(o2.rzhbl) -> 0
                //o1、o2有一个为空，不为空的数据排在前面
                TextUtils.isEmpty(o1.rzhbl) -> 1
                TextUtils.isEmpty(o2.rzhbl) -> -1
                o1.rzhbl.toFloat() > o2.rzhbl.toFloat() -> -1
                o1.rzhbl.toFloat() < o2.rzhbl.toFloat() -> 1
                else -> 0
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun initAward(bean: PersonalAwardBean?) {
        // The fixed data-source label is set on every call, even when the award section is then
        // hidden.
        binding.sourceTv.text = "数据来源：恒生聚源"
        if (null != bean && !bean.awards.isNullOrEmpty()) {
            binding.awardTitleFl.visibility = View.VISIBLE
            binding.awardRv.visibility = View.VISIBLE
            mAwardList.clear()
            // Awards keep the server's order; unlike products, they are neither filtered nor
            // sorted.
            mAwardList.addAll(bean.awards)
            if (mAwardList.size > 2) {
                val subList = mutableListOf(mAwardList[0], mAwardList[1])
                mAwardAdapter.setNewInstance(subList)
                binding.awardMoreTv.visibility = View.VISIBLE
                binding.awardMoreTv.setOnClickListener {
                    // Expanding hands the adapter the fragment's own mAwardList, which a later
                    // initAward call clears and refills.
                    mAwardAdapter.setNewInstance(mAwardList)
                    binding.awardMoreTv.visibility = View.GONE
                }
            } else {
                mAwardAdapter.setNewInstance(mAwardList)
                binding.awardMoreTv.visibility = View.GONE
            }
            binding.awardRv.adapter = mAwardAdapter
        } else {
            binding.awardTitleFl.visibility = View.GONE
            binding.awardRv.visibility = View.GONE
            binding.awardMoreTv.visibility = View.GONE
        }
    }

    /**
     * Filled asynchronously by initShareInfo; its fields keep their defaults until each response
     * arrives, and nothing here signals completion.
     */
    var mSharePersonBean:SharePersonBean=SharePersonBean()
    private fun initShareInfo(){
        ApiHelper.getPersonalArticles(mPersonalCode)
            .subscribe(object : CustomObserver<List<PersonArticleBean>>(this,false) {
                override fun onSuccess(responseList: List<PersonArticleBean>) {
                    initInfo(responseList)
                }
            })

        ApiHelper
            .fundManagerInformationVoByOne(mPersonalCode)
            .flatMap({
                    mSharePersonBean.managerType=it.data?.managerType
                    mSharePersonBean.managementTime=it.data?.managementTime
                    mSharePersonBean.annualReturnAll=it.data?.annualReturnAll
                    mSharePersonBean.size=it.data?.size
                    mSharePersonBean.benchmarkAnnualReturn=it.data?.benchmarkAnnualReturn
                     ApiHelper.selectManagerPreferenceMap(mPersonalCode,it.data?.type.toString())
            })
            .subscribe(object : CustomObserver<ManagerPreferenceBean>(this,false) {
                override fun onSuccess(responseType: ManagerPreferenceBean) {
                    val map=responseType.data
                    if (map!=null&&map.isNotEmpty()){
                        //只取第一项
                        val entry=map.entries.first()
                        mSharePersonBean.preferKey=entry.key
                        mSharePersonBean.preferValue=entry.value
                    }
                }
            })
    }

    private fun initInfo(list: List<PersonArticleBean>) {
        val infoList = getInfoList(list)
        // Sorts newest first by docPubTime by passing p2 before p1; a missing time is compared as
        // an empty string.
        infoList.sortWith { p1, p2 ->
            DateUtil.compareDate(
                p2.article?.docPubTime ?: "",
                p1.article?.docPubTime ?: "",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
        }
        val dataList = arrayListOf<PersonArticleBean>()
        // Adds an article before checking the index, so indices 0, 1 and 2 are kept and at most
        // three articles reach the share bean.
        for ((i, info) in infoList.withIndex()) {
            dataList.add(info)
            if (i >= 2) {
                break
            }
        }
        mSharePersonBean.articles=dataList
    }

    private fun getInfoList(list: List<PersonArticleBean>): MutableList<PersonArticleBean> {
        val dataList = arrayListOf<PersonArticleBean>()
        // Empty input returns an empty list, which leaves articles empty in the share bean.
        if (list.isNotEmpty()) {
            list.forEach {
                // Keeps only articles with a non-null listTitle, a docType other than 7, and a
                // chnlId different from the id ChannelManager returns for "fshly".
                if (it.article?.listTitle != null && it.article!!.docType != 7 && !TextUtils.equals(
                        it.article!!.chnlId,
                        ChannelManager.getChannelId("fshly")
                    )
                ) {
                    dataList.add(it)
                }
            }
        }
        return dataList
    }
}
