/*
 * Mutable holder for three integer codes, a token string and a server-time string.
 */
package com.seldenor.model.api.entity

data class BasicCommonParserNew (
    var RESPONSECODE: Int,

    var ERRCODE: Int,

    var ERRORCODE: Int,

    var TOKEN: String,

    var SERVERTIME: String
    )
