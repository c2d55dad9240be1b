package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * LabelSunInfo is Serializable too, so the whole result can be Java-serialized.
 */
data class FundManagerLabelResult(
        var data: List<LabelSunInfo>//基金经理口号数组
) : Serializable {

    data class LabelSunInfo(
            var labelId: Int,//	int	【必填】口号标识代码
            var label: String,//	string	【必填】口号文字说明
            var description: String//	string	【必填】口号介绍
    ) : Serializable
}
