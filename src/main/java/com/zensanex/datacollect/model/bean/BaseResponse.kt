/*
 * Body of the upload response; success stays null when the response has no such field.
 */
package com.zensanex.datacollect.model.bean

/**
 * 上传接口返回
 */
class BaseResponse {
    var success: Boolean? = null
}
